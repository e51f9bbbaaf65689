package com.ixvaro.wallpaper.sky;

/** Touches on the wallpaper, in screen pixels measured from the top left. */
public interface InputCallbacks {
	boolean touchDown(int touchX, int touchY, int pointer, int touchDegree);
	boolean touchUp(int touchX, int touchY, int pointer);
	boolean touchDragged(int touchX, int touchY, int pointer, int touchDegree);
}
