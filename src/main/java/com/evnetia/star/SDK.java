/*
 * Static entry points that a game calls for lifecycle events, ads, banners, sharing and exit; each
 * logs through s.a and forwards to j, q, aw or v. Most calls are wrapped so any exception is
 * swallowed, and those returning a value fall back to false or null. Calls that touch views go
 * through runOnUiThread, which runs them at once on the UI thread and queues them otherwise. They
 * may therefore be made from any thread but can finish after the method returns.
 */
package com.evnetia.star;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.ads.dialog.listener.OnExitListener;

import g.c.aw;
import g.c.j;
import g.c.q;
import g.c.s;
import g.c.v;

public class SDK {

    /**
     * Not wrapped, so an exception from v.a reaches the caller.
     */
    public static boolean canShowMoreGames() {
        return v.a();
    }
    
    public static void initForActivitys() {
    	try {
    		// The log line is written only after j.a_3 returns, so a swallowed failure leaves no
    		// log entry, as in the other wrapped lifecycle methods.
    		j.a_3();
    		s.a("init", "function called:");
    	} catch (Exception e) {
    	}
    }


    public static void setStickeeZPosition(final int position) {
		// Not wrapped and not logged; an exception from j.a reaches the caller.
		j.a(position);
    }


    public static void onCreate(final Activity activity) {
    	try {
    		// Any exception from j.a is discarded, so the game keeps running if the call fails.
    		j.a(activity);
    		s.a("onCreate", "function called:");
    	} catch (Exception e) {
    	}
    }


    public static void onDestroyForActivitys(Activity activity) {
		// Unlike onDestroy this is not wrapped, so a failure in j.f reaches the caller and skips
		// the log line.
		j.f(activity);
		s.a("onDestroyForActivitys", "function called:");
    }

    public static void onDestroy(Activity activity) {
    	try {
    		j.e(activity);
    		s.a("onDestroy", "function called:");
    	} catch (Exception e) {
    	}
    }

    public static void onResume(final Activity activity) {
    	try {
    		// The single-argument form always passes type 3.
    		j.a(activity, 3);
    		s.a("onResume", "function called:");
    	} catch (Exception e) {
    	}
    }


    public static void onResume(final Activity activity, int type) {
    	try {
    		j.a(activity, type );
    		s.a("onResume", "function called:");
    	} catch (Exception e) {
    	}
    }

    public static void onPause(Activity activity) {
    	try {
    		j.b(activity);
    		s.a("onPause", "function called:");
    	} catch (Exception e) {
    	}
    }

    public static void onStart(final Activity activity) {
    	try {
    		j.c(activity);
    		s.a("onStart", "function called:");
    	} catch (Exception e) {
    	}
    }

    public static void onStop(Activity activity) {
    	try {
    		j.d(activity);
    		s.a("onStop", "function called:");
    	} catch (Exception e) {
    	}
    }

    public static void showGameAd(final Activity activity) {
        // q.a runs on the calling thread before the rest is queued and is not wrapped; the log
        // below comes before j.j, so it appears even if j.j then fails.
        q.a(activity);
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("showGameAd", "function called:");
    	    		j.j(activity);
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }


    public static void showGameAd(final Activity activity, final int adType) {
        // Same order as the other showGameAd, but adType is forwarded to j.b and the log uses a
        // different tag.
        q.a(activity);
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("Start Show Game Ad", "GameAd");
    	    		j.b(activity, adType );
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

    public static void share(final Activity activity, final String subject,
            final String text) {
    	// The three share methods log first and are not wrapped, so an exception from aw.a reaches
    	// the caller after the log line.
    	s.a("share", "function called:");
		aw.a(activity, subject, text);
    }

    public static void shareScoreInLevel(final Activity activity,
            final String subject, final String msg, final String level) {
    	s.a("share", "function called:");
		aw.a(activity, subject, msg, level);
    }

    public static void shareFinishGame(final Activity activity, final String note) {
    	s.a("share", "function called:");
		aw.a(activity, note);
    }

    public static void setSmallBanner(boolean small) {
        // Logs after j.a, so nothing is logged if it throws, and the exception is not caught.
        j.a(small);
        s.a("setSmallBanner:" + small, "function called:");
    }

    public static boolean getBannerSwitch() {
    	try {
    		s.a("getBannerSwitch", "function called:");
    		return j.d_2();
    	} catch (Exception e) {
			// A failure in j.d_2 reads the same as a false result.
			return false;
    	}
    }

    public static void setBannerPosition(final Activity activity,
            final RelativeLayout.LayoutParams lp) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
        	    	s.a("changePosition", "function called:");
    	    		// lp is captured by reference and used when the Runnable runs, so changes the
    	    		// caller makes to it before then are seen.
    	    		j.a(lp);
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

    public static boolean isSmallScreen() {
        return j.c_2();
    }

    public static boolean onBackPressed() {
        try {
        	s.a("onBackPressed", "function called:");
        	// False is returned both when j.a_6 returns false and when it throws.
        	return j.a_6();
		} catch (Exception e) {
			return false;
		}
    }

    public static void exit(final Activity activity, final OnExitListener onExitListener) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("exit", "function called:");
    	    		// The method returns before this runs; an exception from j.a is dropped.
    	    		j.a(activity, onExitListener);
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

    public static void showBanner(final Activity activity) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("showBanner", "function called:");
    	    		// The activity is used only to reach its UI thread; j.b and j.c are called
    	    		// without it.
    	    		j.b();
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

    public static void adRequestBanner(final Activity activity, final AdBannerType adBannerType) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("adRequestBanner", "function called:");
    	    		j.a(activity, adBannerType);
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});    	
    }
    public static void hideBanner(final Activity activity) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("hideBanner", "function called:");
    	    		j.c();
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

    public static void pay(double chargepoint, double cashamount, int paymenttype) {
    	
    }

    public static void pay(double cashamount, String iapid, int quantity, double price, int paymenttype) {
    
    }

    public static void bonus(double chargepoint, int bonustype) {
    
    }

    public static void use(String item, int type, double price) {
    
    }

    public static void buy(String item, int type, double price) {
    
    }

    public static void startLevel(String level) {
    
    }

    public static void finishLevel(String level) {
    
    }

    public static void failLevel(String level) {
    
    }

    public static void showMoreGames(final Activity activity) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("showMoreGames", "function called:");
    	    		j.a_5(activity);
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

    public static void exitExtra() {
    	try {
    		s.a("exitExtra", "function called:");
        	// Runs on the caller's thread, unlike the queued methods around it.
        	j.e();
    	} catch (Exception e) {
    	}
    }

    public static void setTraceSleepTimeEnable() {
    	
    }

    public static void showStickeeZ(Activity activity) {
    	// Neither queued nor wrapped, so unlike showFullScreen it runs on the caller's thread and
    	// its exceptions propagate.
    	j.k(activity);
    }

    public static void showFullScreen(final Activity activity) {
    	activity.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	try {
    	    		s.a("showFullScreen", "function called:");
    	    		j.h(activity);
    	    	} catch (Exception e) {
    	    	}
    	    }
    	});
    }

	public static boolean isVideoAdAvailable() {
        // Neither this nor showVideoAd is wrapped or logged.
        return j.e_2();
	}

	public static void showVideoAd() {
		j.f();
	}

    public static void gameAgain(Activity activity) {

    }

    public static void gamePause(Activity activity) {

    }

    public static GameApplication getApplication() {
    	try {
    		s.a("getApplication", "function called:");
    		return j.a();
    	} catch (Exception e) {
            // Callers must handle a null result here when j.a throws.
            return null;
    	}
    }
}
