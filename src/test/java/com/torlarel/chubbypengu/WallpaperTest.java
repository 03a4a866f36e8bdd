package com.torlarel.chubbypengu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	@Test
	public void freshInstallSleepsAtOnce() throws Exception {
		Host host = new Host().start();
		Host.frames(200);
		assertEquals(3, host.status());
	}
}
