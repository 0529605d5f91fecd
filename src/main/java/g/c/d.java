/*
 * Parses the more-games JSON array. a_3 must run first to build the array; a then maps each object
 * element to an au with name, package and image, skipping non-objects. Bad JSON gives an empty
 * list.
 */
package g.c;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of the more-games file.
 */
public class d {
	private final String a;
	private JSONArray b;

	public d(String json) {
		a = json;
	}

	public void a_3() {
		try {
			b = new JSONArray(a);
		} catch (Exception ex) {
			b = null;
		}
	}

	public List<au> a() {
		List<au> items = new ArrayList<au>();
		for (int i = 0; b != null && i < b.length(); i++) {
			JSONObject o = b.optJSONObject(i);
			if (o != null) {
				au item = new au();
				item.a = o.optString("name");
				item.d = o.optString("package");
				item.b = o.optString("image");
				items.add(item);
			}
		}
		return items;
	}
}
