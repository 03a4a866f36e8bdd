/*
 * Runs the live wallpaper itself under Robolectric and checks what the pet and scene do over
 * simulated time. Each test gets a fresh Host and keeps the GameSettings singleton as data, which
 * the engine fills once Host.start binds it. awake first stores 44 points and the given settings,
 * while start alone behaves as a fresh install. Touches are given in surface coordinates on the
 * default 320 by 470 surface, and each is followed by one 40 ms frame, so checks right after a
 * touch see its effect.
 */
package com.torlarel.chubbypengu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

	@Test
	public void startLoadsAtlasesAndSoundsAndSleepsOnAFreshInstall() throws Exception {
		// start without awake stores no points, so the pet is expected asleep at status 3 within
		// 200 ms, and a down on the penguin leaves it there.
		host.start();
		assertEquals(63, data.textures.size());
		assertEquals(10, data.extraTextures.size());
		assertEquals(data.textures.get(13).b(), SceneElements.getInstance().head.target.w(), 0);
		assertTrue(host.service.o().isLoaded(data.textures.get(0).a()));
		assertTrue(host.service.o().isLoaded(data.extraTextures.get(0).a()));
		// Host registers each raw sound's length as data size times 1000 over byte rate; for
		// example, 22050 bytes of data at 44100 bytes a second gives 500 ms. The test expects 500
		// at index 12.
		assertEquals(500, ((int[]) Host.field(SoundManager.getInstance(), "durationByIndex"))[12]);
		Host.frames(200);
		assertEquals(3, host.status());
		host.touch(MotionEvent.ACTION_DOWN, 120, 230);
		assertEquals("no tap wakes it", 3, host.status());
		assertTrue("the coffee button shows", MainScene.getInstance().companion.t_());
	}

	@Test
	public void savedLookShowsOnlyTheChosenSprites() throws Exception {
		// Each saved index picks one sprite in its group, and the loops check that only that index
		// passes t_(): background 3 of 9, hat 2 and glasses 1.
		host.awake("mCurBackground", 3, "mCurHat", 2, "mCurGlasses", 1, "mCurPupil", 4, "mCurExtraItem", 5,
				"mCurGround", 1, "mCurProp", 0, "mBackgroundFallingEntities", 1, "mFireflies", false);
		SceneElements scene = SceneElements.getInstance();
		for (int i = 0; i < 9; i++) {
			assertEquals(i == 3, scene.sprites[i].t_());
		}
		SceneItems items = scene.head.items;
		// The hat and glasses arrays are private fields of SceneItems, read through Host.field.
		org.andengine.c.d.d[] hats = (org.andengine.c.d.d[]) Host.field(items, "topSprites");
		org.andengine.c.d.d[] glasses = (org.andengine.c.d.d[]) Host.field(items, "middleSprites");
		for (int i = 0; i < hats.length; i++) {
			assertEquals(i == 2, hats[i].t_());
		}
		for (int i = 0; i < glasses.length; i++) {
			assertEquals(i == 1, glasses[i].t_());
		}
		assertTrue(scene.head.face.leftFrames[4].t_());
		assertFalse(scene.head.face.leftFrames[0].t_());
		assertTrue(items.bottomSprites[5].t_());
		assertFalse(items.bottomSprites[4].t_());
		assertTrue(items.groundSprites[1].t_());
		assertFalse(items.groundSprites[0].t_());
		assertTrue(items.propSprites[0].t_());
		assertTrue(scene.snow.particles[0].sprite.t_());
		assertFalse(scene.fireflies.items[0].sprite.t_());
		assertFalse(scene.hearts.particles[0].sprite.t_());
	}

	@Test
	public void strokingThePenguinPetsItUntilTheStrokeStops() throws Exception {
		host.awake();
		// Moves on the penguin until status 1, with at most 45 tries, so the test does not depend
		// on exactly how many moves petting needs.
		for (int i = 0; i < 45 && host.status() != 1; i++) {
			host.touch(MotionEvent.ACTION_MOVE, 120, 230);
		}
		assertEquals(1, host.status());
		assertTrue(Host.played(R.raw.pet));
		Host.frames(400);
		boolean heartRose = false;
		for (FallingItems.FallingItem item : FallingItems.fallingItems) {
			heartRose |= ((org.andengine.c.d.d) Host.field(item, "sprite")).i() != 0;
		}
		assertTrue(heartRose);
		// The strokes stopped at the end of the loop, so within 2.5 more seconds petting ends and
		// the status returns to 0.
		Host.frames(2500);
		assertEquals(0, host.status());
	}

	@Test
	public void doubleTapWithOnlyHuntOnHuntsAndReturnsToIdle() throws Exception {
		// With angry and hello off and hunt on, a double tap gives status 14 with hunt_part01. It
		// is still running at about 4 seconds, with hunt_part02 played, and it is over by 7
		// seconds.
		host.awake("mAngry", false, "mHello", false, "mHunt", true);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		assertEquals(14, host.status());
		assertTrue(Host.played(R.raw.hunt_part01));
		Host.frames(4000);
		assertEquals(14, host.status());
		assertTrue(Host.played(R.raw.hunt_part02));
		Host.frames(3000);
		assertEquals(0, host.status());
		// After the hunt, the body's g() must equal data.frontLayer.
		assertEquals(data.frontLayer, SceneElements.getInstance().head.body.g());
	}

	@Test
	public void idleActionsComeAndReturnToIdle() throws Exception {
		// Sleep mode 2 with idle actions on: over 20 seconds the rotation must visit statuses 0,
		// 8, 9 and 10, and the set seen is printed if it does not.
		host.awake("mIdleActions", true, "mSleepingMode", 2);
		org.andengine.c.d.d flash = (org.andengine.c.d.d) Host.field(SceneElements.getInstance().head.animations, "flashSprite");
		assertFalse("the wander flash is hidden at idle", flash.t_());
		Set<Integer> seen = host.statusesOver( 20000);
		assertTrue(seen.toString(), seen.containsAll(Set.of(0, 8, 9, 10)));
		// Waits up to 8 more seconds, 200 frames of 40 ms, for the current action to return to 0
		// before checking the flash sprite.
		for (int i = 0; i < 200 && host.status() != 0; i++) {
			Host.frames(40);
		}
		assertFalse("the wander flash hides when it ends", flash.t_());
		assertTrue(Host.played(R.raw.hum));
		assertTrue(Host.played(R.raw.nana));
	}

	@Test
	public void awakeTimeMakesItSleepyAndATapWakesIt() throws Exception {
		// An awake time of 2 makes the pet sleepy by 2200 ms. Unlike a fresh install, points are
		// stored here, so a down on the penguin gives status 4 with puu_puu.
		host.awake("mAwakeTime", 2);
		Host.frames(2200);
		assertEquals(3, host.status());
		host.touch(MotionEvent.ACTION_DOWN, 300, 20);
		assertEquals("a tap beside the penguin", 3, host.status());
		host.touch(MotionEvent.ACTION_DOWN, 120, 230);
		assertEquals(4, host.status());
		assertTrue(Host.played(R.raw.puu_puu));
		Host.frames(2000);
		assertEquals(0, host.status());
	}

	@Test
	public void shakingTheDeviceShakesThePetForFiveSeconds() throws Exception {
		host.awake("mShake", true);
		// The readings go through the sensor manager shadow to the listener the wallpaper
		// registered. They are sent back to back with no frame in between, so they fall inside the
		// shake window.
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		for (float x : new float[] { 15, 0, 15 }) {
			sensors.sendSensorEventToListeners(Host.accelerometer(x));
		}
		// Status 6 is still on after 4840 ms and gone by 5240 ms, which brackets five seconds.
		Host.frames(40);
		assertEquals(6, host.status());
		Host.frames(4800);
		assertEquals(6, host.status());
		Host.frames(400);
		assertEquals(0, host.status());
	}

	@Test
	public void theEyesFollowATouch() throws Exception {
		host.awake("mFireflies", false);
		// A move to the right of the penguin pushes the left eye frame's i() above its rest value,
		// and a move to the left pushes it below.
		org.andengine.c.d.d eye = SceneElements.getInstance().head.face.leftFrames[0];
		float homeX = eye.i();
		host.touch(MotionEvent.ACTION_MOVE, 300, 230);
		assertTrue(eye.i() > homeX);
		host.touch(MotionEvent.ACTION_MOVE, 0, 230);
		assertTrue(eye.i() < homeX);
	}

	@Test
	public void theEyesFollowASnowflakeInFront() throws Exception {
		host.awake("mBackgroundFallingEntities", 1, "mFireflies", false);
		Penguin penguin = SceneElements.getInstance().head.face;
		SnowSystem.Particle[] flakes = SceneElements.getInstance().snow.particles;
		// Every flake is parked far above the screen except flake 1, placed 100 to the right of
		// the eye at scale 0.8, which the test treats as in front. One frame later the eye follows
		// particle 1.
		for (SnowSystem.Particle flake : flakes) {
			flake.y = -1000;
		}
		flakes[1].scale = 0.8f;
		flakes[1].x = penguin.leftFrames[0].i() + 100;
		flakes[1].y = penguin.leftFrames[0].j();
		float homeX = penguin.leftFrames[0].i();
		Host.frames(40);
		assertEquals(1, penguin.particleIndex);
		assertTrue(penguin.leftFrames[0].i() > homeX);
	}

	@Test
	public void snowFirefliesAndHeartsMoveAndWrapRoundTheScreen() throws Exception {
		host.awake("mBackgroundFallingEntities", 1, "mFireflies", true);
		SnowSystem.Particle flake = SceneElements.getInstance().snow.particles[0];
		// The flake is placed one past the bottom edge and the firefly one past the right edge,
		// and both must wrap back on screen within one frame.
		flake.x = 100;
		flake.y = data.sceneHeight + data.offsetY + 1;
		FlutterField.FlutterItem firefly = SceneElements.getInstance().fireflies.items[0];
		firefly.x = data.sceneWidth - data.offsetX + 1;
		Host.frames(40);
		assertTrue(flake.y < data.sceneHeight);
		assertTrue(firefly.x < data.sceneWidth - data.offsetX);
		float y = flake.y;
		Host.frames(400);
		assertTrue(flake.y > y);
		// The sprite positions must equal the particle positions after these frames.
		assertEquals(flake.y, flake.sprite.j(), 0);
		assertEquals(firefly.x, firefly.sprite.i(), 0);

		// The new Host replaces the scene, so the heart is read from the new SceneElements rather
		// than the one in use above.
		new Host().awake("mBackgroundFallingEntities", 0, "mFireflies", false);
		ParticleEmitter.Particle heart = SceneElements.getInstance().hearts.particles[0];
		// A heart at x -10 with lifetime 1 is expected to respawn within 1.1 seconds near y -100,
		// at x 250 or more.
		heart.posX = -10;
		heart.lifetime = 1;
		Host.frames(1100);
		assertEquals(-100, heart.posY, 10);
		assertTrue(heart.posX >= 250);
		assertEquals(heart.posX, heart.sprite.i(), 0);
	}

	@Test
	public void settingsButtonIsPlacedPerSettingsAndOpensSettings() throws Exception {
		// A transparent button is expected at alpha 0.3, and placement 200 is expected as its j()
		// of 200.
		host.awake("mSettingsButtonTransparent", true, "mButtonPlacement", 200);
		PressableSprite button = MainScene.getInstance().settingsButton;
		assertTrue(button.t_());
		assertEquals(0.3f, button.alpha(), 0);
		assertEquals(200, button.j(), 0);
		float scale = button.l();
		Host.frames(200);
		assertNotEquals("pulses after an update", scale, button.l());
		// Turns the button's scene position back into a touch by adding the x offset or removing
		// the y offset, adding 10, and dividing by the touch scale, so that the down and the up
		// land inside it.
		float x = (button.i() + data.offsetX + 10) / data.touchScaleX;
		float y = (button.j() - data.offsetY + 10) / data.touchScaleY;
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.touch(MotionEvent.ACTION_UP, x, y);
		assertEquals(Settings.class.getName(),
				Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void surfaceChangeRelaysAndVisibilityPausesAndResumes() throws Exception {
		host.awake();
		// Swapping the surface to 470 by 320 gives a scene width of 800, a vertical offset of 160,
		// and a settings button i() of 5.
		host.engine.onSurfaceChanged(null, 0, 470, 320);
		assertEquals(800, data.sceneWidth);
		assertEquals(160, data.offsetY);
		assertEquals(5, MainScene.getInstance().settingsButton.i(), 0);
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		// Hiding the wallpaper must leave no sensor listener registered.
		host.engine.onVisibilityChanged(false);
		assertTrue(sensors.getListeners().isEmpty());
		// The first 400 ms are spent hidden before the snapshot, so the comparison covers only
		// time when the wallpaper was hidden.
		Host.frames(400);
		float x = SceneElements.getInstance().snow.particles[0].x;
		Host.frames(400);
		assertEquals("no frames while hidden", x, SceneElements.getInstance().snow.particles[0].x, 0);
		host.engine.onVisibilityChanged(true);
		assertFalse(sensors.getListeners().isEmpty());
		// Destroying the service leaves data.textures empty.
		host.service.onDestroy();
		assertTrue(data.textures.isEmpty());
	}
}
