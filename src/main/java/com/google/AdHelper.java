/*
 * Shows a Google Mobile Ads interstitial on every ad_time-th call, counting calls in private
 * SharedPreferences. On the first call it copies ad_time and admob_id from the
 * ad_config.properties asset into those preferences, which are read from then on. When the count
 * is due and an id is stored, it creates an interstitial and requests an ad, and its listener
 * shows the ad as soon as it loads.
 */
package com.google;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.Properties;

public final class AdHelper {
	private Activity activity;
	public AdHelper(Activity activity) {
		this.activity = activity;
		preferences = activity.getSharedPreferences(AdHelper.class.getSimpleName(), Context.MODE_PRIVATE);
	}
	public static void showAdMob(Activity activity) {
		new AdHelper(activity).showAdMob();
	}
	public void showAdMob() {
		int current = preferences.getInt("current", 0);
		// Incremented and committed before the check, so the first call sees 1.
		preferences.edit().putInt("current", ++current).commit();

		if (!preferences.contains("ad_time")) {
			InputStream inputStream = null;
			try {
				inputStream = activity.getAssets().open("ad_config.properties");
				Properties properties = new Properties();
				properties.load(inputStream);
				int time = Integer.parseInt(properties.getProperty("ad_time"));
				preferences.edit().putString("admob_id", properties.getProperty("admob_id")).commit();
				preferences.edit().putInt("ad_time", time).commit();
			} catch (Exception e) {
				// A missing asset or a missing or non-numeric ad_time lands here before admob_id
				// is written, so ad_time becomes 1 and the empty id below stops any load.
				preferences.edit().putInt("ad_time", 1).commit();
			} finally {
				try {
					// If open failed, inputStream is null and the NullPointerException from close
					// is caught here.
					inputStream.close();
				} catch (Exception e2) {
				}
			}
		}
		String admobId = preferences.getString("admob_id", "");
		if (canShowAds() && !TextUtils.isEmpty(admobId)) {
			mInterstitialAd = newInterstitialAd(admobId);
			loadInterstitial();
		}
	}
	private SharedPreferences preferences;
	// An ad is shown on every ad_time-th call
	private boolean canShowAds() {
		// With ad_time 3, calls 3, 6 and 9 pass; with 1, every call passes.
		int time = preferences.getInt("ad_time", 1);
		int current = preferences.getInt("current", 1);
		return current % time == 0;
	}
	private InterstitialAd newInterstitialAd(String adUnitId) {
		InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.setAdListener(new CAdListener());
		return interstitialAd;
	}
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	private class CAdListener extends AdListener {
		@Override
		public void onAdLoaded() {
			// Shown as soon as loading finishes, over the activity given to the constructor.
			showInterstitial();
		}
	}
	private InterstitialAd mInterstitialAd;
}
