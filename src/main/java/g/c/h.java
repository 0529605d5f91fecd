/*
 * Parses one push file; a_3 must come first. a returns null for bad JSON, otherwise a g_2 with
 * package, image, tags, title and text, where missing strings become empty.
 */
package g.c;

import org.json.JSONObject;

/**
 * Parser of a push file.
 */
public class h {
	private final String a;
	private JSONObject b;

	public h(String json) {
		a = json;
	}

	public void a_3() {
		try {
			b = new JSONObject(a);
		} catch (Exception ex) {
			b = null;
		}
	}

	public g_2 a() {
		if (b == null) {
			return null;
		}
		g_2 entry = new g_2();
		entry.b_3 = b.optString("package");
		entry.f = b.optString("image");
		entry.c_3 = e.a(b.optJSONArray("tags"));
		entry.d = b.optString("title");
		entry.e = b.optString("text");
		return entry;
	}
}
