/*
 * Keeps every particle in parallel static arrays indexed by slot, so all callers share one pool.
 * createParticle fills the first slot whose life is spent, and update moves live particles by
 * their speed and counts their life down. paint draws the live particles of one layer.
 */
package sk.minotra.tinymedusa.util;

import javax.microedition.lcdui.Graphics;

/**
 * A small fixed pool of particles drawn as filled circles. Positions and speeds are in sixteenths
 * of a pixel; a particle lives its number of updates, then its slot is free again.
 */
public class Particles {
	private static final int POOL = 32;

	private static final int[] posX = new int[POOL];
	private static final int[] posY = new int[POOL];
	private static final int[] speedX = new int[POOL];
	private static final int[] speedY = new int[POOL];
	private static final int[] radius = new int[POOL];
	private static final int[] colour = new int[POOL];
	private static final int[] life = new int[POOL];
	private static final int[] layer = new int[POOL];

	/** Starts a particle at (x + offsetX, y + offsetY); it is dropped when the pool is full. */
	public static void createParticle(int x, int y, int pSpeedX, int pSpeedY, int offsetX, int offsetY,
			int pRadius, int pColour, int pLife, int pLayer) {
		for (int i = 0; i < POOL; i++) {
			if (life[i] <= 0) {
				// Shifting left by 4 gives sixteenths: x 10 becomes 160, and a speed of 8 moves
				// half a pixel per update.
				posX[i] = (x + offsetX) << 4;
				posY[i] = (y + offsetY) << 4;
				speedX[i] = pSpeedX;
				speedY[i] = pSpeedY;
				radius[i] = pRadius;
				colour[i] = pColour;
				life[i] = pLife;
				layer[i] = pLayer;
				return;
			}
		}
	}

	public static void update() {
		for (int i = 0; i < POOL; i++) {
			if (life[i] > 0) {
				posX[i] += speedX[i];
				posY[i] += speedY[i];
				// With life 3 the slot is free after the third update; a life of 0 or less is
				// never shown.
				life[i]--;
			}
		}
	}

	public static void paint(Graphics g, int pLayer) {
		for (int i = 0; i < POOL; i++) {
			if (life[i] > 0 && layer[i] == pLayer) {
				g.setColor(colour[i]);
				// The circle is centred on the position: radius 4 draws an 8-pixel box from x - 4.
				g.fillArc((posX[i] >> 4) - radius[i], (posY[i] >> 4) - radius[i], radius[i] << 1, radius[i] << 1, 0, 360);
			}
		}
	}
}
