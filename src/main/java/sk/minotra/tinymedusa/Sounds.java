/*
 * Names the two music ids and the MIDI files that SoundManager.Play opens for them.
 */
package sk.minotra.tinymedusa;

/** The pieces of music; an id indexes FILES. */
public class Sounds {
	public static final int MUSIC_MENU = 0;
	public static final int MUSIC_GAME = 1;

	static final String[] FILES = { "/music-menu.mid", "/music-game.mid" };
}
