/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		if (listener != null) {
			listener.a(AdRequest.ERROR_CODE_NETWORK_ERROR);
		}
	}

	/** Whether an ad has loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the ad once loaded. */
	public void b() {
		if (loaded && listener != null) {
			listener.a();
		}
	}
}
