/*
 * A static music switch, on until code sets it otherwise.
 */
package sk.minotra.tinymedusa;

public class Settings {
	public static boolean musicOn = true;
}
