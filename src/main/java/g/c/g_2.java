/*
 * Plain push-notification record that h fills from one push file.
 */
package g.c;

/**
 * A push notification.
 */
public class g_2 {
	/** package */
	public String b_3;
	/** tags */
	public String[] c_3;
	/** title and text */
	public String d;
	public String e;
	/** image URL */
	public String f;
	/** noCountry and yesCountry lists */
	public String h;
	public String i;
}
