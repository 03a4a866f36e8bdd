package com.torlarel.chubbypengu;

import android.content.Context;
import android.opengl.GLES20;

import org.andengine.c.a_2;

/**
 * 
 * Controls the settings button, the companion button and the update badge of the main scene
 */
public class MainScene {
	GameSettings config;
	private Context context;

	PressableSprite settingsButton;
	PressableSprite companion;
	org.andengine.c.d.d updateBadge;

	private static MainScene instance;

	private float pulseScale = 1;
	private int pulseDirection = 1;

	private MainScene() {
		config = GameSettings.getInstance();
	}

	/**
	 * Single lazily created instance. It is synchronized so two threads cannot each build one.
	 */
	public static synchronized MainScene getInstance() {
		if (instance == null) {
			instance = new MainScene();
		}
		return instance;
	}

	/**
	 * Called once to initialize the view.
	 */
	public void init(Context context, a_2 scene, org.andengine.opengl.d.e bufferObjectManager) {
		// init must run first, because syncFlags and pulse use settingsButton and companion without
		// a null check.
		settingsButton = new PressableSprite(10, 50, config.textures.get(0), scene, bufferObjectManager);
		settingsButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        companion = new PressableSprite(0.f, 0.f, config.textures.get(60), scene, bufferObjectManager);

        // looping scale pulse for the companion
        org.andengine.c.a.g scale1 = new org.andengine.c.a.g(
                new org.andengine.c.a.n(
                        new org.andengine.c.a.l(0.30f, 1.f, 1.2f, companion.w() / 2.f, companion.x() / 2.f),
                        new org.andengine.c.a.l(0.30f, 1.2f, 1.f, companion.w() / 2.f, companion.x() / 2.f)
                )
        );
        companion.a(scale1);

		updateBadge = new org.andengine.c.d.d(10, 50, GameSettings.getInstance().textures.get(1), bufferObjectManager);
        config.hudLayer.b(updateBadge);

		this.context = context;
	}

	/**
	 * Update.
	 */
	public void update() {
		//give the renderer any updated values
		if (settingsButton != null) {
			// Home comes from the offsets and the button placement: offsetX 3, buttonPlacement 10
			// and offsetY 4 give (2, 14).
			settingsButton.setHome((float) (5 - config.offsetX), (float) (config.buttonPlacement + config.offsetY));
		}

		if (companion != null) {
			// The companion follows the settings button at a y offset of 90 and the badge at 60.
			// update and refresh must use the same offsets, or the sprites jump between calls.
			companion.setHome(settingsButton.i(), settingsButton.j() + 90);
		}

		if (updateBadge != null) {
			updateBadge.a_(settingsButton.i(), settingsButton.j() + 60);
		}
	}

	/**
	 * Refresh.
	 */
	public void refresh() {
		// Before init the sprites are null, so refresh logs and returns.
		if (settingsButton == null) {
			SceneHelper.getInstance().log("APP NOT LAUNCHED, RETURN!!!!!");
			return;
		}

		if (settingsButton != null) {
			settingsButton.a(config.isSettingsShortcut);
			settingsButton.b(config.isSettingsButtonTransparent ? 0.3f : 1.f);
			settingsButton.setHome((float) (5 - config.offsetX), (float) (config.buttonPlacement + config.offsetY));
		}

		if (companion != null) {
			companion.a(config.isGameOver);
			companion.setHome(settingsButton.i(), settingsButton.j() + 90);
		}

		if (updateBadge != null) {
			updateBadge.a_(settingsButton.i(), settingsButton.j() + 60);
			if (config.isSettingsShortcut) {
				// Applied only while the settings shortcut is on; the value is false exactly when
				// lastAppVersion equals versionCode.
				updateBadge.a(config.lastAppVersion == config.versionCode ? false : true);
			}
		}
	}

	/**
	 * Scale moves by deltaTime per call and turns only after passing 1.1 or 0.9, so it can
	 * overshoot by one step.
	 */
	private void pulse() {
		if (pulseScale > 1.1f) {
			pulseDirection = -1;
		}

		if (pulseScale < 0.9f) {
			pulseDirection = 1;
		}

		pulseScale += LiveWallpaper.deltaTime * pulseDirection;
		settingsButton.f(pulseScale);
	}

	public void syncFlags() {

		// Both flags are cleared on every call, so each stays true only for the call in which its
		// tryRelease returned true.
		PetController.getInstance().settingsTapped = false;

		PetController.getInstance().companionTapped = false;

		// pulse the settings button
		if (config.lastAppVersion != config.versionCode) {
			pulse();
		}

		// the flags are set when the sprites report a release
		if (settingsButton.tryRelease()) {
			PetController.getInstance().settingsTapped = true;
		}

		if (companion.tryRelease()) {
			PetController.getInstance().companionTapped = true;
		}

	}

}
