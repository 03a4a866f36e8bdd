/*
 * Runs the live wallpaper on the engine's service base, with state shared through the
 * GameSettings, PetController, SceneElements, MainScene and SoundManager singletons. The options
 * method fixes scene size and orientation. The resource method slices two PNG atlases into region
 * lists using frame tables from asset text files. The scene method builds five empty layers, and
 * populate builds sprites, installs the per-frame handler and loads saved preferences. Each frame
 * advances pet, scene and effects with a clamped delta time, then clears one-frame flags set by
 * touch and shake. Populating needs the region lists filled first, because SceneElements fetches
 * regions by index.
 */
package com.torlarel.chubbypengu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Date;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class LiveWallpaper extends BaseLiveWallpaperService {

	/**
	 * Physical display size in pixels, read again on each layout update.
	 */
	static int screenWidth;
	static int screenHeight;
	public static int baseWidth = 480;
	public static int baseHeight = 800;

	/**
	 * Seconds per frame, recomputed in the frame handler; 0.1 only applies until the first frame.
	 */
	static float deltaTime = 0.1f;

	/**
	 * One of "down", "move", "up" or "none". It is set by touch events and reset to "none" at the
	 * end of each frame, so the handler sees at most the latest action per frame.
	 */
	static String touchAction = "none";
	static float touchX;
	static float touchY;

	static org.andengine.c.e.a scene;

	private org.andengine.opengl.c.a.a.a_2 material0Atlas;
	private org.andengine.opengl.c.a.a.a_2 material1Atlas;

	private final String material0Name = new String("material0");
	private final String material1Name = new String("material1");

	private org.andengine.opengl.c.c.d material0Region;
	private org.andengine.opengl.c.c.d material1Region;

	private Display display;

	private SensorManager sensorManager;
	private ShakeDetector sensorListener;
	private org.andengine.b.a.a_2 camera;

	/**
	 * Holds the wall-clock time at the end of the previous frame, and briefly the elapsed
	 * milliseconds inside the handler.
	 */
	private long lastFrameTime = System.currentTimeMillis();

	/**
	 * Rows give x, y, width and height of each region inside the matching atlas, in file order.
	 */
	public StatTable material0Frames = new StatTable();
	public StatTable material1Frames = new StatTable();

	private GameSettings data = GameSettings.getInstance();
	private PetController state = PetController.getInstance();
	private SceneHelper tools = SceneHelper.getInstance();
	private SceneElements sprites = SceneElements.getInstance();
	private MainScene logic = MainScene.getInstance();
	private SoundManager audio = SoundManager.getInstance();
	
	/**
	 * Also creates the shake listener, and the camera that updateLayout reuses, so it must run
	 * before any layout update.
	 */
	@Override
	public org.andengine.b.c.b a() {

		// Saved so populate can compare the installed version against the one stored in
		// preferences.
		GameSettings.getInstance().versionCode = getVersionCode();
		GameSettings.getInstance().versionName = getVersionName();

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorListener = new ShakeDetector();
		sensorListener.setListener(new ShakeDetector.OnShakeListener() {
			public void onShake() {
				// Shakes only set the flag when the shake option is on; the frame handler clears
				// it after one frame.
				if (GameSettings.getInstance().isShake) {
					PetController.getInstance().shaken = true;
				}
			}
		});

		// The scene is always 480x800 in portrait or 800x480 in landscape, whatever the device
		// resolution.
		if (!data.isLandscape) {
			GameSettings.getInstance().sceneWidth = 480;
			GameSettings.getInstance().sceneHeight = 800;
		}

		if (data.isLandscape) {
			GameSettings.getInstance().sceneWidth = 800;
			GameSettings.getInstance().sceneHeight = 480;
		}

		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// Screen pixels times this factor give scene units. For example, a 1080x1920 portrait
		// screen gives 480/1080 ≈ 0.444 and 800/1920 ≈ 0.417.
		GameSettings.getInstance().touchScaleX = ((float) GameSettings.getInstance().sceneWidth / (float) screenWidth);
		GameSettings.getInstance().touchScaleY = ((float) GameSettings.getInstance().sceneHeight / (float) screenHeight);

		camera = new org.andengine.b.a.a_2(0, 0, GameSettings.getInstance().sceneWidth,
				GameSettings.getInstance().sceneHeight);
		camera.a(true);

		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(
						GameSettings.getInstance().sceneWidth,
						GameSettings.getInstance().sceneHeight), camera);
		engineOptions.c().a(false);

		return engineOptions;
	}

	/**
	 * Loads the art and sounds, then signals the callback; any exception propagates through the
	 * throws clause instead.
	 */
	@Override
	public void a(final org.andengine.ui.a.a_2 pOnCreateResourcesCallback)
			throws Exception {
		// Two 1024x1024 atlases, each holding a single PNG placed at its origin.
		this.material0Atlas = new org.andengine.opengl.c.a.a.a_2(
				this.o(), 1024, 1024, org.andengine.opengl.c.f.f);

		this.material1Atlas = new org.andengine.opengl.c.a.a.a_2(
				this.o(), 1024, 1024, org.andengine.opengl.c.f.f);

		this.material0Region = org.andengine.opengl.c.a.a.b
				.a(material0Atlas, this, material0Name + ".png", 0, 0);

		this.material1Region = org.andengine.opengl.c.a.a.b
				.a(material1Atlas, this, material1Name + ".png", 0, 0);

		// Each table row becomes one region appended to a GameSettings list. List indices match
		// row order, and SceneElements relies on them.
		material0Frames.loadFromAssets(this, material0Name + ".txt");

		o().load(material0Atlas);
		for (int i = 0; i < material0Frames.getSize(); i++) {
			StatTable.StatRow info = material0Frames.getEntry(i);
			GameSettings.getInstance().textures
					.add(new org.andengine.opengl.c.c.d(material0Region.a(),
							info.x, info.y, info.width,
							info.height));
		}

		material1Frames.loadFromAssets(this, material1Name + ".txt");

		o().load(material1Atlas);
		for (int i = 0; i < material1Frames.getSize(); i++) {
			StatTable.StatRow info = material1Frames.getEntry(i);
			GameSettings.getInstance().extraTextures
					.add(new org.andengine.opengl.c.c.d(material1Region.a(),
							info.x, info.y, info.width,
							info.height));
		}

		// Only the per-frame regions are kept after slicing; the whole-image regions are dropped.
		material0Region = null;
		material1Region = null;

		SoundManager.getInstance().load(this);

		pOnCreateResourcesCallback.a();
	}

	/**
	 * Each layer is attached to mainScene in order from backLayer to hudLayer, and the scene is
	 * handed to the callback.
	 */
	@Override
	public void a(final org.andengine.ui.a.b pOnCreateSceneCallback)
			throws Exception {
		tools.log("onCreateScene");

		scene = new org.andengine.c.e.a();
		// FallingItems keeps a static reference to this scene.
		FallingItems.setScene(scene);

		GameSettings.getInstance().mainScene = new org.andengine.c.b.e();
		GameSettings.getInstance().mainScene.b(false);

		GameSettings.getInstance().backLayer = new org.andengine.c.a_2();
		GameSettings.getInstance().midLayer = new org.andengine.c.a_2();
		GameSettings.getInstance().frontLayer = new org.andengine.c.a_2();
		GameSettings.getInstance().gameLayer = new org.andengine.c.a_2();
		GameSettings.getInstance().hudLayer = new org.andengine.c.a_2();

		GameSettings.getInstance().mainScene
				.b(GameSettings.getInstance().backLayer);
		GameSettings.getInstance().mainScene
				.b(GameSettings.getInstance().midLayer);
		GameSettings.getInstance().mainScene
				.b(GameSettings.getInstance().frontLayer);
		GameSettings.getInstance().mainScene
				.b(GameSettings.getInstance().gameLayer);
		GameSettings.getInstance().mainScene
				.b(GameSettings.getInstance().hudLayer);

		pOnCreateSceneCallback.a(GameSettings.getInstance().mainScene);
	}

	/**
	 * Must follow resource loading, because sprite creation reads the texture lists by index.
	 */
	@Override
	public void a(final org.andengine.c.b.e pScene,
			final org.andengine.ui.a.c pOnPopulateSceneCallback)
			throws Exception {
		tools.log("onPopulateScene");

		sprites.initSprites(n());

		logic.init(this, data.hudLayer, n());

		// The handler and layout are set up before preferences are read; the refresh calls at the
		// end apply the loaded values.
		addUpdateHandler(pScene);
		updateLayout();

		// Mode 0 is private. The same file is read on resume and written by PointReciever.
		SharedPreferences settings = getSharedPreferences(
				getString(R.string.pref_file), 0);

		data.isTouch = settings.getBoolean("mTouch", true);
		data.isSoundOn = settings.getBoolean("mSound", true);

		data.difficulty = settings.getInt("mSleepingMode", 1);
		data.timeLimit = settings.getInt("mAwakeTime", 15);

		data.lastAppVersion = settings.getInt("mCurAppVersion", 1);
		data.isSettingsShortcut = settings.getBoolean("mSettingsShortcut", true);
		data.buttonPlacement = settings.getInt("mButtonPlacement", 60);
		data.isSettingsButtonTransparent = settings.getBoolean("mSettingsButtonTransparent",
				true);

		data.selectedBackground = settings.getInt("mCurBackground", 0);
		data.selectedHat = settings.getInt("mCurHat", -1);
		data.selectedGlasses = settings.getInt("mCurGlasses", -1);
		data.selectedExtraItem = settings.getInt("mCurExtraItem", -1);
		data.selectedPupil = settings.getInt("mCurPupil", 0);
		data.selectedProp = settings.getInt("mCurProp", -1);
		// This counter is what PointReciever stores, and resume compares it against 37.
		data.highScore = settings.getInt("mUnlockedItemCount", 0);
		data.isIdleActions = settings.getBoolean("mIdleActions", true);
		data.floatingElements = settings.getInt("mBackgroundFallingEntities", -1);
		data.isFireflies = settings.getBoolean("mFireflies", true);
		data.selectedGround = settings.getInt("mCurGround", -1);

		data.isShake = settings.getBoolean("mShake", false);
		data.isPet = settings.getBoolean("mPet", true);
		data.isAngry = settings.getBoolean("mAngry", true);
		data.isHunt = settings.getBoolean("mHunt", false);
		data.isFly = settings.getBoolean("mFly", false);
		data.isSingTwinkle = settings.getBoolean("mSingTwinkle", false);
		data.isHello = settings.getBoolean("mHello", true);

		state.setStatus(0);

		tools.log("onPopulateScene - mUnlockedItemCount " + data.highScore);

		// For example, a stored 1 against an installed version 5 forces the settings shortcut on,
		// overriding the saved choice.
		if (data.lastAppVersion != data.versionCode) {
			data.isSettingsShortcut = true;
		}

		// Run after all fields are loaded so MainScene and SceneElements see the saved selections.
		logic.refresh();
		sprites.refresh();

		pOnPopulateSceneCallback.a();
	}

	private void addUpdateHandler(org.andengine.c.b.e pScene) {
		pScene.a(new org.andengine.b.b.c() {
			@Override
			public void a(float pSecondsElapsed) {
				// For example, 40 ms since the last frame gives 0.04 s. A non-positive difference
				// keeps the previous deltaTime.
				lastFrameTime = System.currentTimeMillis() - lastFrameTime;
				if (lastFrameTime > 0)
					deltaTime = lastFrameTime * 0.001f;
				// Gaps over 0.7 s are replaced by 0.04 s so motion does not jump.
				if (deltaTime > 0.7f)
					deltaTime = 0.04f;
				// Pet state updates first, then MainScene syncs its flags, then every effect
				// advances.
				state.update();
				logic.syncFlags();
				sprites.reset();

				audio.expireFinished();

				if (PetController.getInstance().settingsTapped
						|| PetController.getInstance().companionTapped) {
					openSettings(Settings.class);
				}

				// Cleared after all consumers ran, so a shake or status change is seen for exactly
				// one frame.
				PetController.getInstance().shaken = false;
				PetController.getInstance().statusActive = false;
				PetController.getInstance().statusEnded = false;
				// Coordinates are zeroed only after a release; between moves they keep the last
				// position.
				if (touchAction.equals("up")) {
					touchX = 0;
					touchY = 0;
				}
				touchAction = "none";
				// Restamped at the end, so the next delta measures from the end of this frame's
				// work to the start of the next.
				lastFrameTime = System.currentTimeMillis();
			}
		});
	}

	/**
	 * Restarts per-resume state: clock values, accelerometer, layout and the elapsed-time check.
	 */
	@Override
	public void b() {
		super.b();
		m().b();
		tools.log("onResume");
		// Captured only on resume, not per frame.
		data.hour = getHour();
		data.dayOfYear = getDayOfYear();
		// Paired with the unregister in c(), so the accelerometer only reports while visible.
		sensorManager.registerListener(sensorListener, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		updateLayout();

		tools.log("Resume - mUnlockedItemCount " + data.highScore);

		if (data.highScore < 37) {
			SharedPreferences settings = getSharedPreferences(
					getString(R.string.pref_file), 0);
			data.startTime = settings.getLong("mCoffeeDrinkTime", 0);
			// Both values are in whole hours since the epoch. For example, stored 480000 and now
			// 480040 gives 40 > 36, so isGameOver is true; a missing key (default 0) also makes it
			// true. Once highScore reaches 37 the check is skipped and isGameOver is false.
			long hours = (new Date().getTime()) / (1000 * 60 * 60);
			data.isGameOver = (hours - data.startTime > 36) ? true : false;

			double hoursPassed = hours - data.startTime;
			tools.log("Hours passed " + hoursPassed);

			logic.refresh();
		} else {
			data.isGameOver = false;
		}

		logic.refresh();
	}

	/**
	 * The surface size decides orientation; a square surface counts as portrait.
	 */
	@Override
	public void a(org.andengine.opengl.util.c pGLState, int pWidth, int pHeight) {
		data.isLandscape = false;
		if (pWidth > pHeight) {
			data.isLandscape = true;
		}
		tools.log("onSurfaceChanged");
		tools.log("Landscape = " + data.isLandscape);
		updateLayout();
	}

	@Override
	protected void onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Other actions, such as cancel or extra pointers, keep the previous action but still
		// update the coordinates.
		touchAction = action == MotionEvent.ACTION_DOWN ? "down"
				: action == MotionEvent.ACTION_MOVE ? "move"
				: action == MotionEvent.ACTION_UP ? "up" : touchAction;
		touchX = event.getX();
		touchY = event.getY();
	}

	/**
	 * Stops sensor callbacks and sounds while the wallpaper is hidden.
	 */
	@Override
	protected void c() {
		super.c();
		sensorManager.unregisterListener(sensorListener);
		SoundManager.getInstance().stopAll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.getInstance().release();
		// The resource step appends to these lists, so clearing them prevents duplicated entries
		// if the service is created again in the same process.
		GameSettings.getInstance().textures.clear();
		material0Frames.clear();
		GameSettings.getInstance().extraTextures.clear();
		material1Frames.clear();
	}

	/**
	 * Falls back to 0 when the package lookup fails.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * Returns null, after logging, when the package lookup fails.
	 */
	private String getVersionName() {
		String versionName = null;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			tools.log(e.getMessage());
		}
		return versionName;
	}

	public int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public int getDayOfYear() {
		return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

	public void openSettings(Class<Settings> settings) {
		Intent intent = new Intent(getBaseContext(), Settings.class);
		// A service has no task of its own, so starting an activity from it needs NEW_TASK. The
		// class argument is not used; Settings is always opened.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Requires display and camera from the options method. Recomputes scene size, touch scale,
	 * camera bounds and offsets from the current isLandscape, then updates MainScene and clears
	 * head effects.
	 */
	private void updateLayout() {
		if (!data.isLandscape) {
			GameSettings.getInstance().sceneWidth = 480;
			GameSettings.getInstance().sceneHeight = 800;
		}

		if (data.isLandscape) {
			GameSettings.getInstance().sceneWidth = 800;
			GameSettings.getInstance().sceneHeight = 480;
		}

		// Read again each time because the display dimensions swap when the device rotates.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		GameSettings.getInstance().touchScaleX = ((float) GameSettings.getInstance().sceneWidth / (float) screenWidth);
		GameSettings.getInstance().touchScaleY = ((float) GameSettings.getInstance().sceneHeight / (float) screenHeight);
		camera.a(0, 0, GameSettings.getInstance().sceneWidth,
				GameSettings.getInstance().sceneHeight);
		camera.a(400, 400);

		if (!data.isLandscape) {
			GameSettings.getInstance().offsetX = -160;
			GameSettings.getInstance().offsetY = 0;
		}

		if (data.isLandscape) {
			GameSettings.getInstance().offsetX = 0;
			GameSettings.getInstance().offsetY = 160;
		}

		if (logic != null) {
			logic.update();
		}
		if (sprites != null)
			sprites.pause();
	}
}
