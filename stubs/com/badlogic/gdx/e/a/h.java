package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Stands in for the libGDX stage under its shrunk name: a real scene2d root group that acts its
 * actors; drawing is the renderer's part, and draws nothing.
 */
public class h {
	public final Group root = new Group();
	final com.badlogic.gdx.g.Size view = new com.badlogic.gdx.g.Size();

	public void d() { root.clearActions(); }
	public void c() { root.clearChildren(); }
	public void a(Actor actor) { root.addActor(actor); }
	public void a(float delta) { root.act(delta); }
	public void a() {}
	public com.badlogic.gdx.g.Size e() { return view; }
}
