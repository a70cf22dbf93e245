/*
 * Runs the MIDlet lifecycle. The constructor publishes the instance in singleton, startApp builds
 * and starts the canvas once, and destroyApp stops its loop and the music. quitApp reaches all of
 * this through singleton.
 */
package sk.minotra.tinymedusa;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first startApp builds the canvas, shows it and starts its loop; a later one is a
 * resume.
 */
public class X extends MIDlet {
	public static X singleton;

	private MainCanvas mainCanvas;

	public X() {
		singleton = this;
	}

	@Override
	protected void startApp() {
		// The guard keeps a later startApp from building a second canvas or posting a second loop.
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(mainCanvas);
			mainCanvas.start();
		}
	}

	@Override
	protected void pauseApp() {
	}

	@Override
	protected void destroyApp(boolean unconditional) {
		// Nothing was started if startApp never ran.
		if (mainCanvas != null) {
			mainCanvas.stop();
			MainCanvas.soundManager.Stop();
		}
	}

	/** Ends the MIDlet: the loop and the music stop and the Activity closes. */
	public static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
