/*
 * Tests the wallpaper end to end under Robolectric: each test starts an engine through
 * StartWallpaper, which creates the scene on a surface of a given size, then drives frames, taps,
 * offsets, settings and sensor events as Android would. The numbers check layout arithmetic. The
 * scene spans the longer side, and mainGroup is centred on the shorter one: (1080 - 1920) / 2 =
 * -420. Scrolling moves it in steps of 6 pixels per page.
 */
package com.ixvaro.wallpaper.sky;

import static com.ixvaro.wallpaper.sky.StartWallpaper.frames;
import static com.ixvaro.wallpaper.sky.StartWallpaper.pulled;
import static com.ixvaro.wallpaper.sky.StartWallpaper.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** What the wallpaper does, run through LwpService's engine as Android drives it. */
@RunWith(RobolectricTestRunner.class)
public class LwpServiceTest {
	LwpService.SkyEngine engine;
	SkyScreen scene;

	void start(int width, int height) {
		engine = StartWallpaper.start(width, height);
		scene = engine.scene;
	}

	SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(LwpService.KEY, Context.MODE_PRIVATE);
	}

	@Test
	public void startLaysOutTheSceneOnTheSurface() {
		start(1080, 1920);
		assertEquals(1920, scene.sceneWidth, 0);
		assertEquals(1920, scene.sceneHeight, 0);
		assertEquals(-420, scene.mainGroup.e(), 0);
		assertEquals(0, scene.mainGroup.f(), 0);
		assertEquals(40, scene.effectGroup.getChildren().size);
		assertEquals(3, scene.highBalloonGroup.getChildren().size);
		assertEquals(2, scene.lowBalloonGroup.getChildren().size);
		// The cloud's right edge, x plus its scaled width, lands on the surface width of 1080.
		assertEquals(1080, scene.cloudImage.e() + scene.cloudImage.g() * scene.cloudImage.j(), 0.01);
	}

	@Test
	public void framesRunWhileVisibleAndRecycleWhatLeaves() {
		start(1080, 1920);
		com.badlogic.gdx.e.a.b.b particle = scene.particles.images[0], balloon = scene.balloons[0];
		// The particle is pushed just off the left edge and the balloon above the group's top, so
		// the first frame must recycle both.
		particle.a(-1, 10);
		balloon.a(10, scene.mainGroup.h() + 1);
		engine.onVisibilityChanged(true);
		frames(0);
		assertTrue(particle.e() >= 0 && particle.e() <= scene.sceneWidth);
		assertEquals(-balloon.h(), balloon.f(), 0);
		// A second of frames lets the recycled balloon climb from -height; once hidden, no frame
		// runs and its y stays put.
		frames(1);
		assertTrue(balloon.f() > -balloon.h());
		engine.onVisibilityChanged(false);
		float y = balloon.f();
		frames(1);
		assertEquals(y, balloon.f(), 0);
	}

	@Test
	public void tapAddsEffectsAndPullsWhatIsNear() {
		start(1080, 1920);
		// BaseScene.checkTouch's reach here is viewSize / 10 = 1920 / 10 = 192 pixels; near and
		// the balloon sit right on the tap, far at the origin well outside.
		com.badlogic.gdx.e.a.b.b near = scene.particles.images[0], far = scene.particles.images[1], balloon = scene.balloons[0];
		// The tap at (540, 960) is at (960, 960) in the scene that mainGroup holds at (-420, 0).
		near.a(960 - near.g() / 2, 960 - near.h() / 2);
		balloon.a(960 - balloon.g() / 2, 960 - balloon.h() / 2);
		far.a(0, 0);
		engine.onVisibilityChanged(true);
		touch(engine, MotionEvent.ACTION_DOWN, 540, 960);
		touch(engine, MotionEvent.ACTION_UP, 540, 960);
		assertTrue(pulled(near));
		assertTrue(pulled(balloon));
		assertFalse(pulled(far));
		assertEquals(2, scene.touchEffects.size());
		frames(1.5);
		touch(engine, MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(1, scene.touchEffects.size());
		touch(engine, MotionEvent.ACTION_UP, 100, 100);
		assertEquals(2, scene.touchEffects.size());
	}

	@Test
	public void settingsScreenValuesRebuildTheRunningWallpaper() {
		start(1080, 1920);
		// Values set through the settings screen are written to the same file, so the engine's
		// listener marks the scene dirty; becoming visible then rebuilds it and clears the mark.
		android.preference.PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((ListPreference) settings.findPreference("settings_effect_quantity")).setValue("80");
		((EditTextPreference) settings.findPreference("settings_effect_size")).setText("big");
		((android.preference.CheckBoxPreference) settings.findPreference("setttings_ballon")).setChecked(false);
		assertTrue(scene.dirty);
		engine.onVisibilityChanged(true);
		assertFalse(scene.dirty);
		assertEquals(60, scene.effectGroup.getChildren().size);
		assertEquals(scene.scale, scene.effectSize, 0);
		assertEquals(0, scene.highBalloonGroup.getChildren().size + scene.lowBalloonGroup.getChildren().size);
	}

	@Test
	public void eachBadSettingFallsBackOnItsOwnDefault() {
		// The settings are written before start so the scene reads them on creation; each "bad"
		// value must give only its own default, leaving the valid offset of 12 in use.
		SharedPreferences.Editor editor = prefs().edit();
		for (String key : new String[] {"settings_scroll_key", "settings_effect_key", "settings_effect_quantity",
				"settings_effect_size", "settings_effect_speed", "settings_particle_key", "setttings_ballon",
				"settings_balloon_quantity", "settings_balloon_speed"}) {
			editor.putString(key, "bad");
		}
		editor.putString("offset_mode_key", "12").commit();
		start(720, 1280);
		assertTrue(scene.scrollEnabled && scene.effectEnabled && scene.particleEnabled && scene.balloonEnabled);
		assertEquals(12, scene.offsetMode);
		assertEquals(60, scene.effectQuantity);
		assertEquals(1.25f, scene.effectSize, 0);
		assertEquals(1, scene.effectSpeed, 0);
		assertEquals(5, scene.balloonCount);
		assertEquals(1, scene.balloonSpeed, 0);
	}

	@Test
	public void keyAndScreenPickTheTextureSet() {
		start(1080, 1920);
		assertEquals("texture/a", scene.texturePath);
		assertEquals(512, scene.cloudImage.g(), 0);
		// A second start makes a new engine and scene on a 700x600 surface, which picks the other
		// texture set; a key other than KEY gives an empty path.
		start(700, 600);
		assertEquals("texture/b", scene.texturePath);
		assertEquals(256, scene.cloudImage.g(), 0);
		assertEquals(64, scene.balloonRegion.height);
		SkyScreen other = new SkyScreen(RuntimeEnvironment.getApplication(), "other", prefs());
		other.create();
		assertEquals("", other.texturePath);
		assertEquals(512, other.cloudImage.g(), 0);
	}

	@Test
	public void aTurnOfThePhoneLaysTheSceneOutAgain() {
		start(720, 1280);
		// (1280 - 720) = 560 = 93 whole steps of 6, and 2 left over.
		assertEquals(93, scene.pageCount);
		com.badlogic.gdx.e.a.b.b[] balloons = scene.balloons;
		// Turning the same engine to 1280x720 keeps the scene object (the same balloons array) but
		// lays it out again: y = (720 - 1280) / 2 = -280, and pageCount is (1280 - 1280) / 6 = 0.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 1, 1280, 720);
		assertSame(balloons, scene.balloons);
		assertEquals(1280, scene.sceneWidth, 0);
		assertEquals(-280, scene.mainGroup.f(), 0);
		assertEquals(0, scene.pageCount);
		assertEquals(1280, scene.stage.e().width, 0);
		assertEquals(720, scene.spriteBatch.a.height, 0);
	}

	@Test
	public void homeScreenOffsetsScrollTheSceneWhenScrollingIsOn() {
		start(1080, 1920);
		// pageCount is (1920 - 1080) / 6 = 140; 0.25 * 140 = 35 pages, and -35 * 6 = -210.
		engine.onOffsetsChanged(0.25f, 0, 0, 0, 0, 0);
		assertEquals(35, scene.pageIndex);
		assertEquals(-210, scene.mainGroup.e(), 0);
		engine.onVisibilityChanged(true);
		frames(0);
		assertEquals(-210, scene.lowBalloonGroup.e(), 0);
		assertEquals(-210, scene.effectGroup.e(), 0);
		// Commit fires the listener, and becoming visible rebuilds with scrolling off, so an
		// offset of 1 leaves the centred -420.
		prefs().edit().putBoolean("settings_scroll_key", false).commit();
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
		assertEquals(-420, scene.mainGroup.e(), 0);
	}

	@Test
	public void accelerometerReachesTheSceneWhileShown() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before start so that getDefaultSensor finds an accelerometer when
		// the scene becomes visible.
		shadowOf(sensors).addSensor(accelerometer);
		start(1080, 1920);
		engine.onVisibilityChanged(true);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 9.8f}).build());
		assertEquals(2, SkyScreen.sensorY, 0);
		assertEquals(9.8f, SkyScreen.sensorZ, 0);
		engine.onVisibilityChanged(false);
		assertFalse(shadowOf(sensors).hasListener(scene.sensorListener));
	}
}
