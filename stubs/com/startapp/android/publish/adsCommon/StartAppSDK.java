/* Stand-in for the StartApp ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}

	public static void setUserConsent(Context context, String consentType, long timestamp, boolean given) {
	}
}
