/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String appId) {
	}
}
