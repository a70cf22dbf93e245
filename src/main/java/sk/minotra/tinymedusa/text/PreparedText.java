/*
 * Lays out text for a GFont. prepareText splits the text at line breaks and wraps each paragraph
 * greedily into lines, and drawText paints those lines in a rectangle. The layout is kept until
 * the next prepareText, so a new width needs a new call. setLineHeightCorrection changes the line
 * spacing that both getTextHeight and drawText use.
 */
package sk.minotra.tinymedusa.text;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.tinymedusa.graphics.GFont;
import sk.minotra.tinymedusa.util.Rectangle;

/**
 * A text broken into lines of a GFont: at each "\n", and between words where a line would grow
 * wider than the width asked for.
 */
public class PreparedText {
	private final GFont font;
	private final Vector<String> lines = new Vector<String>();
	private int lineHeightCorrection;

	public PreparedText(GFont font) {
		this.font = font;
	}

	public void prepareText(String text, int width) {
		lines.removeAllElements();
		int start = 0;
		// Each newline closes a paragraph, and the text after the last one, possibly empty, is
		// wrapped below.
		for (int end = text.indexOf('\n'); end >= 0; end = text.indexOf('\n', start)) {
			wrap(text.substring(start, end), width);
			start = end + 1;
		}
		wrap(text.substring(start), width);
	}

	private void wrap(String paragraph, int width) {
		String line = "";
		for (String word : paragraph.split(" ")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			// The first word of a line is always taken. A word wider than width therefore gets a
			// line of its own and is never dropped.
			if (line.length() > 0 && font.stringWidth(longer) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = longer;
			}
		}
		// An empty paragraph adds an empty line, so blank lines keep their height.
		lines.addElement(line);
	}

	public void setLineHeightCorrection(int correction) {
		lineHeightCorrection = correction;
	}

	private int getLineHeight() {
		return font.getHeight() + lineHeightCorrection;
	}

	public int getTextHeight() {
		return lines.size() * getLineHeight();
	}

	/**
	 * Draws the lines inside rect, clipped to it and moved up by offsetY. The anchor places them
	 * (Graphics' bits): TOP from rect's top, BOTTOM the last line on its bottom, VCENTER the first
	 * line on its middle, so that texts drawn by separate calls keep to their own lines; LEFT,
	 * HCENTER or RIGHT each line across.
	 */
	public void drawText(Graphics g, Rectangle rect, int offsetY, int anchor) {
		int y = rect.y;
		if ((anchor & Graphics.VCENTER) != 0) {
			// For example, a rect at y 100 that is 40 high, with 16-pixel lines, starts at 120 - 8
			// = 112.
			y = rect.getCenterY() - (getLineHeight() >> 1);
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			// Three 16-pixel lines in a rect from 100 to 140 start at 92, and the clip hides what
			// lies above 100.
			y = rect.y + rect.height - getTextHeight();
		}
		y -= offsetY;
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		// clipRect intersects with the current clip, and the old clip is restored after drawing.
		g.clipRect(rect.x, rect.y, rect.width, rect.height);
		for (String line : lines) {
			int x = rect.x;
			if ((anchor & Graphics.HCENTER) != 0) {
				x = rect.getCenterX() - (font.stringWidth(line) >> 1);
			} else if ((anchor & Graphics.RIGHT) != 0) {
				x = rect.x + rect.width - font.stringWidth(line);
			}
			font.drawString(g, line, x, y);
			y += getLineHeight();
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
