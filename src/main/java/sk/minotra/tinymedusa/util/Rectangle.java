/*
 * A mutable screen box with half-open bounds, used for hit tests and centring.
 */
package sk.minotra.tinymedusa.util;

/** An area of the screen; it holds the points x <= px < x + width, y <= py < y + height. */
public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	/** True when the two areas share a point. */
	public boolean intersects(Rectangle r) {
		// For (0,0,10,10) and (10,0,5,5) this is false, since 10 < 10 fails, while isOverlap is
		// true.
		return x < r.x + r.width && r.x < x + width && y < r.y + r.height && r.y < y + height;
	}

	/** As intersects, but areas that only touch at an edge overlap too. */
	public boolean isOverlap(Rectangle r) {
		return x <= r.x + r.width && r.x <= x + width && y <= r.y + r.height && r.y <= y + height;
	}

	public int getCenterX() {
		// Shifting halves and rounds down, so width 5 gives x + 2.
		return x + (width >> 1);
	}

	public int getCenterY() {
		return y + (height >> 1);
	}

	public int getTop() {
		return y;
	}
}
