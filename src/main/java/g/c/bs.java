/*
 * One shared Random; n ≤ 0 returns 0 because nextInt rejects such bounds.
 */
package g.c;

import java.util.Random;

public class bs {
	private static final Random a = new Random();

	/**
	 * Random in [0, n), 0 when n <= 0.
	 */
	public static int a(int n) {
		return n <= 0 ? 0 : a.nextInt(n);
	}
}
