/*
 * Creates the bitmapcache and config folders under the app's files dir and keeps their paths in
 * statics. It also holds the more-games list, which initAppData replaces with the items parsed
 * from a JSON array.
 */
package com.evnetia.star;

import g.c.au;
import g.c.d;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application a game names in its manifest.
 */
public class GameApplication extends BaseApplication {
	/** folders under the files dir: cached images, and the cfg file of MonitorReceiver */
	public static String BITMAPCACHE;
	public static String CONFIG;

	/** the more-games list */
	public volatile List<au> moreGames = new ArrayList<au>();

	@Override
	public void onCreate() {
		// Both paths are assigned before super.onCreate() runs, so startup code in the base class
		// already sees them.
		BITMAPCACHE = folder("bitmapcache");
		CONFIG = folder("config");
		super.onCreate();
	}

	private String folder(String name) {
		File dir = new File(getFilesDir(), name);
		// The mkdirs result is ignored; a folder that already exists leaves the path usable on
		// every start.
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * A malformed string gives the parser a null array, so the list becomes empty rather than
	 * throwing. The whole list is swapped in one volatile write.
	 */
	public void initAppData(String json) {
		d parser = new d(json);
		parser.a_3();
		moreGames = parser.a();
	}
}
