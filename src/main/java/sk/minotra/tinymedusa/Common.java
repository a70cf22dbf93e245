/*
 * Prints a trace line to standard output.
 */
package sk.minotra.tinymedusa;

public class Common {
	public static void trace(String line) {
		System.out.println(line);
	}
}
