/*
 * Tests the game rules behind the wallpaper one at a time under Robolectric: table loading, double
 * tap, hunger by hour and sleep mode, petting progress, idle cheers, yawn and stretch, shake
 * detection, unlocks and sound replay. A fresh Host runs before each test, so the listed
 * singletons and statics are cleared first. Most tests then call awake, which grants 44 points,
 * turns idle actions off, saves the given key and value pairs and binds the wallpaper at 320 by
 * 470. Time moves only through Host.frames, which idles the main looper, so every wait in
 * milliseconds here is simulated.
 */
package com.torlarel.chubbypengu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MotionEvent;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private Host host;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshProcess() throws Exception {
		// Runs before every test so that no singleton or static left by an earlier test leaks in.
		// The constructor also sets the clock to now and registers each raw sound's length with
		// the media player shadow.
		host = new Host();
	}

	@Test
	public void statTableReadsFourValuesARowAndKeepsNothingForAMissingAsset() {
		StatTable table = new StatTable();
		table.loadFromAssets(context, "material1.txt");
		assertEquals(10, table.getSize());
		StatTable.StatRow last = table.getEntry(9);
		assertEquals(80, last.width);
		assertEquals(60, last.height);
		assertEquals(table.getEntry(8).x + 100, last.x);
		// A missing asset leaves the table empty instead of throwing, since getSize is called next
		// with nothing to catch an exception.
		StatTable missing = new StatTable();
		missing.loadFromAssets(context, "none.txt");
		assertEquals(0, missing.getSize());
	}

	@Test
	public void doubleTapNeedsTwoUpsWithinHalfASecondOnThePenguin() throws Exception {
		// With angry on and hello off, a double tap on the penguin is expected to give status 5
		// and the not_happy sound.
		host.awake("mAngry", true, "mHello", false);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		// Each touch ends with a 40 ms frame, so the second up comes about 600 ms after the first.
		// That is past the half-second window, so the status stays 0.
		Host.frames(560);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		assertEquals(0, host.status());
		Host.frames(600);
		// These two ups are only 40 ms apart, but they land at 300,20, away from 120,230, which
		// the tests use as the penguin, so they are ignored as well.
		host.touch(MotionEvent.ACTION_UP, 300, 20);
		host.touch(MotionEvent.ACTION_UP, 300, 20);
		assertEquals(0, host.status());
		Host.frames(600);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		host.touch(MotionEvent.ACTION_UP, 120, 230);
		assertEquals(5, host.status());
		assertTrue(Host.played(R.raw.not_happy));
		// The reaction lasts between 1520 and 1600 ms: 40 ms ran inside the touch, status 5 still
		// holds after 1480 ms more, and 80 ms after that it is back to 0.
		Host.frames(1480);
		assertEquals(5, host.status());
		Host.frames(80);
		assertEquals(0, host.status());
	}

	@Test
	public void hungerBuildsAtNightInSleepMode0AndNeverInMode2() throws Exception {
		host.awake("mSleepingMode", 0, "mAwakeTime", 1);
		// The hour is forced on the singleton after the wallpaper has started, so the test relies
		// on the hour being read at each frame rather than once at start.
		GameSettings.getInstance().hour = 12;
		assertFalse(host.statusesOver(2000).contains(3));
		GameSettings.getInstance().hour = 3;
		assertTrue(host.statusesOver(2000).contains(3));

		// The second wallpaper is not stored, yet host.status still works, because status reads
		// the PetController singleton, which now belongs to the new one.
		new Host().awake("mSleepingMode", 2, "mAwakeTime", 1);
		assertFalse(host.statusesOver(2000).contains(3));
	}

	@Test
	public void pettingNeedsMovesOnThePenguinWithPettingOn() throws Exception {
		host.awake();
		// Forty-five moves off the penguin add no petting.
		for (int i = 0; i < 45; i++) {
			host.touch(MotionEvent.ACTION_MOVE, 300, 20);
		}
		assertEquals(0, host.status());
		for (int i = 0; i < 30; i++) {
			host.touch(MotionEvent.ACTION_MOVE, 120, 230);
		}
		float progress = PetController.getInstance().petProgress;
		// Each move on the penguin adds about 0.04, so 30 moves give about 1.2, within the 0.05
		// tolerance.
		assertEquals(30 * 0.04f, progress, 0.05f);
		Host.frames(400);
		// Progress then decays. 400 ms is ten 40 ms frames, and each frame takes away 0.8 of one
		// move's 0.04, so the total drops by about 0.32.
		assertEquals(progress - 10 * 0.04f * 0.8f, PetController.getInstance().petProgress, 0.01f);

		// Petting stayed at its saved default above. Setting mPet to false shows that this switch
		// is what allows it.
		new Host().awake("mPet", false);
		for (int i = 0; i < 45; i++) {
			host.touch(MotionEvent.ACTION_MOVE, 120, 230);
		}
		assertEquals(0, host.status());
	}

	@Test
	public void cheerNeedsSnowAndTheValentineSignNeedsHeartsWithItsItems() throws Exception {
		// Over 12 simulated seconds, falling entities 1 with no extra item and prop 0 lets the
		// idle rotation reach status 11 and the snowfall sound, but never status 17.
		host.awake("mIdleActions", true, "mSleepingMode", 2, "mBackgroundFallingEntities", 1, "mFireflies", false,
				"mCurExtraItem", 0, "mCurProp", 0);
		Set<Integer> snow = host.statusesOver(12000);
		assertTrue(snow.contains(11));
		assertFalse(snow.contains(17));
		assertTrue(Host.played(R.raw.i_love_the_snowfall));

		// The same setup with falling entities 0 gives status 17 and the valentine sound instead,
		// and never status 11.
		new Host().awake("mIdleActions", true, "mSleepingMode", 2, "mBackgroundFallingEntities", 0,
				"mFireflies", false, "mCurExtraItem", 0, "mCurProp", 0);
		Set<Integer> hearts = host.statusesOver(12000);
		assertTrue(hearts.contains(17));
		assertFalse(hearts.contains(11));
		assertTrue(Host.played(R.raw.be_my_valentine));
	}

	@Test
	public void yawnComesAtNightAndStretchByDay() throws Exception {
		host.awake("mIdleActions", true, "mSleepingMode", 2);
		// Hour 3 is expected to give status 12 and not 13, and hour 9 the reverse, so the choice
		// follows GameSettings.hour.
		GameSettings.getInstance().hour = 3;
		Set<Integer> night = host.statusesOver(45000);
		assertTrue(night.contains(12));
		assertFalse(night.contains(13));

		new Host().awake("mIdleActions", true, "mSleepingMode", 2);
		GameSettings.getInstance().hour = 9;
		Set<Integer> day = host.statusesOver(45000);
		assertTrue(day.contains(13));
		assertFalse(day.contains(12));
	}

	/**
	 * Passes the reading straight to the detector, with no sensor manager in between.
	 */
	private static void shake(ShakeDetector detector, float x) {
		detector.onSensorChanged(Host.accelerometer(x));
	}

	@Test
	public void shakeNeedsThreeStrongChangesCloseTogether() {
		// A one-element array lets the lambda count calls, because a plain local int can't be
		// changed from inside it.
		int[] shakes = new int[1];
		ShakeDetector detector = new ShakeDetector();
		detector.setListener(() -> shakes[0]++);
		// Readings 9, 0, 9 change by 9 each time, which is not above the threshold of 10.
		shake(detector, 9);
		shake(detector, 0);
		shake(detector, 9);
		assertEquals("a change of 10 or less is no shake", 0, shakes[0]);
		// The 250 ms gap drops the chain begun before it, so the two strong changes that follow it
		// are not enough.
		shake(detector, 15);
		Host.frames(250);
		shake(detector, 0);
		shake(detector, 15);
		assertEquals("a gap of 200 ms starts over", 0, shakes[0]);
		// After 150 ms, which is under the 200 ms gap, the chain grows to enough strong changes,
		// and the listener is called exactly once.
		Host.frames(150);
		shake(detector, 0);
		shake(detector, 15);
		assertEquals(1, shakes[0]);
	}

	@Test
	public void unlocksAreAPrefixOfTheStoredCountPairedWithEachListsLabels() {
		// Five points: each row gives a value that this count unlocks and a next value that stays
		// locked. The listener accepts only the first, and only the second's label carries Play to
		// unlock!.
		Host.receivePoints(5);
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		String[][] lists = { { "ilp_eyes", "2", "3" }, { "ilp_bg", "2", "3" }, { "lp_extra_items", "0", "1" },
				{ "lp_grounds", "0", "1" }, { "ilp_glasses", "0", "1" },
				{ "ilp_hats", "1", "2" }, { "lp_floating_elements", "0", "1" } };
		for (String[] list : lists) {
			ListPreference preference = (ListPreference) settings.findPreference(list[0]);
			Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
			assertTrue(list[0], listener.onPreferenceChange(preference, list[1]));
			assertFalse(list[0], listener.onPreferenceChange(preference, list[2]));
			CharSequence open = preference.getEntries()[preference.findIndexOfValue(list[1])];
			CharSequence locked = preference.getEntries()[preference.findIndexOfValue(list[2])];
			assertFalse(list[0], open.toString().contains("Play to unlock!"));
			assertTrue(list[0], locked.toString().contains("Play to unlock!"));
		}

		// Zero points lock even value 0 of the extra items list.
		Host.receivePoints(0);
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		ListPreference extras = (ListPreference) settings.findPreference("lp_extra_items");
		assertFalse(extras.getOnPreferenceChangeListener().onPreferenceChange(extras, "0"));
	}

	@Test
	public void soundsPlayOnceUntilStoppedOrFinishedAndNotWithSoundOff() throws Exception {
		SoundManager sounds = SoundManager.getInstance();
		// The sound manager is loaded on its own, with no wallpaper bound. The asserts show that
		// index 3 plays hunt_part01 and index 4 plays hunt_part02.
		sounds.load(context);
		SoundPool pool = (SoundPool) Host.field(sounds, "soundPool");
		sounds.play(3);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.hunt_part01));
		// Clears the shadow's record of plays so that the next check sees only later plays.
		shadowOf(pool).clearPlayed();
		sounds.play(3);
		assertFalse("not restarted while it plays", shadowOf(pool).wasResourcePlayed(R.raw.hunt_part01));
		sounds.stop(3);
		sounds.play(3);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.hunt_part01));
		shadowOf(pool).clearPlayed();
		// After 400 ms the sound still counts as playing, but after 600 ms expireFinished has
		// dropped it, so its length lies between the two.
		Host.frames(400);
		sounds.expireFinished();
		sounds.play(3);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.hunt_part01));
		Host.frames(200);
		sounds.expireFinished();
		sounds.play(3);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.hunt_part01));
		shadowOf(pool).clearPlayed();
		// Sound off is read from the settings singleton when play is called.
		GameSettings.getInstance().isSoundOn = false;
		sounds.play(4);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.hunt_part02));
	}
}
