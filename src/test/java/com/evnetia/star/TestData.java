/*
 * Builds the fixture the SDK and receiver tests share. It provides the JSON files of a content
 * archive, written into the app's files directory and parsed by GameApplication.initLocalFiles,
 * plus helpers for a zipped archive, a local HTTP server on a free port, fake installed packages
 * and a polling wait. load ties these together: write, parse, then wait until parsing is done and
 * app.push holds the expected count. Entries everywhere are flat arrays of name and content in
 * pairs. requests is never cleared here, so it collects every path served since the class was
 * loaded.
 */
package com.evnetia.star;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;

import g.c.c;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.shadows.ShadowLooper;

/** Test data: an archive's files, a local HTTP server, installed packages and a bounded wait. */
final class TestData {
	/**
	 * Synchronised because the server's handler adds to it on server threads while the test thread
	 * reads it.
	 */
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** The files of an archive (name, content, ...), with images and more games under base. */
	static String[] files(String base) {
		return new String[] {
			"config.json", json("{'keywords':['puzzle'],'more':'" + base + "apps.more',"
				+ "'splash':[{'name':'s1.json','weight':1},{'name':'s2.json','weight':1},"
				+ "{'name':'s3.json','weight':1,'noCountry':'xx_XX'}],"
				+ "'push':[{'name':'p1.json','weight':1},{'name':'p2.json','weight':1},"
				+ "{'name':'p3.json','weight':1,'yesCountry':'en_US'}],"
				+ "'banner':[{'name':'other','weight':5},{'name':'admob','weight':1}]}"),
			"s1.json", json("{'package':'com.a','image':'" + base + "a.png','tags':['racing']}"),
			"s2.json", json("{'package':'com.b','image':'" + base + "b.png','tags':['Puzzle ']}"),
			"s3.json", json("{'package':'com.c','image':'','tags':[]}"),
			"p1.json", push(1, base), "p2.json", push(2, base), "p3.json", push(3, base),
			"apps.more", json("[{'name':'Game A','package':'com.a','image':'" + base + "a.png'}]")
		};
	}

	static String push(int n, String base) {
		// For n = 2 this gives package com.p2, image base plus p2.png, title Title 2 and text Text
		// 2.
		return json("{'package':'com.p" + n + "','image':'" + base + "p" + n + ".png','title':'Title " + n
			+ "','text':'Text " + n + "'}");
	}

	static String json(String text) {
		// Every single quote becomes a double one, so fixture text cannot itself contain an
		// apostrophe.
		return text.replace('\'', '"');
	}

	/** Puts the files into the app's files dir and parses them as a later start does. */
	static void load(final GameApplication app, final int pushCount, String... entries) throws Exception {
		write(app, entries);
		// Cleared before parsing so that a true value left by an earlier load cannot end the wait;
		// the wait ends only once it is true again after this call.
		c.b_5 = false;
		app.initLocalFiles();
		await(() -> c.b_5 && app.push.size() == pushCount);
	}

	static void write(Context context, String... entries) throws IOException {
		// Names and contents come in pairs. An odd count throws ArrayIndexOutOfBoundsException on
		// the last name, after the earlier files are written. Existing files are overwritten.
		for (int i = 0; i < entries.length; i += 2) {
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), entries[i]));
			out.write(entries[i + 1].getBytes("UTF-8"));
			out.close();
		}
	}

	static byte[] zip(String... entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		// Each putNextEntry closes the previous entry, and close finishes the archive before the
		// bytes are read.
		for (int i = 0; i < entries.length; i += 2) {
			out.putNextEntry(new ZipEntry(entries[i]));
			out.write(entries[i + 1].getBytes("UTF-8"));
		}
		out.close();
		return bytes.toByteArray();
	}

	/** Serves the files (path, bytes) on 127.0.0.1 and returns the base URL. */
	static String serve(final Map<String, byte[]> files) throws IOException {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Drops the leading slash, so a request for /a.png looks up the key a.png.
			String path = exchange.getRequestURI().getPath().substring(1);
			requests.add(path);
			byte[] body = files.get(path);
			// An unknown path gets 404 with length -1, meaning the response has no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	static void install(Context context, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
		// Also records com.android.vending as the package's installer.
		context.getPackageManager().setInstallerPackageName(packageName, "com.android.vending");
	}

	/** Waits up to ten seconds for the condition, running the main looper meanwhile. */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any sleep, so one already true returns at once. Each
		// later 20 ms round idles the main looper so posted work runs, and the assertion fails
		// with timed out once 10000 ms have passed.
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
