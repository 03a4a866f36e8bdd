/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	/** No network: a request never fills. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	private final Map<Class<?>, Bundle> networkExtras;

	private AdRequest(Builder builder) {
		networkExtras = builder.networkExtras;
	}

	public static class Builder {
		private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			networkExtras.put(adapter, extras);
			return this;
		}

		public AdRequest a() {
			return new AdRequest(this);
		}
	}
}
