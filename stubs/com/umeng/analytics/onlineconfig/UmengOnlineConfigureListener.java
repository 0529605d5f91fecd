// Stand-in for Umeng's online-parameter callback interface (the real SDK is served by no registry here).
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
