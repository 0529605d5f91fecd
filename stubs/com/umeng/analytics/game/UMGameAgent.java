// Stand-in for Umeng's game analytics and online-parameter server (the real SDK is served by no
// registry here). The app's file online_config.json plays the server; its values are kept in
// SharedPreferences, as a cached online config is, and the analytics calls only log.
package com.umeng.analytics.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.Scanner;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static UmengOnlineConfigureListener listener;

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "onKillProcess");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener onlineListener) {
		listener = onlineListener;
	}

	public static void updateOnlineConfig(Context context) {
		File file = new File(context.getFilesDir(), "online_config.json");
		JSONObject data;
		try {
			Scanner scanner = new Scanner(file, "UTF-8").useDelimiter("\\A");
			data = new JSONObject(scanner.hasNext() ? scanner.next() : "");
			scanner.close();
		} catch (Exception e) {
			Log.i(TAG, "no online config: " + e);
			return;
		}
		SharedPreferences.Editor editor = preferences(context).edit().clear();
		Iterator<String> keys = data.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			editor.putString(key, data.optString(key));
		}
		editor.commit();
		// Here the listener runs before updateOnlineConfig returns, on the calling thread, while
		// the real SDK reports after an asynchronous fetch from its server.
		if (listener != null) {
			listener.onDataReceived(data);
		}
	}

	public static String getConfigParams(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}
}
