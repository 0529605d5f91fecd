// Stand-in for the AdMob service's ad listener (Google Play services ads is served by no registry here).
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here, while the real listener also has callbacks such as onAdFailedToLoad
 * and onAdClosed.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
