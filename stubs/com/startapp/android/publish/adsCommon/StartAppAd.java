/* Stand-in for the StartApp ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
	private static boolean splashEnabled = true;

	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
		splashEnabled = false;
	}

	public void loadAd(AdEventListener listener) {
		loaded = false;
		listener.onFailedToReceiveAd(this);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	/** Shows the ad on a back press once loaded: nothing offline. */
	public void onBackPressed() {
	}
}
