/*
 * Checks how often AdActivity shows an interstitial when created, counting the InterstitialAd
 * stub's show log lines after clearing the log for each start.
 */
package com.google;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
	private int adsShownOnStart() {
		ShadowLog.clear();
		Robolectric.buildActivity(AdActivity.class).create();
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void everyAdTimeThStartShowsTheAd() {
		// ad_time is 3 in assets/ad_config.properties
		for (int start = 1; start <= 6; start++) {
			// Starts 3 and 6 expect one ad and the others none.
			assertEquals("start " + start, start % 3 == 0 ? 1 : 0, adsShownOnStart());
		}
	}

	@Test
	public void emptyUnitIdRequestsNoAd() {
		// ad_time 1 would show on every start, but the stub's loadAd does not load with an empty
		// unit id, so nothing shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("AdHelper", Context.MODE_PRIVATE).edit()
			.putInt("ad_time", 1).putString("admob_id", "").commit();
		assertEquals(0, adsShownOnStart());
	}
}
