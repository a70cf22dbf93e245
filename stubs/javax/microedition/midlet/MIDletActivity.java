/*
 * Stand-in for the J2ME porting layer (no registry serves one): the host side. An Activity that
 * plays the phone's application manager for the MIDlet that its subclass hands it.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;

import javax.microedition.lcdui.Display;

public abstract class MIDletActivity extends Activity {
	private static MIDletActivity running;

	private final MIDlet midlet;
	private boolean paused;

	protected MIDletActivity(MIDlet midlet) {
		this.midlet = midlet;
		midlet.host = this;
	}

	/** The Activity that hosts the MIDlet now. */
	public static MIDletActivity running() {
		return running;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		running = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		midlet.startApp();
		if (paused) {
			paused = false;
			Display.getDisplay(midlet).foreground(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		Display.getDisplay(midlet).foreground(false);
		midlet.pauseApp();
	}

	@Override
	protected void onDestroy() {
		// Finishing, through notifyDestroyed too, leads to destroyApp(true) here. A MIDP
		// application manager does not call destroyApp after notifyDestroyed.
		if (isFinishing()) {
			midlet.destroyApp(true);
		}
		super.onDestroy();
	}
}
