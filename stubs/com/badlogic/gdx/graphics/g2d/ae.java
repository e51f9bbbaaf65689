package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.n;

/** Stands in for the libGDX texture region under its shrunk name: a texture and a rectangle of it. */
public class ae {
	public final n texture;
	public final int x, y, width, height;

	public ae(n texture) {
		this(texture, 0, 0, texture.width, texture.height);
	}

	public ae(n texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
