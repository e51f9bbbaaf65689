package com.ixvaro.wallpaper.sky;

/** What every wallpaper scene shares: its size on the screen, touches and home-screen scrolling. */
public abstract class BaseScene implements InputCallbacks {
	com.badlogic.gdx.e.a.e mainGroup;
	float sceneWidth, sceneHeight;
	int viewSize;
	float scale;
	int rightMargin, startOffset;
	int offsetMode;
	int pageCount, pageIndex;
	int frame;
	boolean scrollEnabled, resizing, rescaling, touched;
	/** A rebuild (resize) is due. */
	boolean dirty = true;
	float sceneTouchX, sceneTouchY;

	public abstract void create();
	public abstract void resize(int width, int height);
	public abstract void rescale(int width, int height);
	public abstract void render();

	void applyViewport(int width, int height)
	{
		viewSize = Math.max(width, height);
		// The art is drawn for a square of 1024.
		scale = viewSize / 1024f;
		rightMargin = width;
		startOffset = width;
	}

	/** The texture set's width, scaled to cover the screen. */
	float fitWidth(int textureWidth, int textureHeight)
	{
		return textureWidth * coverScale(textureWidth, textureHeight);
	}

	float fitHeight(int textureWidth, int textureHeight)
	{
		return textureHeight * coverScale(textureWidth, textureHeight);
	}

	private float coverScale(int textureWidth, int textureHeight)
	{
		return Math.max(com.badlogic.gdx.g.b.a() / (float)textureWidth, com.badlogic.gdx.g.b.b() / (float)textureHeight);
	}

	/** Keeps the touch in sceneTouchX/Y; touched tells whether the centre is within reach of it. */
	void checkTouch(float touchX, float touchY, float centreX, float centreY)
	{
		sceneTouchX = touchX;
		sceneTouchY = touchY;
		touched = Math.hypot(touchX - centreX, touchY - centreY) <= viewSize / 10f;
	}

	/** Moves the scene across its scrollable width for a home-screen offset from 0 to 1. */
	void scroll(float offset)
	{
		if(scrollEnabled){
			pageIndex = (int)(offset * pageCount);
			mainGroup.a(-pageIndex * offsetMode, mainGroup.f());
		}
	}

	@Override
	public boolean touchDown(int touchX, int touchY, int pointer, int touchDegree) {
		return false;
	}

	@Override
	public boolean touchUp(int touchX, int touchY, int pointer) {
		return false;
	}

	@Override
	public boolean touchDragged(int touchX, int touchY, int pointer, int touchDegree) {
		return false;
	}
}
