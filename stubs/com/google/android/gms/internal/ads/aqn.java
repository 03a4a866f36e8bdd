/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.d_2;

/** Holds an ad view's size. */
public class aqn {
	private d_2 size;

	public d_2 b() {
		return size;
	}
}
