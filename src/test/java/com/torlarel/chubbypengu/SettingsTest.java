/*
 * Drives the Settings screen under Robolectric and checks how its choices reach the wallpaper:
 * live changes to GameSettings, saving on pause, locked items and the mini game dialog, themes,
 * coffee, info dialogs, share, image lists, and the ad and consent entries. open builds the
 * activity through setup and idles the looper once so that posted work runs. click performs a
 * preference click as the preference screen would. The points sent through Host.receivePoints
 * decide what is unlocked, so each test sets its own count before opening.
 */
package com.torlarel.chubbypengu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Host host;
	private ActivityController<Settings> controller;

	@Before
	public void freshProcess() throws Exception {
		host = new Host();
	}

	/**
	 * Keeps the controller in a field so that a test can later pause the activity and make it
	 * save.
	 */
	private Settings open() {
		controller = Robolectric.buildActivity(Settings.class).setup();
		// frames(0) runs tasks already due on the main looper without moving the clock.
		Host.frames(0);
		return controller.get();
	}

	private static Preference click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		preference.performClick(settings.getPreferenceScreen());
		return preference;
	}

	@Test
	public void aChangeReachesTheWallpaperStateAndLeavingSavesItAndRefreshesTheScene() throws Exception {
		host.awake();
		Settings settings = open();
		((CheckBoxPreference) settings.findPreference("cb_hello")).setChecked(false);
		((ListPreference) settings.findPreference("ilp_eyes")).setValue("1");
		// The setters above fire the change listeners, so the GameSettings singleton changes at
		// once, before anything is written to the preference file.
		assertFalse(GameSettings.getInstance().isHello);
		assertEquals(1, GameSettings.getInstance().selectedPupil);
		// Pausing is what writes mHello and mCurPupil and refreshes the scene; until then the file
		// still holds the values awake saved.
		controller.pause();
		assertFalse(Host.prefs().getBoolean("mHello", true));
		assertEquals(1, Host.prefs().getInt("mCurPupil", 0));
		assertTrue(SceneElements.getInstance().head.face.leftFrames[1].t_());
		assertFalse(SceneElements.getInstance().head.face.leftFrames[0].t_());
	}

	@Test
	public void lockedItemsReadPlayToUnlockAndALockedPickOpensTheMiniGameDialog() {
		// With one point, the listener accepts hat 1 and rejects hat 2, and a rejected pick shows
		// a dialog asking the user to install and play the mini game.
		Host.receivePoints(1);
		Settings settings = open();
		ListPreference hats = (ListPreference) settings.findPreference("ilp_hats");
		assertEquals("Beanie", hats.getEntries()[1]);
		assertEquals("Top hat", hats.getEntries()[2]);
		assertEquals("Play to unlock!", hats.getEntries()[3]);
		assertTrue(hats.getOnPreferenceChangeListener().onPreferenceChange(hats, "1"));
		assertFalse(hats.getOnPreferenceChangeListener().onPreferenceChange(hats, "2"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Install and play"));
		// The positive button starts a VIEW intent whose data ends with the game's package.
		// frames(0) lets a posted start run before it is read back.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.frames(0);
		Intent store = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith(settings.getString(R.string.game_package)));

		// With one point, cb_hunt stays unchecked after a click, and a new dialog is shown in
		// place of the earlier one.
		CheckBoxPreference hunt = (CheckBoxPreference) click(settings, "cb_hunt");
		assertFalse(hunt.isChecked());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
	}

	@Test
	public void aThemeWithItsUnlocksIsSavedAndTheWallpaperReadsItBack() throws Exception {
		// Twenty-five points unlock the beach theme's items, so its preference uses the enabled
		// layout.
		Host.receivePoints(25);
		Settings settings = open();
		assertEquals(R.layout.pref_theme_beach_enabled, settings.findPreference("pref_theme_beach").getLayoutResource());
		// Picking the valentine theme saves its whole set of choices at once and closes Settings.
		// ilp_bg also stores the background as a string, the form the list preference reads.
		click(settings, "pref_theme_valentine");
		assertTrue(settings.isFinishing());
		assertEquals(4, Host.prefs().getInt("mCurBackground", 0));
		assertEquals(0, Host.prefs().getInt("mCurProp", -1));
		assertEquals(2, Host.prefs().getInt("mCurGlasses", -1));
		assertEquals(0, Host.prefs().getInt("mBackgroundFallingEntities", -1));
		assertEquals("4", Host.prefs().getString("ilp_bg", null));

		// A fresh Host clears singletons but keeps shared preferences, so the new wallpaper must
		// read the theme back from the file.
		new Host().start();
		assertEquals(4, GameSettings.getInstance().selectedBackground);
		assertTrue(SceneElements.getInstance().sprites[4].t_());
		assertTrue(SceneElements.getInstance().hearts.particles[0].sprite.t_());
	}

	@Test
	public void aThemeWithoutItsUnlocksOnlyToasts() {
		// With no points, the beach theme uses its disabled layout, and a click only shows a toast
		// whose text is compared exactly.
		Settings settings = open();
		assertEquals(R.layout.pref_theme_beach_disabled, settings.findPreference("pref_theme_beach").getLayoutResource());
		click(settings, "pref_theme_beach");
		assertEquals("Some items ar NOT unlocked to set this theme!", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());
		// mCurGround is still missing from the file, so the click saved nothing.
		assertEquals(-1, Host.prefs().getInt("mCurGround", -1));
	}

	@Test
	public void coffeeOnlineWakesThePetForGood() {
		host.start();
		Host.frames(200);
		// With no points and no coffee, the fresh wallpaper reaches status 3 within 200 ms, as on
		// a fresh install in WallpaperTest.
		assertEquals(3, host.status());
		Settings settings = open();
		// With a network, coffee disables its own preference, shows a dialog and stores a drink
		// time above 0.
		assertTrue(click(settings, "p_coffee").isEnabled() == false);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Coffee has been consumed"));
		assertTrue(Host.prefs().getLong("mCoffeeDrinkTime", 0) > 0);
		// Pausing saves. The visibility toggle comes between the save and the frames, so the
		// engine sees the stored coffee time before the pet is expected back at status 0.
		controller.pause();
		host.engine.onVisibilityChanged(false);
		host.engine.onVisibilityChanged(true);
		Host.frames(2000);
		assertEquals(0, host.status());
		assertFalse(MainScene.getInstance().companion.t_());
	}

	@Test
	public void coffeeOfflineAsksForTheInternet() {
		host.start();
		Settings settings = open();
		// Clearing the active network makes the coffee click take the offline path.
		shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(settings, "p_coffee");
		assertEquals("Internet must be ON!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Offline coffee is expected to set isGameOver and store no drink time.
		assertTrue(GameSettings.getInstance().isGameOver);
		assertEquals(0, Host.prefs().getLong("mCoffeeDrinkTime", 0));
	}

	@Test
	public void infoDialogsCloseWithTheirButtonAndShareSendsTheStoreLink() {
		Settings settings = open();
		// Each row pairs a preference key with the id name of its dialog's close button, looked up
		// by name when the test runs.
		String[][] dialogs = { { "aboutapofiss", "about_exit" }, { "pref_interactiion_info", "interact_info_exit" },
				{ "soundInfo", "sound_info__exit" } };
		for (String[] entry : dialogs) {
			click(settings, entry[0]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(settings.getResources().getIdentifier(entry[1], "id", settings.getPackageName())).performClick();
			assertFalse(dialog.isShowing());
		}
		// Share goes through a chooser; the wrapped intent's text must end with the app's package.
		click(settings, "cbp_share");
		Intent chooser = Host.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(settings.getString(R.string.app_package)));
	}

	@Test
	public void imageListsShowAPictureAndTheCheckedLabelPerRow() {
		Settings settings = open();
		// The eyes list opens as a dialog of ten rows. Row i shows drawable eyes_i, only value 0
		// is checked, and with no points every row after the first two reads Play to unlock!.
		click(settings, "ilp_eyes");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter rows = dialog.getListView().getAdapter();
		assertEquals(10, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, dialog.getListView());
			ImageView image = row.findViewById(R.id.image);
			assertEquals(settings.getResources().getIdentifier("eyes_" + i, "drawable", settings.getPackageName()),
					shadowOf(image.getDrawable()).getCreatedFromResId());
			CheckedTextView label = row.findViewById(R.id.check);
			assertEquals(i == 0, label.isChecked());
			assertEquals(i < 2 ? settings.getResources().getStringArray(R.array.eyes_list_names)[i] : "Play to unlock!",
					label.getText().toString());
		}
	}

	@Test
	public void consentEntryBannerAndBackPressGoToTheLauncherWithNoAd() {
		// The ad view is an AdView in the layout, and the list still has a height above 0 after
		// layout.
		Settings settings = open();
		assertNotNull(settings.findViewById(R.id.adView));
		assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
		assertTrue(settings.getListView().getHeight() > 0);
		assertTrue(Settings.gdprEnabled);
		// Clicking the consent entry leaves pref_main_ad on the screen.
		click(settings, "ps_gdpr");
		assertNotNull(settings.findPreference("pref_main_ad"));
		// Back starts the launcher, sets adIndex to 0 and finishes Settings.
		settings.onBackPressed();
		assertEquals(AppRedirection.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals(0, GameSettings.getInstance().adIndex);
		assertTrue(settings.isFinishing());
	}
}
