package com.torlarel.chubbypengu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the host's part for the app in Robolectric: the clock set to today, the sounds' media
 * info, and the system binding the wallpaper (engine, surface, visibility, touches, frames).
 */
class Host {
	LiveWallpaper service;
	WallpaperService.Engine engine;

	/** A fresh process: the app's singletons and statics start anew, the clock at today. */
	Host() throws Exception {
		for (Class<?> single : new Class<?>[] { GameSettings.class, PetController.class, SceneElements.class,
				MainScene.class, SoundManager.class }) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		PetController.hungerTimer = 0;
		LiveWallpaper.touchAction = "none";
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		Context context = RuntimeEnvironment.getApplication();
		for (Field raw : R.raw.class.getFields()) {
			if (!Modifier.isStatic(raw.getModifiers())) {
				continue;
			}
			int id = raw.getInt(null);
			try (InputStream in = context.getResources().openRawResource(id)) {
				DataInputStream wav = new DataInputStream(in);
				wav.skipBytes(28);
				int byteRate = Integer.reverseBytes(wav.readInt());
				wav.skipBytes(8);
				int dataSize = Integer.reverseBytes(wav.readInt());
				ShadowMediaPlayer.addMediaInfo(
						DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
						new ShadowMediaPlayer.MediaInfo(dataSize * 1000 / byteRate, 0));
			}
		}
	}

	static SharedPreferences prefs() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences(context.getString(R.string.pref_file), 0);
	}

	/** The mini game sends its points. */
	static void receivePoints(int points) {
		Robolectric.buildActivity(PointReciever.class,
				new Intent(RuntimeEnvironment.getApplication(), PointReciever.class).putExtra("key", points)).setup();
	}

	/** Points from the mini game past the coffee gate, idle actions off, and these saved settings. */
	Host awake(Object... saved) throws Exception {
		Host.receivePoints(44);
		SharedPreferences.Editor edit = Host.prefs().edit().putBoolean("mIdleActions", false);
		for (int i = 0; i < saved.length; i += 2) {
			if (saved[i + 1] instanceof Boolean) {
				edit.putBoolean((String) saved[i], (Boolean) saved[i + 1]);
			} else {
				edit.putInt((String) saved[i], (Integer) saved[i + 1]);
			}
		}
		edit.commit();
		return start();
	}

	/** Binds the wallpaper as the system does: service, engine, a surface, visible. */
	Host start(int width, int height) {
		service = Robolectric.buildService(LiveWallpaper.class).create().get();
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
		return this;
	}

	Host start() {
		return start(320, 470);
	}

	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch at screen coordinates, then one frame for the pet to see it. */
	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
		frames(40);
	}

	int status() {
		return PetController.getInstance().getStatus();
	}

	/** An accelerometer reading of x on the first axis. */
	static SensorEvent accelerometer(float x) {
		return SensorEventBuilder.newBuilder().setValues(new float[] { x, 0, 0 })
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static boolean played(int rawId) throws Exception {
		return shadowOf((SoundPool) field(SoundManager.getInstance(), "soundPool")).wasResourcePlayed(rawId);
	}

	Set<Integer> statusesOver(long millis) {
		Set<Integer> seen = new HashSet<>();
		for (long time = 0; time < millis; time += 40) {
			Host.frames(40);
			seen.add(status());
		}
		return seen;
	}
}
