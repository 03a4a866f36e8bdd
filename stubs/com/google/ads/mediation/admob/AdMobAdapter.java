/* Stand-in for the mobile ads SDK (not served here; no network, so no ad ever loads): written from this app's calls. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
