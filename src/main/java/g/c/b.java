/*
 * Wraps the private "configuration" SharedPreferences. It holds the archive version, "0.0" when
 * none is stored, and the comma-joined names, null when none are stored. commit writes each value
 * synchronously.
 */
package g.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored configuration: the archive's version and file names.
 */
public class b {
	private final SharedPreferences a;

	public b(Context context) {
		a = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
	}

	public String b_4() {
		return a.getString("version", "0.0");
	}

	public void b(String version) {
		a.edit().putString("version", version).commit();
	}

	public String c_2() {
		return a.getString("names", null);
	}

	public void c(String names) {
		a.edit().putString("names", names).commit();
	}
}
