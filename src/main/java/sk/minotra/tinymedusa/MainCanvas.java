/*
 * Drives the game. The constructor reads the screen size into static fields, prepares resources,
 * builds the shared SoundManager and shows the first menu screen. start then posts run on the main
 * Looper; run updates the current screen, asks for a repaint and reposts itself. Keys, touches and
 * visibility changes go to whichever screen is current, and key state is mirrored into Keys.
 */
package sk.minotra.tinymedusa;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import sk.minotra.tinymedusa.screen.IScreen;
import sk.minotra.tinymedusa.screen.ScreenMenu;
import sk.minotra.tinymedusa.util.Keys;

/**
 * The game's canvas: it holds the current screen and hands it updates, paints, keys and touches.
 * The loop runs on the main thread, where input and drawing run too, so none of them overlap.
 */
public class MainCanvas extends Canvas implements Runnable {
	private static final int FRAME_MS = 40;

	public static int WIDTH;
	public static int HEIGHT;
	public static boolean languageFR = false;
	public static SoundManager soundManager;

	public boolean interuptionIn = false;

	private final Handler loop = new Handler(Looper.getMainLooper());
	private IScreen screen;
	private long lastRun;

	public MainCanvas() {
		// The size is read before Resources.initGraphicsDirs is given it.
		WIDTH = getWidth();
		HEIGHT = getHeight();
		Resources.initGraphicsDirs(WIDTH, HEIGHT);
		Resources.initLangDirs("en");
		soundManager = new SoundManager(SoundSettings.isSoundOn());
		changeLastActiveScreen(new ScreenMenu(this, 0, 0));
	}

	public void changeLastActiveScreen(IScreen next) {
		// The old screen's afterHide runs before the new one's beforeShow. On the first call there
		// is no old screen.
		if (screen != null) {
			screen.afterHide();
		}
		next.beforeShow();
		screen = next;
	}

	void start() {
		lastRun = SystemClock.uptimeMillis();
		// Call this once per stop: a second post would start a second chain of frames, each one
		// reposting itself.
		loop.post(this);
	}

	void stop() {
		loop.removeCallbacks(this);
	}

	/** One frame of the loop: the screen's update, a repaint, and the next frame booked. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// This is the time since the last frame, and the first one is measured from start. The
		// delay counts from the end of the previous frame, so each gap is 40 ms or a little more.
		screen.update(now - lastRun);
		lastRun = now;
		repaint();
		// Reposting from inside run keeps the loop going until stop removes the pending callback.
		loop.postDelayed(this, FRAME_MS);
	}

	@Override
	protected void paint(Graphics g) {
		screen.paint(g);
	}

	@Override
	protected void keyPressed(int keyCode) {
		// Keys learns of a press before the screen sees it, and of a release after, so during both
		// screen calls Keys still reports the key as held.
		Keys.keyPressed(keyCode);
		screen.keyPressed(keyCode);
	}

	@Override
	protected void keyReleased(int keyCode) {
		screen.keyReleased(keyCode);
		Keys.keyReleased(keyCode);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		screen.pointerPressed(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		screen.pointerDragged(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		screen.pointerReleased(x, y);
	}

	@Override
	protected void hideNotify() {
		interuptionIn = true;
		screen.beforeInteruption();
	}

	@Override
	protected void showNotify() {
		interuptionIn = false;
		screen.afterInteruption();
	}
}
