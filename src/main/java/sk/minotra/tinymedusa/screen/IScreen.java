/*
 * MainCanvas calls afterHide on the old screen and then beforeShow on the new one. Each frame it
 * calls update with the milliseconds since the last frame, and it forwards paint, input and hide
 * and show notifications.
 */
package sk.minotra.tinymedusa.screen;

import javax.microedition.lcdui.Graphics;

/** A screen that MainCanvas shows: it gets the canvas's updates, paints and input. */
public interface IScreen {
	void beforeShow();

	void afterHide();

	void update(long lastRunLength);

	void paint(Graphics g);

	void keyPressed(int keyCode);

	void keyReleased(int keyCode);

	void pointerPressed(int x, int y);

	void pointerDragged(int x, int y);

	void pointerReleased(int x, int y);

	void beforeInteruption();

	void afterInteruption();
}
