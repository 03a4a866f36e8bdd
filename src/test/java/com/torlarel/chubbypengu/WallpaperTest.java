package com.torlarel.chubbypengu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private Host host;
	private GameSettings data;

	@Before
	public void freshProcess() throws Exception {
		host = new Host();
		data = GameSettings.getInstance();
	}

	/** Points from the mini game past the coffee gate, idle actions off, and these saved settings. */
	private Host awake(Object... saved) throws Exception {
		Host.receivePoints(44);
		android.content.SharedPreferences.Editor edit = Host.prefs().edit().putBoolean("mIdleActions", false);
		for (int i = 0; i < saved.length; i += 2) {
			if (saved[i + 1] instanceof Boolean) {
				edit.putBoolean((String) saved[i], (Boolean) saved[i + 1]);
			} else {
				edit.putInt((String) saved[i], (Integer) saved[i + 1]);
			}
		}
		edit.commit();
		return host.start();
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static boolean played(int rawId) throws Exception {
		return shadowOf((SoundPool) field(SoundManager.getInstance(), "soundPool")).wasResourcePlayed(rawId);
	}

	private static Set<Integer> statusesOver(Host host, long millis) {
		Set<Integer> seen = new HashSet<>();
		for (long time = 0; time < millis; time += 40) {
			Host.frames(40);
			seen.add(host.status());
		}
		return seen;
	}

	@Test
	public void startLoadsAtlasesAndSoundsAndSleepsOnAFreshInstall() throws Exception {
		host.start();
		assertEquals(63, data.textures.size());
		assertEquals(10, data.extraTextures.size());
		assertEquals(data.textures.get(13).b(), SceneElements.getInstance().head.target.w(), 0);
		assertTrue(host.service.o().isLoaded(data.textures.get(0).a()));
		assertTrue(host.service.o().isLoaded(data.extraTextures.get(0).a()));
		assertEquals(500, ((int[]) field(SoundManager.getInstance(), "durationByIndex"))[12]);
		Host.frames(200);
		assertEquals(3, host.status());
		host.touch(MotionEvent.ACTION_DOWN, 120, 230);
		assertEquals("no tap wakes it", 3, host.status());
		assertTrue("the coffee button shows", MainScene.getInstance().companion.t_());
	}

	@Test
	public void savedLookShowsOnlyTheChosenSprites() throws Exception {
		awake("mCurBackground", 3, "mCurHat", 2, "mCurGlasses", 1, "mCurPupil", 4, "mCurExtraItem", 5,
				"mCurGround", 1, "mCurProp", 0, "mBackgroundFallingEntities", 1, "mFireflies", false);
		SceneElements scene = SceneElements.getInstance();
		for (int i = 0; i < 9; i++) {
			assertEquals(i == 3, scene.sprites[i].t_());
		}
		SceneItems items = scene.head.background;
		org.andengine.c.d.d[] hats = (org.andengine.c.d.d[]) field(items, "topSprites");
		org.andengine.c.d.d[] glasses = (org.andengine.c.d.d[]) field(items, "middleSprites");
		for (int i = 0; i < hats.length; i++) {
			assertEquals(i == 2, hats[i].t_());
		}
		for (int i = 0; i < glasses.length; i++) {
			assertEquals(i == 1, glasses[i].t_());
		}
		assertTrue(scene.head.hud.leftFrames[4].t_());
		assertFalse(scene.head.hud.leftFrames[0].t_());
		assertTrue(items.bottomSprites[5].t_());
		assertFalse(items.bottomSprites[4].t_());
		assertTrue(items.sideSprites[1].t_());
		assertFalse(items.sideSprites[0].t_());
		assertTrue(items.hatSprites[0].t_());
		assertTrue(scene.extras.particles[0].sprite.t_());
		assertFalse(scene.feet.items[0].sprite.t_());
		assertFalse(scene.mouth.particles[0].sprite.t_());
	}

	@Test
	public void strokingThePenguinPetsItUntilTheStrokeStops() throws Exception {
		awake();
		for (int i = 0; i < 45 && host.status() != 1; i++) {
			host.touch(MotionEvent.ACTION_MOVE, 120, 230);
		}
		assertEquals(1, host.status());
		assertTrue(played(R.raw.pet));
		Host.frames(400);
		boolean heartRose = false;
		for (FallingItems.FallingItem item : FallingItems.fallingItems) {
			heartRose |= ((org.andengine.c.d.d) field(item, "sprite")).i() != 0;
		}
		assertTrue(heartRose);
		Host.frames(2500);
		assertEquals(0, host.status());
	}

	@Test
	public void doubleTapWithOnlyHuntOnHuntsAndReturnsToIdle() throws Exception {
		awake("mAngry", false, "mHello", false, "mHunt", true);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		assertEquals(14, host.status());
		assertTrue(played(R.raw.hunt_part01));
		Host.frames(4000);
		assertEquals(14, host.status());
		assertTrue(played(R.raw.hunt_part02));
		Host.frames(3000);
		assertEquals(0, host.status());
		assertEquals(data.frontLayer, SceneElements.getInstance().head.body.g());
	}

	@Test
	public void idleActionsComeAndReturnToIdle() throws Exception {
		awake("mIdleActions", true, "mSleepingMode", 2);
		Set<Integer> seen = statusesOver(host, 20000);
		assertTrue(seen.toString(), seen.containsAll(Set.of(0, 8, 9, 10)));
		assertTrue(played(R.raw.hum));
		assertTrue(played(R.raw.nana));
	}

	@Test
	public void awakeTimeMakesItSleepyAndATapWakesIt() throws Exception {
		awake("mAwakeTime", 2);
		Host.frames(2200);
		assertEquals(3, host.status());
		host.touch(MotionEvent.ACTION_DOWN, 120, 230);
		assertEquals(4, host.status());
		assertTrue(played(R.raw.puu_puu));
		Host.frames(2000);
		assertEquals(0, host.status());
	}

	@Test
	public void shakingTheDeviceShakesThePetForFiveSeconds() throws Exception {
		awake("mShake", true);
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		for (float x : new float[] { 15, 0, 15 }) {
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] { x, 0, 0 })
					.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
		}
		Host.frames(40);
		assertEquals(6, host.status());
		Host.frames(4800);
		assertEquals(6, host.status());
		Host.frames(400);
		assertEquals(0, host.status());
	}

	@Test
	public void theEyesFollowATouch() throws Exception {
		awake("mFireflies", false);
		org.andengine.c.d.d eye = SceneElements.getInstance().head.hud.leftFrames[0];
		float homeX = eye.i();
		host.touch(MotionEvent.ACTION_MOVE, 300, 230);
		assertTrue(eye.i() > homeX);
		host.touch(MotionEvent.ACTION_MOVE, 0, 230);
		assertTrue(eye.i() < homeX);
	}

	@Test
	public void snowFallsAndWrapsRoundTheScreen() throws Exception {
		awake("mBackgroundFallingEntities", 1, "mFireflies", false);
		SnowSystem.Particle flake = SceneElements.getInstance().extras.particles[0];
		flake.x = 100;
		flake.y = data.screenHeight + data.coins + 1;
		Host.frames(40);
		assertTrue(flake.y < data.screenHeight);
		float y = flake.y;
		Host.frames(400);
		assertTrue(flake.y > y);
		assertEquals(flake.y, flake.sprite.j(), 0);
	}

	@Test
	public void settingsButtonIsPlacedPerSettingsAndOpensSettings() throws Exception {
		awake("mSettingsButtonTransparent", true, "mButtonPlacement", 200);
		PressableSprite button = MainScene.getInstance().penguin;
		assertTrue(button.t_());
		assertEquals(0.3f, button.alpha(), 0);
		assertEquals(200, button.j(), 0);
		float scale = button.l();
		Host.frames(200);
		assertNotEquals("pulses after an update", scale, button.l());
		float x = (button.i() + data.lives + 10) / data.gravity;
		float y = (button.j() - data.coins + 10) / data.jumpSpeed;
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_UP, x, y);
		assertEquals(Settings.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void surfaceChangeRelaysAndVisibilityPausesAndResumes() throws Exception {
		awake();
		host.engine.onSurfaceChanged(null, 0, 470, 320);
		assertEquals(800, data.screenWidth);
		assertEquals(160, data.coins);
		assertEquals(5, MainScene.getInstance().penguin.i(), 0);
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		host.engine.onVisibilityChanged(false);
		assertTrue(sensors.getListeners().isEmpty());
		Host.frames(400);
		float x = SceneElements.getInstance().extras.particles[0].x;
		Host.frames(400);
		assertEquals("no frames while hidden", x, SceneElements.getInstance().extras.particles[0].x, 0);
		host.engine.onVisibilityChanged(true);
		assertFalse(sensors.getListeners().isEmpty());
		host.service.onDestroy();
		assertTrue(data.textures.isEmpty());
	}
}
