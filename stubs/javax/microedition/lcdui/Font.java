/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Font as far as the game
 * asks, the height of Android's default text.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	private static final Font DEFAULT = new Font();

	private final Paint paint = new Paint();

	private Font() {
	}

	public static Font getDefaultFont() {
		return DEFAULT;
	}

	public int getHeight() {
		// Uses the height of Android's default text paint, rounded up.
		return (int) Math.ceil(paint.getFontSpacing());
	}
}
