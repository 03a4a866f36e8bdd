/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad closed. */
	public void a() {
	}

	/** The ad failed to load. */
	public void a(int errorCode) {
	}
}
