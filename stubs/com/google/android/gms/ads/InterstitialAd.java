// Stand-in for the AdMob service's interstitial ad (Google Play services ads is served by no
// registry here): a request with a unit id loads at once, and show() logs the unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads synchronously here, while the real ad loads asynchronously over the network.
	 */
	public void loadAd(AdRequest request) {
		if (!TextUtils.isEmpty(adUnitId)) {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
		loaded = false;
	}
}
