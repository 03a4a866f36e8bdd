/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** An ad's size in density-independent pixels. */
public final class d_2 {
	private final int width, height;

	public d_2(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Width in pixels. */
	public int b(Context context) {
		return Math.round(width * context.getResources().getDisplayMetrics().density);
	}

	/** Height in pixels. */
	public int a(Context context) {
		return Math.round(height * context.getResources().getDisplayMetrics().density);
	}
}
