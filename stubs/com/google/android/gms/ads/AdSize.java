// Stand-in for the AdMob service's banner sizes (Google Play services ads is served by no registry
// here): width and height in dp, width -1 for the full width.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	/**
	 * Height is fixed at 50 here, while the real smart banner fits its height to the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
