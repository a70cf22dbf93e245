/*
 * Keeps the sound choice in one static instance. save writes it through the record store named
 * sound, and isSoundOn reads it back.
 */
package sk.minotra.tinymedusa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.tinymedusa.rms.RMSConnect;
import sk.minotra.tinymedusa.rms.RMSHandler;

/** The sound choice, 1 on or 0 off, kept in a record store; on until one is saved. */
public class SoundSettings implements RMSHandler {
	private static final SoundSettings SETTINGS = new SoundSettings();
	private static final RMSConnect STORE = new RMSConnect("sound", SETTINGS);

	private int sound = 1;

	public static void save(int sound) {
		SETTINGS.sound = sound;
		STORE.save();
	}

	static boolean isSoundOn() {
		// Reset to 1 so that a missing store, where load fails and reads nothing, yields on.
		SETTINGS.sound = 1;
		STORE.load();
		return SETTINGS.sound != 0;
	}

	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(sound);
	}

	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException {
		sound = dis.readInt();
	}

	@Override
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		// Writes the same 1 that the field starts with.
		dos.writeInt(1);
	}
}
