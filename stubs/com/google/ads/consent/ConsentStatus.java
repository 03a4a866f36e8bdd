/* Stand-in for the ads consent SDK (not served here; no network): written from this app's calls. */
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
