package com.badlogic.gdx.math;

/** Stands in for libGDX's interpolations under their shrunk name: the real easing curve. */
public class c {
	public static final Interpolation w = Interpolation.pow2Out;
}
