/*
 * Each overload hands its arguments straight to the scene2d Actions factory of that kind.
 */
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Stands in for the libGDX actions under their shrunk name: the real scene2d Actions. */
public class a {
	public static Action a(Action action) { return Actions.forever(action); }
	public static Action a(Action first, Action second) { return Actions.sequence(first, second); }
	public static Action a(float amountX, float amountY, float duration) { return Actions.moveBy(amountX, amountY, duration); }
	public static Action b(float scaleX, float scaleY, float duration) { return Actions.scaleTo(scaleX, scaleY, duration); }
	public static Action a(float alpha, float duration) { return Actions.alpha(alpha, duration); }
	public static Action a(float x, float y, float duration, Interpolation interpolation) {
		return Actions.moveTo(x, y, duration, interpolation);
	}
}
