/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner's place in a layout; offline it stays empty and, with no child, takes no room. */
public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
