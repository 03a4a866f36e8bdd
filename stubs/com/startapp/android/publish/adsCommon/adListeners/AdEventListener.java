/* Stand-in for the StartApp ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
