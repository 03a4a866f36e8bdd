/* Stand-in for the ads consent SDK (not served here; no network): written from this app's calls. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
	/** The consent status was updated. */
	void a(ConsentStatus status);

	/** The update failed. */
	void a(String errorDescription);
}
