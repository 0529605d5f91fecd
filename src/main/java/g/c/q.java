/*
 * Sets j's current activity without touching ads or analytics.
 */
package g.c;

import android.app.Activity;

public class q {
	/**
	 * Makes the activity the one j shows over.
	 */
	public static void a(Activity activity) {
		j.a_1 = activity;
	}
}
