/*
 * Checks Game directly, with no canvas running. Setup provides what MainCanvas and X would and
 * starts a game. The helpers reach into Game's private fields to place coral rows exactly and to
 * read its state. Each test then steps update by 40 ms and reads the score or the game-over flag.
 */
package sk.minotra.tinymedusa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.tinymedusa.util.Rectangle;

/** Game's rules: what kills the medusa, how rows score, how she wraps at the edges. */
@RunWith(MidpTestRunner.class)
public class GameRulesTest {
	private static final Rectangle AREA = new Rectangle(0, 0, 240, 296);

	private final Game game = new Game();

	@Before
	public void loadGameResources() {
		// Building a MIDlet sets X.singleton.
		new X();
		// The size is set directly because no canvas runs to read it.
		MainCanvas.WIDTH = 240;
		MainCanvas.HEIGHT = 320;
		Resources.initGraphicsDirs(240, 320);
		Resources.initLangDirs("en");
		Resources.loadSprites(new int[] { 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30 });
		Resources.loadGFont(0);
		Resources.loadText(0);
		// Every test starts from a fresh game in the 240 by 296 area.
		game.restartGame(AREA, 0);
	}

	private Object get(String name) throws Exception {
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	/** Gives a row these cells and places it so that the next update brings its top to y. */
	private void setRow(int row, int[] cells, int y) throws Exception {
		for (int col = 0; col < cells.length; col++) {
			((int[][]) get("_iWorld"))[col][row] = cells[col];
		}
		((int[]) get("_iRowPositionYw"))[row] = (y << 9) - (Integer) get("_iRowShiftW");
	}

	/** A new game whose first row reaches the medusa, standing at x, with these cells. */
	private boolean hits(int[] cells, int medusaX) throws Exception {
		// Restarting clears whatever an earlier call to hits set.
		game.restartGame(AREA, 0);
		((Rectangle) get("_rectChar")).x = medusaX;
		setRow(0, cells, 160);
		game.update(40);
		return game.isGameOver();
	}

	@Test
	public void coralKillsAndGapsAndFlaggedRowsWallsDoNot() throws Exception {
		// 0 coral and 1 gap; 2 and 3 the same in a flagged row, whose gap jumped over 2 columns
		assertTrue("coral", hits(new int[] { 0, 0, 0, 0, 0 }, 108));
		assertFalse("gap", hits(new int[] { 0, 0, 1, 0, 0 }, 108));
		assertTrue("coral of a flagged row", hits(new int[] { 2, 2, 2, 2, 3 }, 108));
		assertTrue("left wall", hits(new int[] { 1, 0, 0, 0, 0 }, 4));
		assertFalse("left wall of a flagged row", hits(new int[] { 3, 2, 2, 2, 2 }, 4));
		assertTrue("right wall", hits(new int[] { 0, 0, 0, 0, 1 }, 214));
		assertFalse("right wall of a flagged row", hits(new int[] { 2, 2, 2, 2, 3 }, 214));
	}

	@Test
	public void eachRowScoresOnceAndEvery30PointsRowsFallFaster() throws Exception {
		int[] gaps = { 1, 1, 1, 1, 1 };
		// A row of all gaps cannot kill, so only scoring is observed here. The asserts place the
		// point on the second or third update, not the first.
		setRow(0, gaps, 159);
		game.update(40);
		assertEquals(0, game.getScore());
		game.update(40);
		game.update(40);
		assertEquals(1, game.getScore());
		int shift = (Integer) get("_iRowShiftW");
		Field score = Game.class.getDeclaredField("_iScore");
		score.setAccessible(true);
		// Jumping to 29 lets the next row reach 30 without playing through 29 rows.
		score.setInt(game, 29);
		setRow(1, gaps, 159);
		game.update(40);
		game.update(40);
		assertEquals(30, game.getScore());
		// Reaching 30 adds 32 to the shift, so rows move further on each update.
		assertEquals(shift + 32, get("_iRowShiftW"));
		assertFalse(game.isGameOver());
	}

	@Test
	public void theMedusaWrapsAtTheEdges() throws Exception {
		Rectangle medusa = (Rectangle) get("_rectChar");
		// The bound of 20 steps ends the loop even if x never equals the width.
		for (int i = 0; i < 20 && medusa.x != AREA.width; i++) {
			game.moveLeft();
		}
		assertEquals(AREA.width, medusa.x);
		// From the right edge, one step right lands on the left edge.
		game.moveRight();
		assertEquals(AREA.x, medusa.x);
		game.moveLeft();
		assertEquals(AREA.width, medusa.x);
	}
}
