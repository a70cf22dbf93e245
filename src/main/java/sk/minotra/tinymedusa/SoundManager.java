/*
 * Plays MIDI class-path resources through an MMAPI Player and keeps at most one player open.
 */
package sk.minotra.tinymedusa;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** Plays one piece of music at a time, while sound is on. */
public class SoundManager {
	private boolean soundOn;
	private Player player;

	public SoundManager(boolean soundOn) {
		this.soundOn = soundOn;
	}

	/** Plays the piece Sounds names by id, loops times or, with -1, for ever. */
	public void Play(int id, int loops) {
		if (!soundOn) {
			return;
		}
		// Stopping first closes the previous player, so only one is ever open.
		Stop();
		try {
			player = Manager.createPlayer(Sounds.class.getResourceAsStream(Sounds.FILES[id]), "audio/midi");
			player.realize();
			player.prefetch();
			// The loop count has to be set before start.
			player.setLoopCount(loops);
			player.start();
		} catch (Exception e) {
			Common.trace("no music " + id + ": " + e);
			player = null;
		}
	}

	public void Stop() {
		if (player != null) {
			player.stop();
			player.close();
			player = null;
		}
	}

	public boolean IsSoundOn() {
		return soundOn;
	}

	public void SetSoundOn(boolean on) {
		// Turning sound off blocks later Play calls but leaves a playing piece running until Stop.
		soundOn = on;
	}
}
