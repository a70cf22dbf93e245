/*
 * Moves a shared Rectangle along a straight path. A start call records the from and to points and
 * resets the step count. Each update then sets the rectangle's x and y to step/STEPS of the way.
 * The home point is the rectangle's position at construction, so a hide followed by a show brings
 * it back there. Callers poll isComponentAnimated to learn when the slide is over.
 */
package sk.minotra.tinymedusa;

import sk.minotra.tinymedusa.util.Rectangle;

/**
 * Slides a rectangle in from beyond a screen edge to where it stood when built, or from where it
 * is out beyond an edge. Sides: 0 left, 1 right, 2 top, 3 bottom. The start calls only set the
 * slide up; each update moves the rectangle one step of STEPS.
 */
public class AnimationComponent {
	/**
	 * The number of updates one slide lasts.
	 */
	private static final int STEPS = 6;

	private final Rectangle rect;
	private final int homeX;
	private final int homeY;
	private final int screenWidth;
	private final int screenHeight;
	private int fromX;
	private int fromY;
	private int toX;
	private int toY;
	/**
	 * Starts at STEPS, so a new component counts as finished until a start call.
	 */
	private int step = STEPS;

	public AnimationComponent(MainCanvas mainCanvas, Rectangle rect, int screenWidth, int screenHeight) {
		this.rect = rect;
		this.homeX = rect.x;
		this.homeY = rect.y;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public void startShowAnimation(int side) {
		start(outsideX(side), outsideY(side), homeX, homeY);
	}

	public void startHideAnimation(int side) {
		start(rect.x, rect.y, outsideX(side), outsideY(side));
	}

	/** True once the slide has ended. */
	public boolean isComponentAnimated() {
		return step >= STEPS;
	}

	public void update() {
		step++;
		// Multiplying before dividing keeps the fraction exact. For a 60-wide rect homed at 0 and
		// shown from the left, x = -60 + 60*1/6 = -50 at step 1 and exactly 0 at step 6.
		rect.x = fromX + (toX - fromX) * step / STEPS;
		rect.y = fromY + (toY - fromY) * step / STEPS;
	}

	private void start(int pFromX, int pFromY, int pToX, int pToY) {
		fromX = pFromX;
		fromY = pFromY;
		toX = pToX;
		toY = pToY;
		step = 0;
	}

	private int outsideX(int side) {
		// A side other than 0 or 1 keeps the home x, so a slide to the top or bottom moves only y.
		return side == 0 ? -rect.width : side == 1 ? screenWidth : homeX;
	}

	private int outsideY(int side) {
		return side == 2 ? -rect.height : side == 3 ? screenHeight : homeY;
	}
}
