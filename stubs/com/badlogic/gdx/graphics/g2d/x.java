package com.badlogic.gdx.graphics.g2d;

/** Stands in for the libGDX sprite batch under its shrunk name: the renderer's part, it draws nothing. */
public class x {
	/** The drawing size. */
	public final com.badlogic.gdx.g.Size a = new com.badlogic.gdx.g.Size();

	/** Begins drawing. */
	public void a() {}

	/** Ends drawing. */
	public void c() {}
}
