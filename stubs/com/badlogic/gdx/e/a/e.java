package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Stands in for the libGDX group under its shrunk name: the real scene2d Group. */
public class e extends Group implements ActorCalls {
	public void b(Actor actor) { addActor(actor); }
	public void c() { clearChildren(); }
}
