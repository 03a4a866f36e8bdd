/* Stand-in for the ads consent SDK (not served here; no network): written from this app's calls. */
package com.google.ads.consent;

public abstract class ConsentFormListener {
	/** The form loaded. */
	public void a() {
	}

	/** The form failed. */
	public void a(String errorDescription) {
	}

	/** The form opened. */
	public void b() {
	}

	/** The form closed. */
	public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
	}
}
