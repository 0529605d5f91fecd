/*
 * Parses one splash file; a_3 must come first. a returns null for bad JSON, otherwise an l with
 * package, image, tags and the packages list.
 */
package g.c;

import org.json.JSONObject;

/**
 * Parser of a splash file.
 */
public class m {
	private final String a;
	private JSONObject b;

	public m(String json) {
		a = json;
	}

	public void a_3() {
		try {
			b = new JSONObject(a);
		} catch (Exception ex) {
			b = null;
		}
	}

	public l a() {
		if (b == null) {
			return null;
		}
		l entry = new l();
		entry.d = b.optString("package");
		entry.b = b.optString("image");
		entry.d_2 = e.a(b.optJSONArray("tags"));
		entry.c_3 = e.a(b.optJSONArray("packages"));
		return entry;
	}
}
