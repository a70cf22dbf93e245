/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Sprite, frames cut from one
 * image left to right, then top to bottom.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	private final Image image;
	private final int frameWidth;
	private final int frameHeight;
	private int frame;
	private int x;
	private int y;
	private int transform = TRANS_NONE;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		if (frameWidth < 1 || frameHeight < 1 || image.getWidth() % frameWidth != 0
				|| image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException("frame " + frameWidth + "x" + frameHeight
					+ " does not divide the image");
		}
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public void setFrame(int frame) {
		// No range check here, where MIDP's setFrame throws IndexOutOfBoundsException for a frame
		// outside the sequence.
		this.frame = frame;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTransform(int transform) {
		this.transform = transform;
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	public void paint(Graphics g) {
		int columns = image.getWidth() / frameWidth;
		g.drawRegion(image, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth,
				frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
