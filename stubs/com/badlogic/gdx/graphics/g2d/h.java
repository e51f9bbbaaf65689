package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

/**
 * Stands in for the libGDX particle effect under its shrunk name: it loads its duration in seconds
 * from the effect file, keeps a position and runs for that long; drawing it draws nothing.
 */
public class h {
	public float duration, elapsed, x, y;

	public h() {}

	h(h template) {
		duration = template.duration;
	}

	/** Loads the effect; its images would come from imagesDir. */
	public void a(FileHandle effectFile, FileHandle imagesDir) {
		duration = Float.parseFloat(effectFile.readString().trim());
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Draws the effect and advances it by delta. */
	public void a(x batch, float delta) {
		elapsed += delta;
	}

	/** Whether the effect has run its course. */
	public boolean c() {
		return elapsed >= duration;
	}
}
