package com.badlogic.gdx.math;

/** Stands in for libGDX's random numbers under their shrunk name: the real MathUtils. */
public class s {
	public static int a(int range) { return MathUtils.random(range); }
	public static int a(int start, int end) { return MathUtils.random(start, end); }
	public static float a(float start, float end) { return MathUtils.random(start, end); }
}
