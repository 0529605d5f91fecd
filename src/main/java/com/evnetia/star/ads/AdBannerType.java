/*
 * Two banner placements. j turns TOP and BOTTOM into RelativeLayout parent-alignment rules when no
 * layout params were set.
 */
package com.evnetia.star.ads;

/**
 * Where adRequestBanner puts the banner when setBannerPosition gave no place.
 */
public enum AdBannerType {
	TOP, BOTTOM
}
