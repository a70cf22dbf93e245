/*
 * Checks the parts the screens rest on, each after use240x320 has chosen the 240x320 graphics
 * folders and English text. The tests load and free numbered slots in Resources, measure GFont
 * widths and PreparedText heights, and read the key-to-action rules of Keys and the edge rules of
 * Rectangle. They also step an AnimationComponent through a slide and write a PowV2ScoreTable
 * through RMSConnect, then read it back.
 */
package sk.minotra.tinymedusa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.tinymedusa.graphics.GFont;
import sk.minotra.tinymedusa.powV2.PowV2ScoreItem;
import sk.minotra.tinymedusa.powV2.PowV2ScoreTable;
import sk.minotra.tinymedusa.rms.RMSConnect;
import sk.minotra.tinymedusa.text.PreparedText;
import sk.minotra.tinymedusa.util.Keys;
import sk.minotra.tinymedusa.util.Rectangle;

/** The rules that the screens rest on: resources, text, keys, areas, slides and kept scores. */
@RunWith(MidpTestRunner.class)
public class PartsTest {
	@Before
	public void use240x320() {
		new X();
		Resources.initGraphicsDirs(240, 320);
		Resources.initLangDirs("en");
	}

	@Test
	public void aFilledSlotIsKeptUntilFreedAndBadImagesGiveNull() {
		// Freeing first empties the slot, whatever an earlier test left in it. Loading a filled
		// slot again keeps the same Image; only a free followed by a load gives a new one.
		Resources.freeImage(6);
		Resources.loadImage(6);
		Image button = Resources.resImgs[6];
		assertNotNull(button);
		Resources.loadImage(6);
		assertSame(button, Resources.resImgs[6]);
		Resources.freeImage(6);
		assertNull(Resources.resImgs[6]);
		Resources.loadImage(6);
		assertNotSame(button, Resources.resImgs[6]);

		// A missing file gives null, not an exception.
		assertNull(Resources.createImage("/240x320/none.png"));
		// createSprite gives null where the frames do not divide the image. With 4 columns, 160 /
		// 4 gives frames 40 wide.
		assertNull("160 wide in 3", Resources.createSprite(button, 3, 1));
		assertEquals(40, Resources.createSprite(button, 4, 2).getWidth());
	}

	@Test
	public void fontWidthsFollowTheHeightOfTheFontImage() {
		// Freeing before loading makes both fonts come fresh from their images.
		Resources.freeGFonts(new int[] { 0, 3 });
		Resources.loadGFonts(new int[] { 0, 3 });
		GFont main = Resources.resGFonts[0];
		assertEquals(16, main.getHeight());
		// table 16: M 6, A 5, a gap of 1 between glyphs; a space is as wide as A
		assertEquals(6 + 1 + 5, main.stringWidth("MA"));
		assertEquals(6 + 1 + 5 + 1 + 5, main.stringWidth("M A"));
		// level-cisla.png is 13 high: table 13, not the default, and no gaps
		assertEquals(9 + 9, Resources.resGFonts[3].stringWidth("10"));
	}

	@Test
	public void textWrapsAtWordsAndLineBreaks() {
		Resources.loadGFont(0);
		GFont font = Resources.resGFonts[0];
		PreparedText text = new PreparedText(font);
		// The width allows exactly "AB AB", so "AB AB AB" breaks before its third word: two lines
		// of 16.
		text.prepareText("AB AB AB", font.stringWidth("AB AB"));
		assertEquals(2 * 16, text.getTextHeight());
		// A line break makes two lines even when the width would hold both.
		text.prepareText("AB\nAB", 1000);
		assertEquals(2 * 16, text.getTextHeight());
		// A word wider than the limit of 5 stays whole on one line and is not split.
		text.prepareText("ABABABAB", 5);
		assertEquals(16, text.getTextHeight());
		text.setLineHeightCorrection(-2);
		text.prepareText("A\n\nB", 1000);
		assertEquals(3 * 14, text.getTextHeight());
	}

	@Test
	public void keysGiveTheirActionsWhileHeld() {
		Keys.resetAllPressedKeysAndActions();
		// Each row holds an action number and then the key codes that give it.
		int[][] actionKeys = { { 1, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_2 },
				{ 2, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_8 }, { 3, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_4 },
				{ 4, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_6 }, { 5, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_5 } };
		for (int[] keys : actionKeys) {
			for (int i = 1; i < keys.length; i++) {
				assertTrue(Keys.isActionGeneratedByKey(keys[0], keys[i]));
				// keys[0] % 5 + 1 is the next action, with 5 wrapping to 1. The same key must not
				// give it.
				assertFalse(Keys.isActionGeneratedByKey(keys[0] % 5 + 1, keys[i]));
			}
		}
		assertTrue(Keys.isActionGeneratedByKey(5, KeyEvent.KEYCODE_ENTER));
		assertFalse(Keys.isActionGeneratedByKey(5, KeyEvent.KEYCODE_1));
		// Pressing 8 keeps action 2 pressed until release and leaves action 1 alone.
		Keys.keyPressed(KeyEvent.KEYCODE_8);
		assertTrue(Keys.isActionPressed(2));
		assertFalse(Keys.isActionPressed(1));
		Keys.keyReleased(KeyEvent.KEYCODE_8);
		assertFalse(Keys.isActionPressed(2));
		Keys.keyPressed(KeyEvent.KEYCODE_DPAD_UP);
		Keys.resetAllPressedKeysAndActions();
		assertFalse(Keys.isKeyPressed(KeyEvent.KEYCODE_DPAD_UP));
		// -6 and -7 are the codes the Canvas stub sends for the left and right soft keys.
		assertTrue(Keys.isFKLeftCode(-6) && Keys.isFKRightCode(-7));
		assertFalse(Keys.isFKLeftCode(-7) || Keys.isFKRightCode(-6));
	}

	@Test
	public void areasThatTouchOverlapButDoNotIntersect() {
		// Areas whose edges meet at x 10 only touch: intersects says no and isOverlap yes. A gap
		// of one pixel (x 11) is no overlap. contains leaves out the right edge, so x 10 lies
		// outside an area 10 wide at x 0.
		Rectangle area = new Rectangle(0, 0, 10, 10);
		Rectangle touching = new Rectangle(10, 0, 10, 10);
		assertFalse(area.intersects(touching));
		assertTrue(area.isOverlap(touching));
		assertTrue(area.intersects(new Rectangle(9, 9, 10, 10)));
		assertFalse(area.isOverlap(new Rectangle(11, 0, 10, 10)));
		assertTrue(area.contains(9, 9));
		assertFalse(area.contains(10, 5));
	}

	@Test
	public void componentsSlideInToWhereTheyStoodAndOut() {
		Rectangle rect = new Rectangle(50, 60, 20, 10);
		AnimationComponent slide = new AnimationComponent(null, rect, 240, 320);
		// Right after startShowAnimation(3) the rect has not moved and isComponentAnimated reads
		// false. The first update puts it lower, so it comes in from below; the loops run until
		// isComponentAnimated turns true.
		slide.startShowAnimation(3);
		assertEquals(60, rect.y);
		assertFalse(slide.isComponentAnimated());
		slide.update();
		assertTrue(rect.y > 60);
		while (!slide.isComponentAnimated()) {
			slide.update();
		}
		assertEquals(60, rect.y);
		slide.startHideAnimation(0);
		while (!slide.isComponentAnimated()) {
			slide.update();
		}
		// Hiding ends at x -20, its own width off the left edge, with y unchanged.
		assertEquals(-20, rect.x);
		assertEquals(60, rect.y);
	}

	/**
	 * Sets only the fields this test compares.
	 */
	private static PowV2ScoreItem score(int game, int value) {
		PowV2ScoreItem item = new PowV2ScoreItem();
		item.powGameId = game;
		item.userName = "0";
		item.scoreValue = value;
		return item;
	}

	@Test
	public void scoreTablesSurviveASaveAndALoad() {
		new App();
		PowV2ScoreTable table = new PowV2ScoreTable();
		RMSConnect store = new RMSConnect("scores", table);
		// Before create there is no record store, so load fails; once created, it loads with no
		// scores.
		assertFalse(store.isExist());
		assertFalse(store.load());
		store.create();
		assertTrue(store.load());
		assertEquals(0, table.getScoresForGame(0).size());
		// Game 0 gets 5 then 9. After the reload its list must read 9 then 5, and game 1's list
		// must hold its 7 alone.
		table.insertScoreItem(score(0, 5), 0);
		table.insertScoreItem(score(1, 7), 0);
		table.insertScoreItem(score(0, 9), 0);
		store.save();

		PowV2ScoreTable loaded = new PowV2ScoreTable();
		assertTrue(new RMSConnect("scores", loaded).load());
		Vector<PowV2ScoreItem> scores = loaded.getScoresForGame(0);
		assertEquals(2, scores.size());
		assertEquals(9, scores.elementAt(0).scoreValue);
		assertEquals(5, scores.elementAt(1).scoreValue);
		assertEquals(7, loaded.getScoresForGame(1).elementAt(0).scoreValue);
	}
}
