package com.badlogic.gdx.graphics.g2d;

/** Stands in for the libGDX particle effect pool under its shrunk name: each obtain is a fresh copy. */
public class i {
	final h template;

	public i(h template) {
		this.template = template;
	}

	public h b() {
		return new h(template);
	}
}
