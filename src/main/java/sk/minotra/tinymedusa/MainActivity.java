/*
 * The Android entry point, built around one new X MIDlet.
 */
package sk.minotra.tinymedusa;

import javax.microedition.midlet.MIDletActivity;

/** The launcher Activity: it hosts the MIDlet. */
public class MainActivity extends MIDletActivity {
	public MainActivity() {
		super(new X());
	}
}
