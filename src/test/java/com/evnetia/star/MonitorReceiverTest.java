/*
 * Tests the user-present broadcast and the record of pushed packages. Archive data is loaded
 * through TestData, and a Properties file named cfg under GameApplication.CONFIG holds
 * time-to-package entries. The first test sends ACTION_USER_PRESENT, idles the main looper, then
 * reads Robolectric's shadow NotificationManager and the receiver's loadList. The second test
 * checks which entries loadList keeps by their time.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import g.c.j;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {
	private GameApplication app;

	@Before
	public void setUp() {
		app = (GameApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Replaces the whole cfg file with one entry, keyed by the time in milliseconds as text with
	 * the package as value, so each call drops whatever an earlier call wrote.
	 */
	private void recordPushed(long time, String packageName) throws Exception {
		Properties cfg = new Properties();
		cfg.setProperty(String.valueOf(time), packageName);
		FileOutputStream out = new FileOutputStream(new File(GameApplication.CONFIG, "cfg"));
		cfg.store(out, "");
		out.close();
	}

	@Test
	public void userPresentPostsThePickedNotificationAndRecordsIt() throws Exception {
		// Setup before the broadcast: three pushes must be parsed, only p2's image path gets a
		// file (empty, at the path j.g returns for that URL), and p1 is recorded as pushed just
		// now. Given that, the assertions expect p2 to be the one posted.
		TestData.load(app, 3, TestData.files("https://cdn.test/"));
		new FileOutputStream(j.g("https://cdn.test/p2.png")).close();
		recordPushed(System.currentTimeMillis(), "com.p1");

		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// The broadcast is delivered on the main looper, which must be idled before the
		// notification can be seen.
		ShadowLooper.idleMainLooper();

		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
			.getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Title 2", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text 2", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(posted.get(0).getLargeIcon());
		assertEquals("market://details?id=com.p2",
			shadowOf(posted.get(0).contentIntent).getSavedIntent().getDataString());
		List<String> recorded = new MonitorReceiver().loadList(app);
		// Sorted because a Properties file gives its keys in no fixed order.
		Collections.sort(recorded);
		assertEquals(Arrays.asList("com.p1", "com.p2"), recorded);
	}

	@Test
	public void loadListKeepsOnlyPackagesOfTheLastMinute() throws Exception {
		MonitorReceiver receiver = new MonitorReceiver();
		long now = System.currentTimeMillis();
		recordPushed(now - 1000, "com.a");
		assertEquals(Arrays.asList("com.a"), receiver.loadList(app));
		// This overwrites the entry above. 61000 ms ago is past the 60000 ms window, so nothing is
		// left.
		recordPushed(now - 61000, "com.a");
		assertTrue(receiver.loadList(app).isEmpty());
		// A time as far in the future must be dropped too, so the window is bounded on both sides.
		recordPushed(now + 61000, "com.a");
		assertTrue(receiver.loadList(app).isEmpty());
	}
}
