/*
 * Downloads the archive, unpacks it into the files dir and removes the zip. When the archive held
 * config.json, it records the version and the extracted names, then has the application parse
 * config.json. Otherwise, or on any exception, analytics is started instead.
 */
package com.evnetia.star;

import android.text.TextUtils;

import g.c.ax;
import g.c.k;

import java.io.File;

class ZipDownloadTask implements Runnable {

	final BaseApplication application;
	final String url;
	final String version;

     ZipDownloadTask(BaseApplication baseApplication, String url, String version) {
		application = baseApplication;
		this.url = url;
		this.version = version;
	}

	@Override
	public void run() {
		try {
			// If the download fails, names stays null and the whole block is skipped, so neither
			// parsing nor initUmeng runs.
			String names = null;
			// The archive is read from "zipdata.zip" only when the download reports success.
			boolean success = k.a().a(url, null);
			if(success){
				names = "zipdata.zip";
			}
			if(!TextUtils.isEmpty(names)){
				File zip = application.getFileStreamPath(names);
				// Old files are deleted only once a non-empty archive is present, so a failed
				// download leaves them in place.
				if(zip.length()>0){
					application.deleteZip();
				}
				// Returns the comma-joined names of the extracted files. These are stored below as
				// the names setting, so a later start can check which files belong to the archive.
				String unzips = ax.a(zip, application.getFilesDir());
				// The zip is removed after extraction, whether or not config.json came out of it.
				zip.delete();
				
				File configs = new File(application.getFilesDir(), "config.json");
				// The version and file list are stored only when config.json came out of the
				// archive; otherwise analytics is still started.
				if(configs.exists()){
					application.getConfiguration().b(version);
					application.getConfiguration().c(unzips);
					application.parseZipDir("config.json",true);
				} else {
					application.initUmeng(BaseApplication.getInstance());
				}
			}
		} catch (Exception e) {
			application.initUmeng(BaseApplication.getInstance());
		}		
	}

}
