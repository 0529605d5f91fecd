/*
 * Robolectric walkthrough of a game activity that uses the SDK facade. It writes a config.json
 * with one admob banner item, as a downloaded archive would leave, then starts an activity that
 * creates the SDK, requests a bottom banner and shows it. It then prints the banner view taken
 * from the content frame, the activity launched by showFullScreen, and whether a video ad is
 * ready. Results only go to stdout; nothing is asserted.
 */
package com.evnetia.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnetia.star.ads.AdBannerType;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: a game's part, run under Robolectric with the application the manifest names.
 * mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The content view is set before the SDK calls, so the banner wrapper is added on top
			// of it.
			setContentView(new FrameLayout(this));
			SDK.onCreate(this);
			SDK.adRequestBanner(this, AdBannerType.BOTTOM);
			SDK.showBanner(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			SDK.onResume(this);
		}
	}

	@Test
	public void play() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		System.out.println("application: " + application.getClass().getName());
		// What a downloaded archive leaves in the files dir: a config.json with an "admob" banner item.
		FileOutputStream out = new FileOutputStream(new File(application.getFilesDir(), "config.json"));
		out.write("{\"banner\": [{\"name\": \"admob\", \"weight\": 1}]}".getBytes("UTF-8"));
		out.close();

		// setup() runs create and resume, so both SDK.onCreate and SDK.onResume have been called
		// before the checks.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		// The last child of the content frame is the wrapper added by the banner request, and its
		// first child is the banner view.
		TextView banner = (TextView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		System.out.println("banner on screen: " + banner.getClass().getName() + " \"" + banner.getText()
			+ "\", shown: " + banner.isShown());

		SDK.showFullScreen(game);
		// The component of the next started intent shows which activity the full-screen call
		// launched.
		Intent started = shadowOf(game).getNextStartedActivity();
		System.out.println("full screen ad started: " + started.getComponent().getClassName());
		System.out.println("video ad available: " + SDK.isVideoAdAvailable());
	}
}
