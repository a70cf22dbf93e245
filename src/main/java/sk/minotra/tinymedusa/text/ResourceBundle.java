/*
 * Loads a text table once, in the constructor, into a Hashtable keyed by number. getHashedString
 * then answers lookups, and returns null for an unknown id or when the file was missing.
 */
package sk.minotra.tinymedusa.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * The texts of one language, read from a class-path file of lines "id=text" in UTF-8, where "\n"
 * in a text stands for a line break.
 */
public class ResourceBundle {
	private final Hashtable<Integer, String> texts = new Hashtable<Integer, String>();

	public ResourceBundle(MIDlet midlet, String path) {
		InputStream in = midlet.getClass().getResourceAsStream(path);
		if (in == null) {
			System.out.println("ERROR: " + path);
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				int eq = line.indexOf('=');
				// Lines without '=', or starting with it, are skipped. The text keeps any further
				// '=' signs, and a repeated id keeps its last text.
				if (eq > 0) {
					// A key that is not an integer makes Integer.valueOf throw
					// NumberFormatException.
					texts.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1).replace("\\n", "\n"));
				}
			}
		} catch (IOException e) {
			System.out.println("ERROR: " + path + " " + e);
		}
	}

	public String getHashedString(int id) {
		return texts.get(id);
	}
}
