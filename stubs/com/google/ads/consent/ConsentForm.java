/* Stand-in for the ads consent SDK (not served here; no network): written from this app's calls. */
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

/** Offline: the form can't load, so it never shows. */
public class ConsentForm {
	private final URL privacyUrl;
	private final ConsentFormListener listener;
	private boolean loaded;

	private ConsentForm(Builder builder) {
		privacyUrl = builder.privacyUrl;
		listener = builder.listener;
	}

	/** Loads the form. */
	public void a() {
		if (listener != null) {
			listener.a("Could not load the consent form from " + privacyUrl + ": no network");
		}
	}

	/** Shows the form once loaded. */
	public void b() {
		if (loaded && listener != null) {
			listener.b();
		}
	}

	public static class Builder {
		private final URL privacyUrl;
		private ConsentFormListener listener;
		private boolean personalized, nonPersonalized;

		public Builder(Context context, URL privacyUrl) {
			this.privacyUrl = privacyUrl;
		}

		public Builder a(ConsentFormListener listener) {
			this.listener = listener;
			return this;
		}

		/** Offers personalized ads. */
		public Builder a() {
			personalized = true;
			return this;
		}

		/** Offers non-personalized ads. */
		public Builder b() {
			nonPersonalized = true;
			return this;
		}

		public ConsentForm c() {
			return new ConsentForm(this);
		}
	}
}
