/*
 * Robolectric tests of BaseApplication's archive lifecycle and its picking rules. setUp serves an
 * archive and an image under base. The online helper writes online_config.json and triggers the
 * online update, which drives OnlineConfigListener and the download. The other tests load files
 * directly through TestData.load and check the splash, notification and banner picks against
 * keywords, installed packages and country lists. The statics in c are shared between tests, so
 * tests that change flags reset them.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.game.UMGameAgent;

import g.c.c;
import g.c.j;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;

@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class BaseApplicationTest {
	/**
	 * Maps a path under base to its body; tests add archives while running.
	 */
	private final Map<String, byte[]> served = new ConcurrentHashMap<String, byte[]>();
	private GameApplication app;
	private String base;

	@Before
	public void setUp() throws Exception {
		app = (GameApplication) RuntimeEnvironment.getApplication();
		base = TestData.serve(served);
		// The archive's files are built with base, so the image URLs they name point at this same
		// server.
		served.put("data.zip", TestData.zip(TestData.files(base)));
		served.put("a.png", new byte[] {1, 2, 3});
		// Cleared so that download counts only cover requests made by the current test.
		TestData.requests.clear();
	}

	/** The server's answer: online_config.json names the archive, and the online parameters arrive. */
	private void online(String version, String zip) throws Exception {
		// zip_version feeds the version comparison in OnlineConfigListener and zip_url the
		// download. The op_ctrl string holds nested JSON whose launch key ends up in c.q.
		TestData.write(app, "online_config.json", TestData.json("{'zip_url':'" + base + zip + "','zip_version':'"
			+ version + "','op_ctrl':'{\\'launch\\':\\'1\\'}'}"));
		UMGameAgent.updateOnlineConfig(app);
	}

	private void firstStart() throws Exception {
		online("2", "data.zip");
		// Download and parsing run asynchronously. Three push items and a non-empty more-games
		// list mark the end of the first start.
		TestData.await(() -> app.push.size() == 3 && !app.moreGames.isEmpty());
	}

	private long downloads(String zip) {
		return TestData.requests.stream().filter(zip::equals).count();
	}

	private void restart() {
		// c_3 is static and survives onCreate; clearing it lets the rerun act like a fresh process
		// start.
		c.c_3 = false;
		app.onCreate();
	}

	@Test
	public void firstStartDownloadsArchiveAndBuildsLists() throws Exception {
		firstStart();
		assertEquals("2", app.getConfiguration().b_4());
		// The stored names list the archive's entries in order, starting with config.json and then
		// s1.json.
		assertTrue(app.getConfiguration().c_2().startsWith("config.json,s1.json,"));
		assertEquals(2, app.splash.size());
		assertEquals("Game A", app.moreGames.get(0).a);
		assertEquals("1", c.q);
		// The image is fetched asynchronously, hence the wait; the cache file name comes from j.g.
		TestData.await(() -> j.g(base + "a.png").exists());
	}

	@Test
	public void newVersionReplacesArchiveAndSameVersionFetchesNothing() throws Exception {
		firstStart();
		// Same version "2": no download, so data.zip's count stays 1, as checked at the end.
		online("2", "data.zip");
		served.put("data3.zip", TestData.zip("config.json", TestData.json("{'splash':[{'name':'s9.json','weight':1}]}"),
			"s9.json", TestData.json("{'package':'com.z','tags':[]}")));
		online("3", "data3.zip");
		// Archive version 3 holds one splash and no push, so push empties and the old s1.json is
		// removed.
		TestData.await(() -> app.push.isEmpty() && app.splash.size() == 1);
		assertEquals("com.z", app.splash.get(0).d);
		assertEquals("3", app.getConfiguration().b_4());
		assertFalse(new File(app.getFilesDir(), "s1.json").exists());
		assertEquals(1, downloads("data.zip"));
	}

	@Test
	public void failedDownloadLeavesOldFilesInPlace() throws Exception {
		firstStart();
		// missing.zip is not served, so the download fails; s1.json and version "2" are both
		// expected to remain.
		online("3", "missing.zip");
		TestData.await(() -> downloads("missing.zip") == 1);
		assertTrue(new File(app.getFilesDir(), "s1.json").exists());
		assertEquals("2", app.getConfiguration().b_4());
	}

	@Test
	public void laterStartParsesLocalFilesAndDownloadsAgainWhenOneIsMissing() throws Exception {
		firstStart();
		// Cleared so the wait below proves that the lists were rebuilt from local files, and the
		// count shows no second download.
		app.push.clear();
		restart();
		TestData.await(() -> app.push.size() == 3);
		assertEquals(1, downloads("data.zip"));

		// With a listed file gone, the next start is expected to download again, bringing the
		// count to 2.
		new File(app.getFilesDir(), "s1.json").delete();
		restart();
		TestData.await(() -> new File(app.getFilesDir(), "s1.json").exists());
		assertEquals(2, downloads("data.zip"));
	}

	@Test
	public void splashPickPrefersKeywordsAndDropsInstalledAndExcludedCountries() throws Exception {
		TestData.load(app, 3, TestData.files("https://cdn.test/"));
		// From the standard files com.b is picked first. Installing com.b moves the pick to com.a,
		// and with all three installed nothing is left. com.c is never offered.
		assertEquals("com.b", app.currentSplash().d);
		assertNotNull(app.getSplash("com.a"));
		assertNull(app.getSplash("com.c"));
		TestData.install(app, "com.b");
		assertEquals("com.a", app.currentSplash().d);
		TestData.install(app, "com.a");
		TestData.install(app, "com.c");
		assertNull(app.currentSplash());
	}

	@Test
	public void unreadableFileDropsItsItemSoListsStayAligned() throws Exception {
		// s1.json and p1.json are unreadable, so their items are also removed from splashItems and
		// pushItems. Index i of the items then still matches entry i of the entries.
		TestData.load(app, 1, "config.json", TestData.json("{'splash':[{'name':'s1.json','weight':1},"
			+ "{'name':'s2.json','weight':1}],'push':[{'name':'p1.json','weight':1},{'name':'p2.json','weight':1}]}"),
			"s1.json", "not json", "s2.json", TestData.json("{'package':'com.b'}"),
			"p1.json", "not json", "p2.json", TestData.push(2, "https://cdn.test/"));
		assertEquals(1, app.splashItems.size());
		assertEquals("com.b", app.currentSplash().d);
		assertEquals(1, app.pushItems.size());
		assertEquals("com.p2", app.currentNotification().b_3);
	}

	@Test
	public void sortSplashRaisesWeightsPerKeywordPass() throws Exception {
		c.b_4 = new String[] {"puzzle", "racing"};
		// Parsing config.json replaces c.b_4 with "puzzle" and " Racing", which still match s2's
		// tags "racing" and "Puzzle". Two matching passes take s2's weight from 10 to 30 to 90,
		// with c holding 30 from before the last pass. s1's tag "car" leaves it at 10.
		TestData.load(app, 0, "config.json", TestData.json("{'keywords':['puzzle',' Racing'],"
			+ "'splash':[{'name':'s1.json','weight':10},{'name':'s2.json','weight':10}]}"),
			"s1.json", TestData.json("{'package':'com.a','tags':['car']}"),
			"s2.json", TestData.json("{'package':'com.b','tags':['racing','Puzzle']}"));
		assertEquals("com.b", app.splash.get(0).d);
		assertEquals(90, app.splashItems.get(0).a);
		assertEquals(30, app.splashItems.get(0).c);
		assertEquals(10, app.splashItems.get(1).a);
	}

	@Test
	public void installedListedPackageDropsSplashAndCountryListsFilter() throws Exception {
		// com.x is installed before loading, so s1, which lists it, is dropped. s4 is dropped by
		// its yesCountry, while s2 and s3 stay under the test's locale.
		TestData.install(app, "com.x");
		TestData.load(app, 0, "config.json", TestData.json("{'splash':["
			+ "{'name':'s1.json','weight':1},{'name':'s2.json','weight':1,'noCountry':'en_US,de_DE'},"
			+ "{'name':'s3.json','weight':1,'yesCountry':'fr_FR'},{'name':'s4.json','weight':1,'yesCountry':'en_US'}]}"),
			"s1.json", TestData.json("{'package':'com.a','packages':['com.x']}"),
			"s2.json", TestData.json("{'package':'com.b'}"),
			"s3.json", TestData.json("{'package':'com.c'}"),
			"s4.json", TestData.json("{'package':'com.d'}"));
		assertNull(app.getSplash("com.a"));
		assertNotNull(app.getSplash("com.b"));
		assertNotNull(app.getSplash("com.c"));
		assertNull(app.getSplash("com.d"));
		assertEquals(2, app.splashItems.size());
	}

	@Test
	public void notificationPickExcludesInstalledCountriesAndGivenPackages() throws Exception {
		TestData.load(app, 3, TestData.files("https://cdn.test/"));
		// Passing com.p1 skips it. After com.p2 is installed, p1 becomes the pick, and excluding
		// p1 as well leaves nothing.
		assertEquals("com.p2", app.currentNotification(Arrays.asList("com.p1")).b_3);
		TestData.install(app, "com.p2");
		assertEquals("com.p1", app.currentNotification().b_3);
		assertNull(app.currentNotification(Collections.singletonList("com.p1")));
	}

	@Test
	public void bannerPickKeepsOnlyShownPlatforms() throws Exception {
		TestData.load(app, 3, TestData.files("https://cdn.test/"));
		assertEquals("admob", app.currentBannerAd());
		app.currentBannerAdBack();
		// Only the admob item remains in c.a_8, matching ax.a_7, which accepts only "admob".
		assertEquals(1, c.a_8.size());
		assertEquals("admob", c.a_8.get(0).c_2);
	}

	@Test
	public void bannerPickWithoutItemsFallsBackOnlyWhenAsked() throws Exception {
		// Without items, the main pick is null and the backup returns "" unless h_3 asks for the
		// "admob" fallback. h_3 is reset at the end because it is static.
		assertNull(app.currentBannerAd());
		c.h_3 = false;
		assertEquals("", app.currentBannerAdBack());
		c.h_3 = true;
		assertEquals("admob", app.currentBannerAdBack());
		c.h_3 = false;
	}
}
