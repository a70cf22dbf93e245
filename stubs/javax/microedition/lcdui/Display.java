/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Display, the screen of the
 * Activity that hosts the MIDlet.
 */
package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletActivity;

public class Display {
	private static Display display;

	private final MIDletActivity host;
	private Canvas current;

	private Display(MIDletActivity host) {
		this.host = host;
	}

	public static Display getDisplay(MIDlet midlet) {
		// The midlet argument is ignored and the Display follows the running Activity, where MIDP
		// keeps one Display per MIDlet.
		if (display == null || display.host != MIDletActivity.running()) {
			display = new Display(MIDletActivity.running());
		}
		return display;
	}

	/** Shows the canvas full screen, with the key focus. */
	public void setCurrent(Canvas canvas) {
		current = canvas;
		View view = canvas.createView(host);
		host.setContentView(view);
		view.requestFocus();
	}

	/**
	 * Called by the host when its Activity leaves or comes back to the foreground: the current
	 * canvas gets hideNotify or showNotify.
	 */
	public void foreground(boolean shown) {
		if (current == null) {
			return;
		}
		if (shown) {
			current.showNotify();
		} else {
			current.hideNotify();
		}
	}
}
