package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The libGDX actor's calls under their shrunk names, shared by the stand-in group (e) and image
 * (b.b); each hands on to the real scene2d Actor that implements this.
 */
public interface ActorCalls {
	default Actor actor() { return (Actor) this; }
	default void a(float x, float y) { actor().setPosition(x, y); }
	default void c(float width, float height) { actor().setSize(width, height); }
	default void d(float originX, float originY) { actor().setOrigin(originX, originY); }
	default void d(float scale) { actor().setScale(scale); }
	default float e() { return actor().getX(); }
	default float f() { return actor().getY(); }
	default float g() { return actor().getWidth(); }
	default float h() { return actor().getHeight(); }
	default float j() { return actor().getScaleX(); }
	default float k() { return actor().getScaleY(); }
	default void b() { actor().clearActions(); }
	default void a(Action action) { actor().addAction(action); }
}
