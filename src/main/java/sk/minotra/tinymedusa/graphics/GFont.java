/*
 * Draws and measures text from one strip image. It finds each character's glyph by a linear search
 * of chars, and the glyph's left edge in offsets, which are computed once from widths. stringWidth
 * and drawString advance by the same rule, so a measured width matches what is drawn.
 */
package sk.minotra.tinymedusa.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font: the glyphs stand left to right in one image, in the order of chars and as wide
 * as widths says. spacing is the gap between glyphs; a space, and a character the font lacks,
 * advance by spaceWidth.
 */
public class GFont {
	private final Image image;
	private final char[] chars;
	private final short[] widths;
	private final int[] offsets;
	private final short spacing;
	private final short spaceWidth;

	public GFont(Image image, char[] chars, short[] widths, short spacing, short spaceWidth) {
		this.image = image;
		this.chars = chars;
		this.widths = widths;
		this.spacing = spacing;
		this.spaceWidth = spaceWidth;
		offsets = new int[chars.length];
		// Each offset is the running sum of the widths before its glyph: widths {5, 3, 4} give {0,
		// 5, 8}.
		for (int i = 1; i < chars.length; i++) {
			offsets[i] = offsets[i - 1] + widths[i - 1];
		}
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int stringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += advance(indexOf(s.charAt(i)));
		}
		// Every character adds spacing after it, so the last one is taken back. For "ab" with
		// widths 5 and 3 and spacing 1 this is 6 + 4 - 1 = 9; an empty string is 0.
		return s.length() == 0 ? 0 : width - spacing;
	}

	/** Draws s with its top-left corner at (x, y). */
	public void drawString(Graphics g, String s, int x, int y) {
		for (int i = 0; i < s.length(); i++) {
			int glyph = indexOf(s.charAt(i));
			// A character missing from chars draws nothing but still moves x on by spaceWidth.
			if (glyph >= 0) {
				g.drawRegion(image, offsets[glyph], 0, widths[glyph], getHeight(), Sprite.TRANS_NONE, x, y,
						Graphics.TOP | Graphics.LEFT);
			}
			x += advance(glyph);
		}
	}

	private int advance(int glyph) {
		return (glyph >= 0 ? widths[glyph] : spaceWidth) + spacing;
	}

	private int indexOf(char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return i;
			}
		}
		return -1;
	}
}
