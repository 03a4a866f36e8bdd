/*
 * Tests the screens outside the wallpaper: the launcher's two buttons, that every layout inflates,
 * and the activity that takes points from the mini game. A fresh Host runs before each test, so
 * singletons start empty. Started activities are read back one by one from the application shadow.
 */
package com.torlarel.chubbypengu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void freshProcess() throws Exception {
		new Host();
	}

	@Test
	public void launcherSetsThisWallpaperOrOpensSettings() {
		// The launcher's text must contain the app name. Its first button asks the system to
		// change the live wallpaper to this service, then finishes the launcher.
		AppRedirection launcher = Robolectric.buildActivity(AppRedirection.class).setup().get();
		assertTrue(((TextView) launcher.findViewById(R.id.simpletext)).getText().toString()
				.contains(launcher.getString(R.string.app_name)));
		launcher.findViewById(R.id.button1).performClick();
		Intent chooser = Host.nextStarted();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
		assertEquals(new ComponentName(launcher, LiveWallpaper.class),
				chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertTrue(launcher.isFinishing());

		// A second launcher is built because the first one is already finishing. Its second button
		// opens Settings.
		AppRedirection again = Robolectric.buildActivity(AppRedirection.class).setup().get();
		again.findViewById(R.id.button2).performClick();
		assertEquals(Settings.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppRedirection.class).setup().get());
		// Reflection over R.layout finds every layout id, so a new layout is covered without
		// editing the test.
		for (Field layout : R.layout.class.getFields()) {
			if (Modifier.isStatic(layout.getModifiers())) {
				assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), null));
			}
		}
	}

	@Test
	public void pointRecieverStoresTheGamesPointsAndKeepsThemWithoutExtras() {
		Host.receivePoints(30);
		assertEquals(30, Host.prefs().getInt("mUnlockedItemCount", 0));
		// Started without the key extra, the receiver keeps the stored 30 instead of overwriting
		// it, and it finishes in both cases.
		PointReciever reciever = Robolectric.buildActivity(PointReciever.class).setup().get();
		assertEquals(30, Host.prefs().getInt("mUnlockedItemCount", 0));
		assertTrue(reciever.isFinishing());
	}
}
