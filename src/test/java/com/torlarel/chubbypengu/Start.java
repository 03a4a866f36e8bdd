package com.torlarel.chubbypengu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: opens the launcher screen, binds the wallpaper as the
 * system would, lets its frames run for -Dseconds (10 by default) and prints each status that the
 * pet enters. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Host host = new Host();
		Robolectric.buildActivity(AppRedirection.class).setup();
		host.start();
		long millis = Long.getLong("seconds", 10) * 1000;
		int status = -1;
		for (long time = 0; time < millis; time += 40) {
			Host.frames(40);
			if (host.status() != status) {
				status = host.status();
				System.out.printf("%6.2f s  status %d%n", time / 1000f, status);
			}
		}
	}
}
