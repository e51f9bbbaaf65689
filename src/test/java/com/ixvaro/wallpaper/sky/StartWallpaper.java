/*
 * Drives LwpService's engine under Robolectric for the tests and as a runnable demo. start()
 * creates the service and engine and calls onCreate and onSurfaceChanged by hand, which builds and
 * lays out a scene. touch() and frames() then feed it events and main-looper time, and pulled()
 * reports whether an actor is being drawn in by a tap. run() reads its inputs from system
 * properties, and print() writes one line of scene state after each step.
 */
package com.ixvaro.wallpaper.sky;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper, with Robolectric as Android: a surface of -Dsize=WxH, -Dseconds of frames,
 * each tap of -Dtaps=x,y;x,y and the home-screen offset -Doffset, printing the scene after each step.
 * Run: mvn test -Dtest=StartWallpaper -Dsize=1080x1920 -Dseconds=1 -Dtaps="540,960" -Doffset=0.5
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
	static LwpService.SkyEngine start(int width, int height) {
		LwpService.SkyEngine engine = (LwpService.SkyEngine) Robolectric.setupService(LwpService.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// The format argument is passed through to the base engine; only width and height reach
		// the scene.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		return engine;
	}

	static void touch(LwpService.SkyEngine engine, int action, int x, int y) {
		// The pointer id is 0, and touchDegree reaches the scene as 0.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void frames(double seconds) {
		// Advancing the looper's clock runs every due post, so each 25 ms of time gives one more
		// run() while visible; 0 runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static boolean pulled(Actor actor) {
		// peek() returns the action added last, so this counts an actor as pulled when its newest
		// action is a move-to.
		return actor.getActions().notEmpty() && actor.getActions().peek() instanceof MoveToAction;
	}

	static int pulled(Iterable<Actor> actors) {
		int count = 0;
		for (Actor actor : actors) {
			count += pulled(actor) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void run() {
		String[] size = System.getProperty("size", "1080x1920").split("x");
		String seconds = System.getProperty("seconds", "1"), offset = System.getProperty("offset", "0.5");
		LwpService.SkyEngine engine = start(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		print("surface " + size[0] + "x" + size[1], engine.scene);
		engine.onVisibilityChanged(true);
		frames(Double.parseDouble(seconds));
		print(seconds + " s of frames", engine.scene);
		// Taps are separated by ";", each given as "x,y", and each is sent as a down then an up at
		// the same point.
		for (String tap : System.getProperty("taps", "540,960").split(";")) {
			String[] xy = tap.trim().split(",");
			int x = Integer.parseInt(xy[0].trim()), y = Integer.parseInt(xy[1].trim());
			touch(engine, MotionEvent.ACTION_DOWN, x, y);
			touch(engine, MotionEvent.ACTION_UP, x, y);
			print("tap at " + x + "," + y, engine.scene);
		}
		engine.onOffsetsChanged(Float.parseFloat(offset), 0, 0, 0, 0, 0);
		print("home-screen offset " + offset, engine.scene);
	}

	static void print(String step, SkyScreen scene) {
		System.out.printf("%s: texture set '%s' (%d), scene %.0fx%.0f, mainGroup at (%.0f, %.0f), particles %d,"
				+ " balloons %d high %d low, touch effects %d, pulled %d particles %d balloons, pageCount %d, pageIndex %d%n",
				step, scene.texturePath, scene.baseSize, scene.sceneWidth, scene.sceneHeight, scene.mainGroup.e(),
				scene.mainGroup.f(), scene.effectGroup.getChildren().size, scene.highBalloonGroup.getChildren().size,
				scene.lowBalloonGroup.getChildren().size, scene.touchEffects.size(), pulled(scene.effectGroup.getChildren()),
				pulled(scene.highBalloonGroup.getChildren()) + pulled(scene.lowBalloonGroup.getChildren()),
				scene.pageCount, scene.pageIndex);
	}
}
