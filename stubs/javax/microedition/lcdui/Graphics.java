/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Graphics drawing on an
 * android.graphics.Canvas. Anchors use the layer's bits: LEFT 4, RIGHT 8, TOP 16, BOTTOM 2,
 * VCENTER 32, HCENTER 64.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

public class Graphics {
	/**
	 * MIDP's own values differ: HCENTER 1, VCENTER 2, BOTTOM 32 and BASELINE 64. Values must
	 * therefore come from these names, never from MIDP numbers.
	 */
	public static final int BOTTOM = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int VCENTER = 32;
	public static final int HCENTER = 64;

	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private final Rect clip = new Rect();
	private int unclipped;

	Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		unclipped = canvas.save();
		paint.setAntiAlias(true);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// MIDP counts angles counter-clockwise, Android clockwise.
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle - arcAngle, arcAngle, true, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), null);
	}

	/** Draws part of an image; transform is Sprite.TRANS_NONE or Sprite.TRANS_MIRROR. */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int xDest, int yDest, int anchor) {
		int x = left(xDest, width, anchor);
		int y = top(yDest, height, anchor);
		canvas.save();
		// Only TRANS_MIRROR is applied; any other transform draws unturned, where MIDP would
		// rotate.
		if (transform == Sprite.TRANS_MIRROR) {
			canvas.scale(-1, 1, x + width / 2f, 0);
		}
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + width, ySrc + height),
				new Rect(x, y, x + width, y + height), null);
		canvas.restore();
	}

	public void clipRect(int x, int y, int width, int height) {
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(unclipped);
		unclipped = canvas.save();
		clipRect(x, y, width, height);
	}

	public int getClipX() {
		canvas.getClipBounds(clip);
		return clip.left;
	}

	public int getClipY() {
		canvas.getClipBounds(clip);
		return clip.top;
	}

	public int getClipWidth() {
		canvas.getClipBounds(clip);
		return clip.width();
	}

	public int getClipHeight() {
		canvas.getClipBounds(clip);
		return clip.height();
	}

	private static int left(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int top(int y, int height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		return (anchor & BOTTOM) != 0 ? y - height : y;
	}
}
