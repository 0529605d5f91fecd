/*
 * Turns a JSON object string into a string map. Any parse failure, such as blank or malformed
 * input, happens before a key is added, so the result is empty.
 */
package g.c;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class br {
	/**
	 * The op_ctrl value, a JSON object, as a map; empty when blank or bad.
	 */
	public static Map<String, String> a(String json) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject o = new JSONObject(json);
			Iterator<String> keys = o.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// optString turns non-string values into their text form.
				map.put(key, o.optString(key));
			}
		} catch (Exception e) {
		}
		return map;
	}
}
