/*
 * Runs when the online parameters arrive. It first re-applies the banner switch if a banner was
 * requested, then compares the stored archive version with the new zip version to decide whether
 * to download the archive again.
 */
package com.evnetia.star;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import g.c.c;
import g.c.j;

import org.json.JSONObject;

class OnlineConfigListener implements UmengOnlineConfigureListener {

	final BaseApplication application;

     OnlineConfigListener(BaseApplication baseApplication) {
		application = baseApplication;
	}

	@Override
	public void onDataReceived(JSONObject data) {

		
		// Message 121 is handled by j's main-looper handler, so any banner view changes happen on
		// the main thread whatever thread calls this.
		if(c.j_3){
			j.a_14.sendEmptyMessage(121);
		}
	
		// delete is reset on every callback and set only when the stored version is not "0.0" and
		// differs from a non-null new version code.
		boolean newVersion = true;
		String version = application.getConfiguration().b_4();
		application.delete = false;
		// Stored "2" with new "3" sets delete and downloads. Stored "2" with new "2", or with
		// null, downloads nothing.
		if(!"0.0".equals(version)) {
			String newVersionCode = application.getNewZipVersion();
			if(newVersionCode!=null && !version.equals(newVersionCode)) {
				application.delete = true;
			} else {
				newVersion = false;
			}
		}
		
		// A download starts for version "0.0" or a differing version code.
		if(newVersion) {
			application.autoDownZip();
		}

	}

}
