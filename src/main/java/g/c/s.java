/*
 * Debug log under tag "SDK", with the label in front of the message.
 */
package g.c;

import android.util.Log;

public class s {
	public static void a(String msg, String label) {
		Log.d("SDK", label + msg);
	}
}
