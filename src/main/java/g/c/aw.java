/*
 * Plain-text sharing: builds an ACTION_SEND intent with subject and text and opens it through a
 * chooser titled with the subject.
 */
package g.c;

import android.app.Activity;
import android.content.Intent;

/**
 * Sharing through an ACTION_SEND chooser.
 */
public class aw {
	public static void a(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, subject));
	}

	public static void a(Activity activity, String subject, String msg, String level) {
		// Joins msg and level with one space, so "Score" and "5" share as "Score 5".
		a(activity, subject, msg + " " + level);
	}

	public static void a(Activity activity, String note) {
		// The note serves as both subject and text.
		a(activity, note, note);
	}
}
