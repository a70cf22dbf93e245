/*
 * Draws integers from one shared Random.
 */
package sk.minotra.tinymedusa.util;

import java.util.Random;

public class RandomNum {
	private static final Random random = new Random();

	/** A number n with min <= n < max. */
	public static int getRandomInt(int max, int min) {
		// max - min must be positive. Note that max comes first: getRandomInt(5, 2) gives 2, 3 or
		// 4.
		return min + random.nextInt(max - min);
	}

	/** A number n with 0 <= n < max. */
	public static int getRandomUInt(int max) {
		return random.nextInt(max);
	}
}
