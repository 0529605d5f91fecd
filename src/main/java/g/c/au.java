package g.c;

/**
 * A more-games item.
 */
public class au {
	/** name */
	public String a;
	/** image URL */
	public String b;
	/** package */
	public String d;
}
