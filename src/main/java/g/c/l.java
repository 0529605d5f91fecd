/*
 * Plain splash record that m fills from one splash file's package, image, tags and packages.
 */
package g.c;

/**
 * A splash entry.
 */
public class l {
	/** image URL */
	public String b;
	/** keyword hits */
	public int c;
	/** packages whose install drops the entry */
	public String[] c_3;
	/** package */
	public String d;
	/** tags */
	public String[] d_2;
	/** noCountry and yesCountry lists */
	public String f;
	public String g;
}
