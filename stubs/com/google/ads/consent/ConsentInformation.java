/* Stand-in for the ads consent SDK (not served here; no network): written from this app's calls. */
package com.google.ads.consent;

import android.content.Context;

/** Offline: the status request fails, so the user's location stays unknown, which counts as in the EEA. */
public class ConsentInformation {
	private static ConsentInformation instance;
	private Boolean inEea;

	public static synchronized ConsentInformation a(Context context) {
		if (instance == null) {
			instance = new ConsentInformation();
		}
		return instance;
	}

	/** Whether the user is in the EEA or the location is unknown. */
	public boolean e() {
		return inEea == null || inEea;
	}

	/** Requests the consent status for these publishers. */
	public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
		listener.a("Could not reach the consent server for " + publisherIds.length + " publisher(s): no network");
	}
}
