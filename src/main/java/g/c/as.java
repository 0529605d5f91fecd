package g.c;

/**
 * An item of config.json: a splash, push or banner entry with its weight.
 */
public class as {
	/** weight */
	public int a;
	/** keyword hits */
	public int b;
	/** weight before the last sortSplash pass */
	public int c;
	/** file name (splash, push) or platform (banner) */
	public String c_2;
	/** package */
	public String d;
	/** noCountry list */
	public String e;
	/** yesCountry list */
	public String f;
	/** tags */
	public String[] a_5;
}
