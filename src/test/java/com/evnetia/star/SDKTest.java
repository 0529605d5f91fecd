/*
 * Drives the static SDK calls against a Robolectric activity and checks what they leave behind:
 * views added under android.R.id.content, started activities, dialogs, and lines logged by the ad
 * stubs. Each test starts from setUp, which loads the archive data with three pushes through
 * TestData and calls SDK.onCreate on a fresh activity. Started intents are read from the shadow
 * activity, whose queue is consumed by each read. Online parameters come from the UMGameAgent
 * stub's online_config.json file.
 */
package com.evnetia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evnetia.star.ads.AdBannerType;
import com.google.AdActivity;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.game.UMGameAgent;

import g.c.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	private GameApplication app;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		app = (GameApplication) RuntimeEnvironment.getApplication();
		// Waits until three pushes are parsed; the splash, more-games and push entries used below
		// all come from this archive.
		TestData.load(app, 3, TestData.files("https://cdn.test/"));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDK.onCreate(activity);
	}

	private ViewGroup content() {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	/** The SDK view last put over the activity's content. */
	private View overlay() {
		return content().getChildAt(content().getChildCount() - 1);
	}

	private AdView banner() {
		View overlay = overlay();
		// Null when the last view is not a RelativeLayout, as when no banner was added. Otherwise
		// its first child must be the AdView, or the cast throws.
		return overlay instanceof RelativeLayout ? (AdView) ((RelativeLayout) overlay).getChildAt(0) : null;
	}

	private String nextStarted() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Explicit intents give their class name and market links their data URI. When no activity
		// was started, getNextStartedActivity returns null and this throws a NullPointerException.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	@Test
	public void lifecycleTracksTheActivityAndShowsTheResumedAdType() {
		SDK.initForActivitys();
		assertTrue(c.d_3);
		SDK.onResume(activity);
		// getNextStartedActivity removes what it returns, so each check below sees only what the
		// call just before it started. The one-argument onResume must start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Passing 1 must start AdActivity, the same activity showFullScreen starts next.
		SDK.onResume(activity, 1);
		assertEquals(AdActivity.class.getName(), nextStarted());
		SDK.showFullScreen(activity);
		assertEquals(AdActivity.class.getName(), nextStarted());
		SDK.exitExtra();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerIsShownMovedHiddenAndDestroyed() {
		SDK.setSmallBanner(true);
		// With small banners on, a TOP request must put an AdView inside a RelativeLayout over the
		// content, aligned to the parent's top.
		SDK.adRequestBanner(activity, AdBannerType.TOP);
		AdView banner = banner();
		assertTrue(c.j_3);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
			.getRule(RelativeLayout.ALIGN_PARENT_TOP));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 50);
		SDK.setBannerPosition(activity, lp);
		assertEquals(lp, banner.getLayoutParams());
		SDK.hideBanner(activity);
		assertEquals(View.GONE, banner.getVisibility());
		SDK.showBanner(activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		SDK.onDestroy(activity);
		// Destroy must take the banner's RelativeLayout out of the content view, leaving that
		// layout with no parent.
		assertNull(banner.getParent().getParent());
		// Restores the position and size set above, because the SDK keeps them in static state
		// that later tests in the same JVM would otherwise inherit.
		SDK.setBannerPosition(activity, null);
		SDK.setSmallBanner(false);
	}

	@Test
	public void onlineParametersTurnTheBannerOffAndOn() throws Exception {
		SDK.adRequestBanner(activity, AdBannerType.BOTTOM);
		// The stub reads this file on updateOnlineConfig, stores its values and calls the
		// listener. The main looper is then idled so anything posted from that callback runs
		// before the asserts.
		TestData.write(app, "online_config.json", "{\"banner_switch\": \"0\"}");
		UMGameAgent.updateOnlineConfig(app);
		ShadowLooper.idleMainLooper();
		assertFalse(SDK.getBannerSwitch());
		assertEquals(View.GONE, banner().getVisibility());
		View hidden = banner();
		// While the switch is off, a new banner request must leave the hidden view in place rather
		// than add another.
		SDK.adRequestBanner(activity, AdBannerType.BOTTOM);
		assertEquals(hidden, banner());

		TestData.write(app, "online_config.json", "{\"banner_switch\": \"1\"}");
		UMGameAgent.updateOnlineConfig(app);
		ShadowLooper.idleMainLooper();
		// Turning the switch back on must replace the hidden banner with a new, visible one.
		assertTrue(banner() != hidden && banner().getVisibility() == View.VISIBLE);
	}

	@Test
	public void gameAdDialogOpensTheMarketOfTheSplashEntry() {
		// Of the splash entries, only s2 (com.b) has a tag equal to the config keyword puzzle
		// apart from case and a trailing space. s1 is tagged racing and s3 has an empty image. The
		// test expects the dialog's view to open com.b's market page and the dialog to close.
		SDK.showGameAd(activity, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0).performClick();
		assertEquals("market://details?id=com.b", nextStarted());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void gameAdWithoutSplashEntryShowsNothing() throws Exception {
		// Reloads with an empty config and no pushes. The files written by setUp stay on disk, but
		// the config no longer names any splash entry.
		TestData.load(app, 0, "config.json", "{}");
		SDK.showGameAd(activity);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void videoIsPreloadedShownAndLoadedAgain() {
		// Already true after setUp, because the InterstitialAd stub loads as soon as a request
		// with a non-empty unit id is made.
		assertTrue(SDK.isVideoAdAvailable());
		ShadowLog.clear();
		SDK.showVideoAd();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// The stub's show() clears its loaded flag, so being available again means the SDK
		// requested a new load after showing.
		assertTrue(SDK.isVideoAdAvailable());
	}

	@Test
	public void stickeeZOpensMoreGamesAndAPickOpensItsMarket() {
		assertTrue(SDK.canShowMoreGames());
		// The position must become the gravity of the Button the SDK lays over the content.
		SDK.setStickeeZPosition(Gravity.TOP | Gravity.LEFT);
		SDK.showStickeeZ(activity);
		Button button = (Button) overlay();
		assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog lists the names from apps.more, which setUp's config points to under base,
		// and picking one opens that entry's package.
		assertEquals("Game A", shadowOf(dialog).getItems()[0]);
		shadowOf(dialog).clickOnItem(0);
		assertEquals("market://details?id=com.a", nextStarted());
	}

	@Test
	public void noMoreGamesShowsNothing() throws Exception {
		// Here more names a file holding an empty JSON array, so there is no game to offer.
		TestData.load(app, 0, "config.json", "{\"more\": \"apps.more\"}", "apps.more", "[]");
		assertFalse(SDK.canShowMoreGames());
		SDK.showMoreGames(activity);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void exitConfirmCallsTheListenerAndBackClosesTheDialog() {
		final boolean[] exited = {false};
		SDK.exit(activity, () -> exited[0] = true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The listener is checked only after the main looper runs, since the click's effect may be
		// posted there.
		ShadowLooper.idleMainLooper();
		assertTrue(exited[0]);
		SDK.exit(activity, () -> { });
		// The first back press must be taken while the second exit dialog is open; once it has
		// been, another press is not.
		assertTrue(SDK.onBackPressed());
		assertFalse(SDK.onBackPressed());
	}

	@Test
	public void shareStartsASendChooser() {
		SDK.shareScoreInLevel(activity, "My score", "1200", "level 3");
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The chooser wraps the send intent, whose text joins score and level with one space: 1200
		// and level 3 give 1200 level 3.
		assertEquals("1200 level 3", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void smallScreenIsUnder600dp() {
		// Robolectric's default device is narrower than 600dp, so it counts as small; the sw600dp
		// qualifier below gives the opposite.
		assertTrue(SDK.isSmallScreen());
		assertEquals(app, SDK.getApplication());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void largeScreenIsNotSmall() {
		assertFalse(SDK.isSmallScreen());
	}
}
