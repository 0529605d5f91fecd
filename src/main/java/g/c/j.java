/*
 * Static SDK controller that records the current activity and drives everything shown over it: the
 * admob banner, a self-reloading video interstitial, the splash-image game ad, the more-games list
 * and button, and the exit dialog. Lifecycle calls update a_1 and pause, resume or tear down views
 * owned by that activity. All state is static and shared across activities, so banner settings
 * such as type, size and layout params carry over between requests. Message 121 on a_14 re-applies
 * banner_switch on the main thread.
 */
package g.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnetia.star.BaseApplication;
import com.evnetia.star.GameApplication;
import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.ads.dialog.listener.OnExitListener;
import com.google.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * The SDK controller: keeps the current activity and serves the SDK calls over it.
 */
public class j {
	/** the current activity */
	static Activity a_1;
	/** the banner, its place, its size and the type it was last requested with */
	private static AdView b_1;
	/**
	 * When non-null, these params are used as they are and the requested type no longer affects
	 * placement.
	 */
	private static RelativeLayout.LayoutParams d_1;
	/**
	 * True gives the fixed BANNER size with wrap width; false gives SMART_BANNER at full width.
	 */
	private static boolean c_1;
	/**
	 * Kept so message 121 can rebuild the banner with the last requested type.
	 */
	private static AdBannerType i_1;
	/** the StickeeZ button and its gravity */
	private static Button h_1;
	/**
	 * Gravity of the StickeeZ button; a(int) replaces the default of right and vertically centred.
	 */
	private static int e_1 = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
	/** the video interstitial */
	private static InterstitialAd f_1;
	/** the SDK dialog last shown */
	private static Dialog g_1;

	/** Message 121: the online parameters arrived; the banner follows banner_switch. */
	public static final Handler a_14 = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Ignored until some activity has been recorded. With the switch on, the banner is
			// rebuilt; with it off, the existing banner is hidden.
			if (msg.what == 121 && a_1 != null) {
				if (d_2()) {
					a(a_1, i_1);
				} else {
					c();
				}
			}
		}
	};

	/**
	 * Casts the application, so a non-GameApplication instance throws ClassCastException.
	 */
	public static GameApplication a() {
		return (GameApplication) BaseApplication.getInstance();
	}

	public static void a_3() {
		c.d_3 = true;
	}

	public static void a(int position) {
		e_1 = position;
	}

	public static void a(boolean small) {
		c_1 = small;
	}

	/**
	 * Builds a new interstitial for this activity and starts loading it, with the ad unit read
	 * from video_id in ad_config.properties.
	 */
	public static void a(Activity activity) {
		a_1 = activity;
		f_1 = new InterstitialAd(activity);
		f_1.setAdUnitId(i("video_id"));
		f_1.loadAd(new AdRequest.Builder().build());
	}

	public static void c(Activity activity) {
		a_1 = activity;
		if (b_1 != null) {
			b_1.resume();
		}
	}

	public static void a(Activity activity, int type) {
		a_1 = activity;
		UMGameAgent.onResume(activity);
		// After the activity is recorded and analytics is told of the resume, the requested ad
		// type is shown.
		b(activity, type);
	}

	/** 1 full screen, 2 game ad, any other nothing. */
	public static void b(Activity activity, int type) {
		// For example, type 1 launches AdActivity, type 2 shows the game-ad dialog, and 0 does
		// nothing.
		if (type == 1) {
			h(activity);
		} else if (type == 2) {
			j(activity);
		}
	}

	public static void b(Activity activity) {
		UMGameAgent.onPause(activity);
	}

	public static void d(Activity activity) {
		if (b_1 != null) {
			b_1.pause();
		}
	}

	public static void e(Activity activity) {
		f(activity);
		// Tears down this activity's views first, then reports the process end to analytics.
		UMGameAgent.onKillProcess(activity);
	}

	/** Destroys the banner and the SDK's views of this activity. */
	public static void f(Activity activity) {
		// The banner is destroyed only if it belongs to this activity, so finishing an older
		// activity leaves a newer one's banner in place.
		if (b_1 != null && b_1.getContext() == activity) {
			b_1.destroy();
			// Removes the RelativeLayout wrapper, not just the AdView, from the content frame.
			a((View) b_1.getParent());
			b_1 = null;
		}
		if (h_1 != null && h_1.getContext() == activity) {
			a(h_1);
			h_1 = null;
		}
		if (g_1 != null && g_1.getOwnerActivity() == activity) {
			g_1.dismiss();
			g_1 = null;
		}
	}

	public static void a(Activity activity, AdBannerType type) {
		// The flag and type are recorded before the switch check, so a later message 121 can show
		// the banner once banner_switch allows it.
		c.j_3 = true;
		i_1 = type;
		if (!d_2()) {
			return;
		}
		BaseApplication application = BaseApplication.getInstance();
		String platform = application.currentBannerAd();
		if (TextUtils.isEmpty(platform)) {
			// Falls back to the backup pick when the main pick gives an empty or null platform.
			platform = application.currentBannerAdBack();
		}
		// No banner is built unless the platform is "admob".
		if (!ax.a_7(platform)) {
			return;
		}
		// The old banner and its wrapper are removed first, so repeated requests do not stack
		// banners.
		if (b_1 != null) {
			b_1.destroy();
			a((View) b_1.getParent());
		}
		b_1 = new AdView(activity);
		b_1.setAdSize(c_1 ? AdSize.BANNER : AdSize.SMART_BANNER);
		b_1.setAdUnitId(i("banner_id"));
		RelativeLayout.LayoutParams lp = d_1;
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(c_1 ? ViewGroup.LayoutParams.WRAP_CONTENT
					: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// With no params set, a full-width smart banner requested as BOTTOM gets MATCH_PARENT
			// width, is aligned to the parent bottom and is centred horizontally.
			lp.addRule(type == AdBannerType.TOP ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		RelativeLayout layout = new RelativeLayout(activity);
		layout.addView(b_1, lp);
		// The full-screen wrapper is layered over the existing content, so the banner floats above
		// the game.
		activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		b_1.loadAd(new AdRequest.Builder().build());
	}

	public static void b() {
		if (b_1 != null) {
			b_1.setVisibility(View.VISIBLE);
		}
	}

	public static void c() {
		if (b_1 != null) {
			b_1.setVisibility(View.GONE);
		}
	}

	/**
	 * Stored for later banners and applied at once to a banner that already shows.
	 */
	public static void a(RelativeLayout.LayoutParams lp) {
		d_1 = lp;
		if (b_1 != null) {
			b_1.setLayoutParams(lp);
		}
	}

	/** Off only when the online parameter banner_switch is "0". */
	public static boolean d_2() {
		// A missing or null parameter counts as on; only "0" turns the banner off.
		return !"0".equals(UMGameAgent.getConfigParams(BaseApplication.getInstance(), "banner_switch"));
	}

	public static void h(Activity activity) {
		activity.startActivity(new Intent(activity, AdActivity.class));
	}

	public static boolean e_2() {
		// False until an interstitial has been created and has finished loading.
		return f_1 != null && f_1.isLoaded();
	}

	public static void f() {
		if (e_2()) {
			f_1.show();
			// Loading the next ad right after show keeps one ready for the following call. Nothing
			// happens while none is loaded.
			f_1.loadAd(new AdRequest.Builder().build());
		}
	}

	/** The game ad: a dialog with the picked splash entry's image; a tap opens its market page. */
	public static void j(final Activity activity) {
		// No splash pick means no dialog.
		final l entry = BaseApplication.getInstance().currentSplash();
		if (entry == null) {
			return;
		}
		ImageView image = new ImageView(activity);
		// The image comes from the bitmap cache file named by g, not from the network.
		image.setImageBitmap(BitmapFactory.decodeFile(g(entry.b).getPath()));
		final Dialog dialog = new AlertDialog.Builder(activity).setView(image).create();
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(m(entry.d));
				dialog.dismiss();
			}
		});
		// Recorded so that a_6 and f can close it.
		g_1 = dialog;
		dialog.show();
	}

	public static void a_5(final Activity activity) {
		// The volatile list is read once, so click positions index the same list that supplied the
		// names.
		final List<au> games = a().moreGames;
		if (games.isEmpty()) {
			return;
		}
		String[] names = new String[games.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = games.get(i).a;
		}
		g_1 = new AlertDialog.Builder(activity).setTitle("More Games")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(m(games.get(which).d));
					}
				}).show();
	}

	/** StickeeZ: a "More Games" button over the activity. */
	public static void k(final Activity activity) {
		// Any earlier button is detached before a new one is added.
		a(h_1);
		h_1 = new Button(activity);
		h_1.setText("More Games");
		h_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				a_5(activity);
			}
		});
		// FrameLayout params carry the e_1 gravity, which places the button in the content frame.
		activity.addContentView(h_1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, e_1));
	}

	public static void a(Activity activity, final OnExitListener listener) {
		g_1 = new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// onExit runs only on OK; cancel just closes the dialog.
						listener.onExit();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/** Closes an SDK dialog that shows. */
	public static boolean a_6() {
		// Returns true only when it dismissed a dialog that was showing.
		if (g_1 != null && g_1.isShowing()) {
			g_1.dismiss();
			return true;
		}
		return false;
	}

	public static void e() {
		if (a_1 != null) {
			a_1.finish();
		}
	}

	public static boolean c_2() {
		// A smallest width of 360dp returns true; 720dp returns false.
		return a().getResources().getConfiguration().smallestScreenWidthDp < 600;
	}

	/** The cached image of url, named as BaseApplication.downloadResources names it. */
	public static File g(String url) {
		int index = url.lastIndexOf('/');
		return new File(GameApplication.BITMAPCACHE, "img-" + (index > 0 ? url.substring(index + 1) : url).hashCode());
	}

	/** Opens the market page of a package. */
	public static Intent m(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	/**
	 * The properties are reloaded on each call. A missing file or key returns null.
	 */
	private static String i(String key) {
		Properties properties = new Properties();
		try {
			InputStream in = a().getAssets().open("ad_config.properties");
			properties.load(in);
			in.close();
		} catch (Exception e) {
		}
		return properties.getProperty(key);
	}

	private static void a(View view) {
		// Only detaches a view that is attached; null or detached views are ignored.
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
