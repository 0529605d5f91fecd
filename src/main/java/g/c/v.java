/*
 * True when the application's more-games list has at least one item.
 */
package g.c;

public class v {
	/**
	 * Whether the GameApplication holds more games.
	 */
	public static boolean a() {
		return !j.a().moreGames.isEmpty();
	}
}
