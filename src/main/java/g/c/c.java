package g.c;

import java.util.List;

/**
 * State shared by the SDK.
 */
public class c {
	/** banner items by weight */
	public static List<as> a_8;
	/** this game's keywords */
	public static String[] b_4;
	/** splash data ready */
	public static boolean b_5;
	/** analytics started */
	public static boolean c_3;
	/** initForActivitys called */
	public static boolean d_3;
	/** fall back to "admob" */
	public static boolean h_3;
	/** a banner was requested */
	public static boolean j_3;
	/** the more-games file, URL or name */
	public static String n;
	/** op_ctrl's "launch" */
	public static String q;
}
