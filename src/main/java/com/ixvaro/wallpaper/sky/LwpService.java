/*
 * Runs the sky scene as an Android live wallpaper. The service makes a SkyEngine, which on
 * creation points the libGDX asset globals at the app's assets and listens to the settings file.
 * Each surface change copies the surface size into g.b, builds a scene when there is none, lays it
 * out and re-applies visibility. While the wallpaper is visible, the engine feeds the
 * accelerometer to the scene's listener and posts itself on the main looper to render every 25 ms.
 * Touches, home-screen offsets and settings changes reach the scene only once it exists; a
 * settings change just marks it dirty.
 */
package com.ixvaro.wallpaper.sky;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** The live wallpaper: its engine runs the sky scene on the surface that Android hands it. */
public class LwpService extends WallpaperService {
	/** The scene's key, and the name of the settings file. */
	static final String KEY = "sky_wallpaper_lwp";
	/** The engine made last. */
	static SkyEngine engine;

	@Override
	public Engine onCreateEngine() {
		// Each call makes a new engine and overwrites the static field, so the field names the
		// newest engine.
		return engine = new SkyEngine();
	}

	class SkyEngine extends Engine implements Runnable, SharedPreferences.OnSharedPreferenceChangeListener {
		SkyScreen scene;
		boolean visible;
		/**
		 * Bound to the main looper, so run() and all its re-posts execute on that thread, one
		 * after another.
		 */
		final Handler handler = new Handler(Looper.getMainLooper());
		SharedPreferences prefs;

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			setTouchEventsEnabled(true);
			com.badlogic.gdx.g.e = new com.badlogic.gdx.g.Assets(getAssets());
			prefs = getSharedPreferences(KEY, MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// The scene reads its size through g.b.a() and b(), so these must be set before it is
			// created or laid out below.
			com.badlogic.gdx.g.b.width = width;
			com.badlogic.gdx.g.b.height = height;
			if(scene == null){
				new SkyScreen(LwpService.this, KEY, prefs).create();
			}
			layout();
			// Re-applying the current visibility restarts the sensor and the frame loop against
			// the newly laid-out scene.
			onVisibilityChanged(visible);
		}

		void layout() {
			// resize rebuilds only when a settings change has marked the scene dirty; rescale runs
			// on every call to fit the current surface.
			if(scene.dirty){
				scene.resize(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
			}
			scene.rescale(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Dropping pending frames and unregistering first keeps to one loop and one listener;
			// otherwise each visible call would add another chain of run() posts.
			handler.removeCallbacks(this);
			if(scene == null){
				return;
			}
			SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensors.unregisterListener(scene.sensorListener);
			if(visible){
				if(scene.dirty){
					layout();
				}
				sensors.registerListener(scene.sensorListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
				handler.post(this);
			}
		}

		/** One frame, then the next in 25 ms: the scene's step of 1/40 s. */
		@Override
		public void run() {
			scene.render();
			handler.postDelayed(this, 25);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if(scene == null){
				return;
			}
			int x = (int) event.getX(), y = (int) event.getY(), pointer = event.getPointerId(event.getActionIndex());
			switch(event.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
				scene.touchDown(x, y, pointer, 0);
				break;
			case MotionEvent.ACTION_UP:
				scene.touchUp(x, y, pointer);
				break;
			case MotionEvent.ACTION_MOVE:
				scene.touchDragged(x, y, pointer, 0);
				break;
			default:
				break;
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if(scene != null){
				// Android gives xOffset from 0 to 1 across the home screens; scroll ignores it
				// while scrolling is off.
				scene.scroll(xOffset);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			if(scene != null){
				// Only marks the scene; the rebuild waits for the next layout, on becoming visible
				// or on a surface change.
				scene.dirty = true;
			}
		}

		@Override
		public void onDestroy() {
			// Stops the frame loop and the sensor before the settings listener is dropped.
			onVisibilityChanged(false);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}
	}
}
