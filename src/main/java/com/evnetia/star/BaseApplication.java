/*
 * Keeps the app's promotion data in memory and picks what to show from it: a banner tag, a splash
 * entry or a notification, each chosen at random in proportion to an integer weight read from
 * parsed config files. parseZipDir reads config.json and the per-item files on the five-thread
 * pool and fills paired lists, in which splashItems[i] goes with splash[i] and pushItems[i] with
 * push[i], then ranks and filters them. The filters test fields copied from each item into its
 * paired entry, so both lists of a pair drop the same positions. onCreate must run first, since it
 * sets the static instance and the configuration that the file and version checks read.
 */
package com.evnetia.star;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.umeng.analytics.game.UMGameAgent;

import g.c.as;
import g.c.au;
import g.c.ax;
import g.c.b;
import g.c.br;
import g.c.bs;
import g.c.c;
import g.c.d;
import g.c.e;
import g.c.g_2;
import g.c.h;
import g.c.k;
import g.c.l;
import g.c.m;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {
	/**
	 * Every background job, including downloads and config parsing, runs on these five threads
	 * through submit; onTerminate shuts the pool down.
	 */
	private ExecutorService executors = Executors.newFixedThreadPool(5);

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static BaseApplication app = null;
	/**
	 * Built in onCreate from the application context; initItems, initLocalFiles and deleteZip read
	 * the stored version and file names from it.
	 */
	public b configuration;

	/**
	 * deleteZip does nothing while this stays false.
	 */
	boolean delete = false;

	/**
	 * Resets three static flags of c on each new instance; c.c_3 later guards initUmeng so it runs
	 * once, and c.b_5 turns true when splash parsing ends.
	 */
	public BaseApplication() {
		c.b_5 = false;
		c.c_3 = false;
		c.d_3 = false;
	}


	/**
	 * Parallel to splash by index: position i of each list describes the same item, so every
	 * removal and sort must touch both lists alike.
	 */
	protected List<as> splashItems  = Collections.synchronizedList(new ArrayList<as>());
	protected List<l> splash  = Collections.synchronizedList(new ArrayList<l>());
	/**
	 * Parallel to push by index in the same way; the pick methods choose a position from the
	 * weights here and return the entry at that position in push.
	 */
	protected List<as> pushItems = Collections.synchronizedList(new ArrayList<as>());
	protected List<g_2> push = Collections.synchronizedList(new ArrayList<g_2>());
	/**
	 * Refilled by parseZipDir from the file named by the last path segment of c.n.
	 */
	protected List<au> gameItems = Collections.synchronizedList(new ArrayList<au>());

	/**
	 * Rereads and parses config.json from the files directory on every call, so it reflects the
	 * latest unpacked config.
	 */
	public List getBannerAdList() {
		e parser = new e(getJsonString("config.json"));
		parser.a_3();
		return parser.c();
	}

	/**
	 * Keeps items whose c_2 is non-empty and passes ax.a_7, builds running totals of their weights
	 * and returns the c_2 of the first item whose total exceeds the value from bs.a. For weights
	 * 2, 3 and 5 the totals are 2, 5 and 10, so a value of 4 selects the second item. Returns null
	 * when the list is null or no item qualifies.
	 */
	public String currentBannerAd() {

		String tagName = null;

		List<as> items =getBannerAdList();

		if(items !=null){

			List<as> currItems = new ArrayList<as>(4);
			for(int i = 0; i < items.size(); i++) {
				as item = items.get(i);
				if(item!=null) {
					String platform = item.c_2;
					if(!TextUtils.isEmpty(platform)) {
						if(ax.a_7(platform)) {
							currItems.add(item);
						}
					}
				}
			}

			int[] weights = new int[currItems.size()];
			int value = 0;
			for (int i = 0; i < weights.length; i++) {
				as item = currItems.get(i);
				value += item.a;
				weights[i] = value;
			}
			int randVal = bs.a(value);
			for (int i = 0; i < weights.length; i++) {
				if(weights[i]>randVal) {
					tagName = currItems.get(i).c_2;
					break;
				}
			}

		}

		return tagName;

	}


	/**
	 * Always returns an empty string.
	 */
	public String currentGameAd() {

		return "";

	}

	public static BaseApplication getInstance() {

		return app;

	}

	/**
	 * Prunes pushItems and push in place (installed packages, then country rules) before picking,
	 * so the removals persist for later calls. The weight sum is scaled by a random fraction in
	 * [0, 1) and weights are subtracted in order until the rest reaches zero or below; for weights
	 * 1 and 3 with fraction 0.5 the start is 2, left 1 after the first and -2 after the second, so
	 * index 1 wins. That index is read from push, so both lists must still line up; an entry whose
	 * b_3 is "empty" yields null.
	 */
	public g_2 currentNotification() {

		g_2 item = null;
		if(pushItems!=null && pushItems.size()>0){
			this.filterInstallPackages(1);
			this.filterCountriesPush();

			double sum = 0;
			double value = 0;
			for (int i = 0; i < pushItems.size(); i++) {
				as cmsData = pushItems.get(i);
				sum += cmsData.a;
			}
			Random rand = new Random();
			double d = rand.nextDouble();
			value = sum * d;
			int currItem = -1;
			Iterator<as> it = pushItems.iterator();
			while(it.hasNext()){

				currItem++;
				as cmsData = it.next();
				double r = cmsData.a;
				value = value - r;
				if(value<=0){
					break;
				}

			}
			if(currItem>=0 && currItem<push.size()){
				item = push.get(currItem);
				if("empty".equals(item.b_3)){
					item = null;
				}
			} else {
				item = null;
			}
		}
		return item;

	}

	/**
	 * Same pruning as currentNotification, then the pick runs on copies that leave out every
	 * package named in filedPackages, which must not be null when pushItems is non-empty.
	 */
	public g_2 currentNotification(List<String> filedPackages) {

		g_2 item = null;
		if(pushItems!=null && pushItems.size()>0){
			this.filterInstallPackages(1);
			this.filterCountriesPush();
			item = this.filterNotPushPackages(filedPackages);
		}
		return item;

	}

	/**
	 * Drops every item whose package is installed from both lists, permanently, then draws an
	 * integer below the weight total. With weights 2 and 3 the totals are 2 and 5: draws 0 to 2
	 * return the first entry and 3 to 4 the second. Band matches return their entry directly; only
	 * the fallback, a random index used when no band matched, turns an "empty" d or a null d_2
	 * into null.
	 */
	public l currentSplash() {

		l entry = null;

		if(splashItems !=null && splashItems.size()>0){
			int size = splashItems.size();
			// 首先检查是否有跳转的小游戏已经安装了
			List<Integer> r = new ArrayList<Integer>();
			for (int i = 0; i < size; i++) {
				as item = splashItems.get(i);
				String packageName = item.d;
				ApplicationInfo info = null;
				try {
					// getApplicationInfo throws when the package is absent, so info stays null and
					// the item is kept.
					info = getApplicationContext().getPackageManager().getApplicationInfo(packageName, 0);
				} catch (Exception e) {
				}
				if(info!=null){
					r.add(i);
				}
			}
			// remove from the highest index down so earlier removals don't shift later ones
			for (int i = r.size() - 1; i >= 0; i--) {
				int index = r.get(i);
				// r holds indexes found in splashItems; removing the same index from splash relies
				// on both lists lining up.
				splashItems.remove(index);
				splash.remove(index);
			}

			size = splashItems.size();
			int[] weights = new int[size];

			int value = 0;
			for (int i = 0; i < weights.length; i++) {
				as item = splashItems.get(i);
				value += item.a;
				weights[i] = value;
			}

			// No item left or no weight: nothing to pick.
			if(value <= 0){
				return null;
			}
			Random rand = new Random();
			// nextInt needs a positive bound, which the check above guarantees.
			int randVal = rand.nextInt(value);
			for (int i = 0; i < size; i++) {
				if(i==0){
					if(randVal <= splashItems.get(i).a){
						return splash.get(i);
					}
				}
				if(i < size - 1 && randVal > weights[i] && randVal<= weights[i + 1]){
					return splash.get(i + 1);
				}
			}
			int index = rand.nextInt(splashItems.size());
			entry = splash.get(index);
			if("empty".equals(entry.d)){
				entry = null;
			} else {
				if(entry.d_2==null){
					entry = null;
				}
			}

		}
		return entry;

	}

	/**
	 * Order matters: the static instance and the configuration must exist before initItems, which
	 * reads the stored version through getConfiguration.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		app = this;

		configuration = new b(this.getApplicationContext());
		initItems();

	}

	/**
	 * Queued tasks may still finish after shutdown, but no new ones are accepted; errors here are
	 * ignored.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		try {
			executors.shutdown();
		} catch (Exception e) {
		}
	}

	/**
	 * The task gets its download location from the online parameter "zip_url" and its version from
	 * "zip_version".
	 */
	public void autoDownZip() {
		submit(new ZipDownloadTask(this, UMGameAgent.getConfigParams(this, "zip_url"), getNewZipVersion()));
	}

	/**
	 * Only acts once OnlineConfigListener has set delete; names is the comma-separated list of
	 * unzipped files.
	 */
	public void deleteZip() {
		if(delete) {
			String names = getConfiguration().c_2();
			if(names!=null){
				String[] zipnames = names.split(",");
				for (int i = 0; i < zipnames.length; i++) {
					try {
						String zipname = zipnames[i];
						File file = new File(getFilesDir(), zipname);
						if(file.exists()){
							file.delete();
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * The cache name is "img-" plus the hash of the part after the last slash, or of the whole
	 * path when no slash follows the first character, so any two URLs ending in "/pic.png" share
	 * one file. Nothing is queued when that file already exists.
	 */
	public void downloadResources(String path) {
		if(path==null || path.trim().length()==0){
			return;
		}
		final String url = path;
		int hashcode = url.hashCode();
		String target = GameApplication.BITMAPCACHE + File.separator + "img-" + hashcode;
		int index = url.lastIndexOf('/');
		if(index>0){
			String filename = url.substring(index + 1);
			hashcode = filename.hashCode();
			target = GameApplication.BITMAPCACHE + File.separator + "img-" + hashcode;
		}
		File cached = new File(target);
		if(!cached.exists()) {
			final String destination = target;
			submit(new Runnable() {

				@Override
				public void run() {
					try {
						String source = destination;
						// The call returns a success flag; a zero-length result is deleted so a
						// later call finds no cache file and tries again.
						boolean success = k.a().a(url, destination);
						if(!success) {
							source = null;
						}
						if(!TextUtils.isEmpty(source)) {
							File file = new File(source);
							if (file.length()==0){
								if (file.exists()){
									file.delete();
								}
							} else {
								file.renameTo(new File(destination));
							}
						}
					} catch (Exception e) {
					}
				}

			});
		}
	}

	/**
	 * Two rules per item: when e is non-empty the item is kept only if the default locale string,
	 * such as en_US, equals one entry ignoring case; otherwise, when f is non-empty, it is dropped
	 * if the locale equals one entry. Entries are not trimmed, so "en_US, fr_FR" never matches
	 * fr_FR. The splash loop applies the same rules to f and g, which parseZipDir copied from e
	 * and f.
	 */
	public void filterCountriesSplash() {
		// Each list is locked while its iterator removes items, as iteration over a synchronized
		// list requires.
		synchronized (splashItems) {
			Iterator<as> it = splashItems.iterator();
			while(it.hasNext()){
				as item = it.next();
				boolean r = false;
				if(!TextUtils.isEmpty(item.e)){
					String noCountry = item.e;
					String[] countries = noCountry.split(",");
					r = true;
					String country = Locale.getDefault().toString();
					for (int i = 0; i < countries.length; i++) {
						String str = countries[i];
						if(!TextUtils.isEmpty(str)){
							if(str.equalsIgnoreCase(country)){
								r = false;
							}
						}
					}
				} else {
					if(!TextUtils.isEmpty(item.f)){
						r = false;
						String yesCountry = item.f;
						String[] countries = yesCountry.split(",");
						String country = Locale.getDefault().toString();
						for (int i = 0; i < countries.length; i++) {
							String str = countries[i];
							if(!TextUtils.isEmpty(str)){
								if(str.equalsIgnoreCase(country)){
									r = true;
								}
							}
						}
					}
				}
				if(r){
					it.remove();
				}
			}
		}
		synchronized (splash) {
			Iterator<l> it = splash.iterator();
			while(it.hasNext()){
				l entry = it.next();
				boolean r = false;
				if(!TextUtils.isEmpty(entry.f)){
					String noCountry = entry.f;
					String[] countries = noCountry.split(",");
					r = true;
					String country = Locale.getDefault().toString();
					for (int i = 0; i < countries.length; i++) {
						String str = countries[i];
						if(!TextUtils.isEmpty(str)){
							if(str.equalsIgnoreCase(country)){
								r = false;
							}
						}
					}
				} else {
					if(!TextUtils.isEmpty(entry.g)){
						r = false;
						String yesCountry = entry.g;
						String[] countries = yesCountry.split(",");
						String country = Locale.getDefault().toString();
						for (int i = 0; i < countries.length; i++) {
							String str = countries[i];
							if(!TextUtils.isEmpty(str)){
								if(str.equalsIgnoreCase(country)){
									r = true;
								}
							}
						}
					}
				}
				if(r){
					it.remove();
				}
			}
		}
	}

	/**
	 * Same rules as filterCountriesSplash: pushItems uses e and f, push uses h and i, which
	 * parseZipDir copied from e and f.
	 */
	public void filterCountriesPush() {
		synchronized (pushItems) {
			Iterator<as> it = pushItems.iterator();
			while(it.hasNext()){
				as item = it.next();
				boolean r = false;
				if(!TextUtils.isEmpty(item.e)){
					String noCountry = item.e;
					String[] countries = noCountry.split(",");
					r = true;
					String country = Locale.getDefault().toString();
					for (int i = 0; i < countries.length; i++) {
						String str = countries[i];
						if(!TextUtils.isEmpty(str)){
							if(str.equalsIgnoreCase(country)){
								r = false;
							}
						}
					}
				} else {
					if(!TextUtils.isEmpty(item.f)){
						r = false;
						String yesCountry = item.f;
						String[] countries = yesCountry.split(",");
						String country = Locale.getDefault().toString();
						for (int i = 0; i < countries.length; i++) {
							String str = countries[i];
							if(!TextUtils.isEmpty(str)){
								if(str.equalsIgnoreCase(country)){
									r = true;
								}
							}
						}
					}
				}
				if(r){
					it.remove();
				}
			}
		}
		synchronized (push) {
			Iterator<g_2> it = push.iterator();
			while(it.hasNext()){
				g_2 notification = it.next();
				boolean r = false;
				if(!TextUtils.isEmpty(notification.h)){
					String noCountry = notification.h;
					String[] countries = noCountry.split(",");
					r = true;
					String country = Locale.getDefault().toString();
					for (int i = 0; i < countries.length; i++) {
						String str = countries[i];
						if(!TextUtils.isEmpty(str)){
							if(str.equalsIgnoreCase(country)){
								r = false;
							}
						}
					}
				} else {

					if(!TextUtils.isEmpty(notification.i)){
						r = false;
						String yesCountry = notification.i;
						String[] countries = yesCountry.split(",");
						String country = Locale.getDefault().toString();
						for (int i = 0; i < countries.length; i++) {
							String str = countries[i];
							if(!TextUtils.isEmpty(str)){
								if(str.equalsIgnoreCase(country)){
									r = true;
								}
							}
						}
					}
				}
				if(r){
					it.remove();
				}
			}
		}
	}

	/**
	 * If any name listed in the configuration is missing from the files directory, every listed
	 * file is deleted and the zip is fetched again; otherwise config.json is parsed locally. For
	 * "a.json,b.json" with b.json absent the redownload runs; a null list counts as complete.
	 */
	public void initLocalFiles(){
		boolean redown = false;
		String names = getConfiguration().c_2();
		if(names!=null){
			String[] zipnames = names.split(",");
			for (int i = 0; i < zipnames.length; i++) {
				try {
					String zipname = zipnames[i];
					File file = new File(getFilesDir(), zipname);
					if(!file.exists()){
						redown = true;
					}
				} catch (Exception e) {
				}
			}
		}

		if (redown) {
			if(names!=null){
				String[] zipnames = names.split(",");
				for (int i = 0; i < zipnames.length; i++) {
					try {
						String zipname = zipnames[i];
						File file = new File(getFilesDir(), zipname);
						if(file.exists()){
							file.delete();
						}
					} catch (Exception e) {
					}
				}
			}
			autoDownZip();
		} else {
			parseZipDir("config.json",false);
		}
	}

	/**
	 * Reads from the app's private files directory and joins lines with no separator. Returns ""
	 * for an empty name or any read error, so parsers get an empty string rather than null.
	 */
	public String getJsonString(String fileName) {

		String json = "";
		if(TextUtils.isEmpty(fileName)){
			return json;
		}
		File file = getFileStreamPath(fileName);
		if(file!=null){
			try {
				Scanner scanner = new Scanner(file,"UTF-8");
				StringBuilder sb = new StringBuilder();
				while (scanner.hasNextLine()) {
					String strNextLine = scanner.nextLine();
					sb.append(strNextLine);
				}
				json = sb.toString();
				scanner.close();
			} catch (Exception e) {
			}
		}
		return json;

	}

	public b getConfiguration() {
		return configuration;
	}

	/**
	 * Tasks queue on the five-thread pool; once onTerminate has shut it down, execute rejects new
	 * ones.
	 */
	public void submit(Runnable runnable) {

		executors.execute(runnable);

	}

	/**
	 * Returns the first entry in splash whose d equals packageName, or null.
	 */
	public l getSplash(String packageName) {
		if(splash != null && splash.size()>0){
			Iterator<l> it = splash.iterator();
			while(it.hasNext()){
				l entry = it.next();
				if(entry.d.equals(packageName)){
					return entry;
				}
			}

		}
		return null;
	}

	/**
	 * Type 0 prunes splashItems and splash, type 1 pushItems and push; any other value does
	 * nothing. getPackageInfo throws when a package is absent, so only installed packages reach
	 * it.remove().
	 */
	private void filterInstallPackages(int type){
		int currentCount = 0;
		if(type==0){
			synchronized (splashItems) {
				Iterator<as> it = splashItems.iterator();
				while(it.hasNext()){
					as item = it.next();
					try {
						getPackageManager().getPackageInfo(item.d, 0);
						it.remove();
					} catch (Exception e) {
					}
				}
			}
			synchronized (splash) {
				Iterator<l> it = splash.iterator();
				while(it.hasNext()){
					l entry = it.next();
					try {
						getPackageManager().getPackageInfo(entry.d, 0);
						it.remove();
					} catch (Exception e) {
					}
				}
			}

			// A second pass walks both splash lists together and drops the pair when any name in
			// the entry's c_3 array is installed, since getInstallerPackageName throws for an
			// absent package. Locks are taken in the order splashItems, then splash.
			synchronized (splashItems) {
				synchronized (splash) {
					Iterator<l> it0 = splash.iterator();
					Iterator<as> it = splashItems.iterator();

					while(it0.hasNext() && it.hasNext()) {
						l entry = it0.next();
						it.next();
						if(entry.c_3!=null) {
							for (int i = 0; i < entry.c_3.length; i++) {
								if(!TextUtils.isEmpty(entry.c_3[i])) {
									try {
										getPackageManager().getInstallerPackageName(entry.c_3[i]);
										it0.remove();
										it.remove();
										break;
									} catch (Exception e) {
									}
								}
							}
						}
					}
				}
			}

		} else {
			if(type==1){
				synchronized (pushItems) {
					Iterator<as> it = pushItems.iterator();
					while(it.hasNext()){
						as item = it.next();
						try {
							getPackageManager().getPackageInfo(item.d, 0);
							it.remove();
						} catch (Exception e) {
						}
					}
				}
				synchronized (push) {
					Iterator<g_2> it = push.iterator();
					while(it.hasNext()){
						g_2 notification = it.next();
						try {
							getPackageManager().getPackageInfo(notification.b_3, 0);
							it.remove();
						} catch (Exception e) {
						}
					}
				}
				for (int i = 0; i < pushItems.size(); i++) {
					as item = pushItems.get(i);
					if(item!=null){
						currentCount = i;
					}
				}
				for (int i = 0; i < push.size(); i++) {
					g_2 notification = push.get(i);
					if(notification!=null){
						currentCount = i;
					}
				}
			}
		}
	}

	/**
	 * The copies leave this.pushItems and this.push unchanged; matching uses d on items and b_3 on
	 * entries, the package parseZipDir copied between them, so both copies drop the same
	 * positions. The weighted pick then works as in currentNotification.
	 */
	private g_2 filterNotPushPackages(List<String> filedPackages){

		List<as> pushItems = new ArrayList<as>();
		Iterator<as> it = this.pushItems.iterator();

		while(it.hasNext()){
			as entry = it.next();
			boolean find = false;

			Iterator<String> itPackage = filedPackages.iterator();
			while(itPackage.hasNext()){
				String packageName = itPackage.next();
				if(entry.d!=null && entry.d.equals(packageName)){
					find = true;
					break;
				}
			}

			if(!find){
				pushItems.add(entry);
			}

		}
		List<g_2> push = new ArrayList<g_2>();
		Iterator<g_2> iterator = this.push.iterator();
		while(iterator.hasNext()){
			g_2 entry = iterator.next();
			boolean find = false;
			Iterator<String> itPackage = filedPackages.iterator();
			while(itPackage.hasNext()){
				String packageName = itPackage.next();
				if(entry.b_3!=null && entry.b_3.equals(packageName)){
					find = true;
					break;
				}
			}
			if(!find){
				push.add(entry);
			}

		}

			double sum = 0;
			double value = 0;
			for (int i = 0; i < pushItems.size(); i++) {
				as cmsData = pushItems.get(i);
				sum += cmsData.a;
			}
			Random rand = new Random();
			double d = rand.nextDouble();
			value = sum * d;
			int currItem = -1;
			Iterator<as> itAd = pushItems.iterator();
			while(itAd.hasNext()){

				currItem++;
				as cmsData = itAd.next();
				double r = cmsData.a;
				value = value - r;
				if(value<=0){
					break;
				}
			}

		g_2 notification = null;
		if(currItem>=0 && currItem<push.size()){
			notification = push.get(currItem);
			if("empty".equals(notification.b_3)){
				notification = null;
			}
		} else {
			notification = null;
		}
		return notification;
	}

	/**
	 * Runs only when c.b_4 has entries. Each pass sets an item's b to its tag hit count, copies it
	 * to the paired entry's c, saves the old weight in c and multiplies the weight by one plus the
	 * hits; the pass repeats once per entry of c.b_4, so weight 4 with one hit and two entries
	 * becomes 8 and then 16.
	 */
	public void sortSplash() {
		if(c.b_4!=null && c.b_4.length>0){
			for (int j = 0; j < c.b_4.length; j++) {
				for (int i = 0; i < splashItems.size(); i++) {
					as item = splashItems.get(i);
					item.b = hit(c.b_4, item.a_5);
					splash.get(i).c = item.b;
					item.c = item.a;
					item.a = item.a + item.a*item.b;
				}
			}
			// Collections.sort is stable and both keys hold the same counts, so equal counts keep
			// their order and the two lists stay paired, highest count first.
			Collections.sort(splashItems, new Comparator<as>() {
				@Override
				public int compare(as left, as right) {
					return -(left.b - right.b);
				}
			});
			Collections.sort(splash, new Comparator<l>() {
				@Override
				public int compare(l left, l right) {
					return -(left.c - right.c);
				}
			});
		}
	}

	/**
	 * The outer task parses config.json and reads the "op_ctrl" online parameter, whose "launch"
	 * value goes to c.q; the inner task, queued behind it, rebuilds the splash, game and push
	 * lists.
	 */
	public void parseZipDir(final String configName, final boolean remote){
		submit(new Runnable() {
			@Override
			public void run() {
				String jsonString = getJsonString(configName);
				final e splashParser = new e(jsonString);
				splashParser.a_3();

				Map<String, String> ctrl = br.a(UMGameAgent.getConfigParams(BaseApplication.this, "op_ctrl"));
				if(ctrl !=null && ctrl.size() >0){
					if(ctrl.get("launch")!=null){
						c.q = ctrl.get("launch");
					}
				}

				BaseApplication.this.submit(new Runnable() {
					@Override
					public void run() {

						int size = 0;
						BaseApplication.this.splashItems.clear();
						BaseApplication.this.splashItems.addAll(splashParser.b());
						// 闪屏
						BaseApplication.this.splash.clear();
						size = BaseApplication.this.splashItems.size();
						// Each item's file, named by c_2, yields an entry whose package and tag
						// array are copied back to the item and which receives the item's two
						// country fields, so later filters can test either list.
						for (int i = 0; i < size; i++) {
							as item = null;
							try {
								item = BaseApplication.this.splashItems.get(i);
								String filename = item.c_2;
								String jsonString = getJsonString(filename);
								m parser = new m(jsonString);
								parser.a_3();
								l entry = parser.a();
								if(entry!=null){
									item.d = entry.d;
								}
								if(entry!=null){
									item.a_5 = entry.d_2;
								}
								// A null entry throws here and falls into the catch below, which
								// drops the item.
								entry.f = item.e;
								entry.g = item.f;
								if(entry!=null && !TextUtils.isEmpty(entry.b) && entry.b.startsWith("http://")){
									// 下载资料

									BaseApplication.this.downloadResources(entry.b);
								}
								BaseApplication.this.splash.add(entry);
							} catch (Exception e) {
								// An unreadable file drops its item, so both lists keep sharing positions.
								BaseApplication.this.splashItems.remove(i--);
								size--;
							}
						}
						// Ranking runs before the installed and country filters, and c.b_5 is set
						// only after both.
						sortSplash();
						filterInstallPackages(0);
						filterCountriesSplash();
						c.b_5 = true;
						if(!TextUtils.isEmpty(c.n)){
							String cms = "apps.more";
							// Without a slash in c.n the game list file stays "apps.more".
							int index = c.n.lastIndexOf("/");
							if(index>=0){
								cms = c.n.substring(index+1);
							}
							String jsonString = BaseApplication.this.getJsonString(cms);
							d parser = new d(jsonString);
							parser.a_3();
							BaseApplication.this.gameItems.clear();
							BaseApplication.this.gameItems.addAll(parser.a());
							size = BaseApplication.this.gameItems.size();
							for (int i = 0; i < size; i++) {
								au item = BaseApplication.this.gameItems.get(i);
								// 下载资料
								if(!TextUtils.isEmpty(item.b) && item.b.startsWith("http://")){
									BaseApplication.this.downloadResources(item.b);
								}
							}
							// getApplicationContext returns the Application itself, so this holds
							// when the running Application is a GameApplication.
							if(BaseApplication.this.getApplicationContext() instanceof GameApplication){
								((GameApplication) BaseApplication.this.getApplicationContext()).initAppData(jsonString);
							}
						}


						// 通知栏 拉起小游戏

						BaseApplication.this.pushItems.clear();
						// Push lists are rebuilt like the splash ones, with b_3 and c_3 copied
						// back to each item and e and f copied into h and i.
						BaseApplication.this.pushItems.addAll(splashParser.a());
						BaseApplication.this.push.clear();
						size = BaseApplication.this.pushItems.size();
						for (int i = 0; i < size; i++) {
							as item = null;
							try {
								item = BaseApplication.this.pushItems.get(i);
								String filename = item.c_2;
								String jsonString = getJsonString(filename);
								h parser = new h(jsonString);
								parser.a_3();
								g_2 entry = parser.a();
								if(entry!=null){
									item.d = entry.b_3;
								}
								if(entry!=null){
									item.a_5 = entry.c_3;
								}
								entry.h = item.e;
								entry.i = item.f;
								if(entry!=null && !TextUtils.isEmpty(entry.f) && entry.f.startsWith("http://")){
									BaseApplication.this.downloadResources(entry.f);
								}
								BaseApplication.this.push.add(entry);
							} catch (Exception e) {
								BaseApplication.this.pushItems.remove(i--);
								size--;
							}
						}

						// Starts the analytics setup only if initItems has not already done it.
						if(!c.c_3) {
							initUmeng(BaseApplication.getInstance());
							c.c_3 = true;
						}
					}
				});

			}
		});
	}

	/**
	 * Counts every case-insensitive match between a trimmed keyword and a trimmed tag; queue "
	 * a","b" and tags "B","b" give 2. A null array or element makes the count 0.
	 */
	private int hit(String[] queue, String[] tags) {
		int hit = 0;
		try {
			for (int i = 0; i < queue.length; i++) {
				String keyword = queue[i];
				keyword = keyword.trim();
				for (int j = 0; j < tags.length; j++) {
					String tag = tags[j];
					if(keyword.equalsIgnoreCase(tag.trim())){
						hit++;
					}
				}
			}
		} catch (Exception e) {
			hit = 0;
		}
		return hit;
	}

	/**
	 * initItems treats a null result as no newer version.
	 */
	final String getNewZipVersion(){
		return UMGameAgent.getConfigParams(this, "zip_version");
	}

	/**
	 * A stored version of "0.0", or a remote version that is non-null and different, counts as
	 * new: then only the analytics setup starts here; otherwise the stored files are checked
	 * through initLocalFiles. Stored 1.2 with remote 1.2 uses the local files.
	 */
	private void initItems() {
		boolean newVersion = true;
		String version = getConfiguration().b_4();
		if(!"0.0".equals(version)) {
			String newVersionCode = getNewZipVersion();
			if(newVersionCode==null || version.equals(newVersionCode)) {
				newVersion = false;
			}
		}
		if(newVersion) {
			if(!c.c_3) {
				initUmeng(this);
				c.c_3 = true;
			}
		} else {
			if(getApplicationContext() instanceof GameApplication){
				((GameApplication) getApplicationContext()).initLocalFiles();
			}
		}
	}

	/**
	 * The listener is set before updateOnlineConfig so the fetched parameters reach it.
	 */
	public void initUmeng(Application application) {
		UMGameAgent.init(application);
		UMGameAgent.setOnlineConfigureListener(new OnlineConfigListener(this));
		UMGameAgent.updateOnlineConfig(application);
	}

	/**
	 * Builds c.a_8 by insertion, placing each item before the first with a strictly smaller
	 * weight, so it ends highest first with ties in input order; then removes weight -1 and items
	 * failing ax.a_7.
	 */
	public String currentBannerAdBack() {
		String tagName = "";
		List<as> items =getBannerAdList();

		if(items==null){
			return null;
		}
		//排序
		c.a_8 = new ArrayList<as>();
		//元素排序
		for(int i= 0;i < items.size();i++){
			if(c.a_8.size() != 0){
				int j = c.a_8.size();
				for(int k = 0; k < c.a_8.size(); k++) {
					if(items.get(i).a > c.a_8.get(k).a){
						c.a_8.add(k,items.get(i));
						break;
					}
				}
				if(j == c.a_8.size()) {
					c.a_8.add(items.get(i));
				}
			} else {
				c.a_8.add(items.get(i));
			}
		}

		for (int i = 0; i < c.a_8.size(); i++) {
			//判断是否存在且可以用
			if(c.a_8.get(i).a ==-1) {
				c.a_8.remove(i);
				i--;
			}
		}
		for (int i = 0; i < c.a_8.size(); i++) {

			if(!ax.a_7(c.a_8.get(i).c_2)) {
				c.a_8.remove(i);
				i--;
			}
		}

		// The weighted pick runs on the full list, not c.a_8, summing only positive weights; for
		// weights 5, 2 and -1 the sum is 7, and a fraction of 0.5 gives 3.5, which the first
		// weight takes below zero, so the first tag wins.
		if(items !=null && items.size()>0){
			double sum = 0;
			double value = 0;
			for (int i = 0; i < items.size(); i++) {
				as cmsData = items.get(i);
				if(cmsData.a>0){
					sum += cmsData.a;
				}
			}
			Random rand = new Random();
			double d = rand.nextDouble();
			value = sum * d;
			Iterator<as> it = items.iterator();
			while(it.hasNext()){
				as cmsData = it.next();
				double r = cmsData.a;
				value = value - r;
				if(value>0){
					continue;
				}
				tagName = cmsData.c_2;
				break;
			}
		}
		// With no pick, the first of c.a_8 is used, else "admob" when c.h_3 is set; null comes
		// back only when the list is null.
		if(TextUtils.isEmpty(tagName)){
			if(c.a_8!=null && c.a_8.size()!=0){
				tagName = c.a_8.get(0).c_2;
			} else {
				if(c.h_3){
					tagName = "admob";
				}
			}
		}
		return tagName;
	}
}
