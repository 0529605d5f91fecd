/*
 * Parses config.json. a_3 parses the object and publishes its keywords and more fields into c's
 * shared statics. a, b and c then read the push, splash and banner arrays into as items. On a
 * parse failure a_3 returns early, leaving c untouched, and every list is empty.
 */
package g.c;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of config.json.
 */
public class e {
	private final String a;
	private JSONObject b;

	public e(String json) {
		a = json;
	}

	public void a_3() {
		try {
			b = new JSONObject(a);
		} catch (Exception ex) {
			return;
		}
		c.b_4 = a(b.optJSONArray("keywords"));
		// optString yields "" when the key is absent, so c.n is empty rather than null.
		c.n = b.optString("more");
	}

	/** push items */
	public List<as> a() {
		return a("push");
	}

	/** splash items */
	public List<as> b() {
		return a("splash");
	}

	/** banner items */
	public List<as> c() {
		return a("banner");
	}

	private List<as> a(String key) {
		List<as> items = new ArrayList<as>();
		// Before a successful a_3, b is null and every list comes back empty.
		JSONArray array = b == null ? null : b.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				as item = new as();
				item.c_2 = o.optString("name");
				// A missing weight reads as 0.
				item.a = o.optInt("weight");
				item.e = o.optString("noCountry");
				item.f = o.optString("yesCountry");
				items.add(item);
			}
		}
		return items;
	}

	/** A JSON array of strings, null when absent. */
	static String[] a(JSONArray array) {
		// The keywords, tags and packages of h and m share this helper. An absent array gives
		// null, not an empty array.
		if (array == null) {
			return null;
		}
		String[] strings = new String[array.length()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = array.optString(i);
		}
		return strings;
	}
}
