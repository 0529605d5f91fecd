/*
 * Shows an empty LinearLayout and, on each creation, hands itself to AdHelper, which may show an
 * interstitial over it.
 */
package com.google;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class AdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout linearLayout = new LinearLayout(this);
		setContentView(linearLayout);
		AdHelper.showAdMob(this);
	}
}
