/*
 * Plays the app end to end through the App helper, the way a person would: it taps points of the
 * 240x320 screen, presses or holds keys, sends raw touches and lets the loop run for some
 * milliseconds. Each test then checks which screen shows, the status number, colours at fixed
 * points of a screenshot and how many bands of white text a region holds. Every test builds a
 * fresh App, and restart is used where a choice must outlive the app, as the sound setting and the
 * best score must. Game tests begin with startGame, which taps Play. After app.play(n) they expect
 * status 2, the game-over dialog.
 */
package sk.minotra.tinymedusa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.tinymedusa.screen.ScreenGame;
import sk.minotra.tinymedusa.screen.ScreenMenu;

/** One test for each thing the app does, each run as a person uses the app. */
@RunWith(MidpTestRunner.class)
public class JobsTest {
	// colours of the placeholder art
	private static final int MENU_BG = 0x14284B;
	private static final int GAME_BG = 0x0B3D3A;
	private static final int LOGO = 0xA0307A;
	private static final int CORP_LOGO = 0xE8E8E8;
	private static final int BUTTON = 0x2F5D9E;
	private static final int SELECTOR = 0xA84E00;
	private static final int SOFT_KEY = 0x333333;
	private static final int DIALOG = 0x6B1D2A;
	private static final int WINDOW = 0x1E2E40;

	// where the main menu's buttons are on the 240x320 screen
	private static final int PLAY_Y = 99;
	private static final int INSTRUCTIONS_Y = 134;
	private static final int ABOUT_Y = 169;
	private static final int SOUND_Y = 204;

	/**
	 * Drops the alpha byte so a pixel compares with the 0xRRGGBB constants above; for example
	 * 0xFF14284B gives 0x14284B.
	 */
	private static int px(Bitmap shot, int x, int y) {
		return shot.getPixel(x, y) & 0xFFFFFF;
	}

	/** The bands of rows, top to bottom, that hold white text (light pixels) between x and x + width. */
	private static int textLines(Bitmap shot, int x, int y, int width, int height) {
		// Counts bands, not rows: for rows plain, white, white, plain, white the count is 2. A
		// band that runs on past y + height still counts once.
		int lines = 0;
		boolean inLine = false;
		for (int row = y; row < y + height; row++) {
			boolean white = false;
			for (int col = x; col < x + width; col++) {
				int p = px(shot, col, row);
				// p >> 16 is red only because px has already cleared alpha. The smallest channel
				// must exceed 0xC0, so a strong colour such as 0xFF0000 is never white.
				white |= Math.min(p >> 16, Math.min(p >> 8 & 0xFF, p & 0xFF)) > 0xC0;
			}
			lines += white && !inLine ? 1 : 0;
			inLine = white;
		}
		return lines;
	}

	private static App startGame() {
		App app = new App();
		app.tap(120, PLAY_Y);
		return app;
	}

	@Test
	public void startShowsTheMainMenu() {
		App app = new App();
		assertTrue(app.screen() instanceof ScreenMenu);
		Bitmap shot = app.screenshot();
		assertEquals(LOGO, px(shot, 120, 40));
		// At start the selector sits on Play, and the other three buttons show the plain button
		// colour at the same x.
		assertEquals(SELECTOR, px(shot, 50, PLAY_Y));
		assertEquals(BUTTON, px(shot, 50, INSTRUCTIONS_Y));
		assertEquals(BUTTON, px(shot, 50, ABOUT_Y));
		assertEquals(BUTTON, px(shot, 50, SOUND_Y));
		// The region from y 83 to 223 spans the four buttons, so four text bands are expected.
		assertEquals(4, textLines(shot, 40, 83, 160, 140));
		assertEquals(SOFT_KEY, px(shot, 203, 308));
		assertEquals(MENU_BG, px(shot, 120, 260));
	}

	@Test
	public void mainMenuKeysMoveAndActAndTapsAct() {
		App app = new App();
		// DOWN moves the selector from Play to Instructions, which the two swapped colours prove.
		app.keys(App.DOWN);
		assertEquals(BUTTON, app.pixel(50, PLAY_Y));
		assertEquals(SELECTOR, app.pixel(50, INSTRUCTIONS_Y));
		// FIVE acts on the selected button and gives status 1. After BACK to the menu, a tap on
		// About gives status 2.
		app.keys(App.FIVE);
		assertEquals(1, app.status());
		app.keys(App.BACK);
		app.tap(120, ABOUT_Y);
		assertEquals(2, app.status());
	}

	@Test
	public void instructionsScrollAndGoBack() {
		App app = new App();
		app.tap(120, INSTRUCTIONS_Y);
		Bitmap top = app.screenshot();
		assertEquals(WINDOW, px(top, 36, 150));
		// Holding DOWN for 400 ms scrolls the text. Holding UP for 1000 ms, longer than the way
		// down, must bring it back exactly to the first shot, so scrolling stops at the top.
		app.hold(App.DOWN, 400);
		assertFalse(top.sameAs(app.screenshot()));
		app.hold(App.UP, 1000);
		assertTrue(top.sameAs(app.screenshot()));
		// A drag from y 100 to y 200 must also move the text, without any key.
		app.touch(MotionEvent.ACTION_DOWN, 120, 100);
		app.touch(MotionEvent.ACTION_MOVE, 120, 200);
		app.touch(MotionEvent.ACTION_UP, 120, 200);
		assertFalse(top.sameAs(app.screenshot()));
		app.keys(App.BACK);
		assertEquals(0, app.status());
	}

	@Test
	public void aboutShowsTheLogoAndNameAndVersion() {
		App app = new App();
		app.tap(120, ABOUT_Y);
		assertEquals("Tiny Medusa", X.singleton.getAppProperty("MIDlet-Name"));
		assertEquals("1.0.0", X.singleton.getAppProperty("MIDlet-Version"));
		Bitmap shot = app.screenshot();
		// The corporate logo sits at the centre, with one text band between y 200 and 290.
		assertEquals(CORP_LOGO, px(shot, 120, 160));
		assertEquals(1, textLines(shot, 40, 200, 160, 90));
		app.keys(App.BACK);
		assertEquals(0, app.status());
	}

	@Test
	public void soundChoiceIsShownPlayedAndKept() {
		App app = new App();
		// Sound starts on, so music plays from the first menu.
		assertTrue(app.musicPlaying());
		Bitmap on = app.screenshot();
		app.tap(120, SOUND_Y);
		assertFalse(app.musicPlaying());
		// Only the 160x32 area around the sound button is compared, so the button itself must look
		// different once sound is off.
		assertFalse(Bitmap.createBitmap(on, 40, 188, 160, 32).sameAs(Bitmap.createBitmap(app.screenshot(), 40, 188, 160, 32)));
		// After the restart the off choice must come back both in soundManager and in the music,
		// and one tap turns it on again.
		app = app.restart();
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		assertFalse(app.musicPlaying());
		app.tap(120, SOUND_Y);
		assertTrue(app.musicPlaying());
	}

	@Test
	public void exitAsksAndYesClosesTheApp() {
		App app = new App();
		// BACK on the main menu asks to exit (status 4). SOFT_RIGHT answers no, and a tap at
		// 220,308, on the right soft key, asks again.
		app.keys(App.BACK);
		assertEquals(4, app.status());
		app.keys(App.SOFT_RIGHT);
		assertEquals(0, app.status());
		app.tap(220, 308);
		assertEquals(4, app.status());
		// SOFT_LEFT answers yes: the Activity must be finishing and the music stopped.
		app.keys(App.SOFT_LEFT);
		assertTrue(app.controller.get().isFinishing());
		assertFalse(app.musicPlaying());
	}

	@Test
	public void playSteersTheMedusaAndScoresRows() {
		App app = startGame();
		assertTrue(app.screen() instanceof ScreenGame);
		Bitmap shot = app.screenshot();
		assertEquals(GAME_BG, px(shot, 30, 250));
		assertEquals(1, textLines(shot, 96, 8, 48, 16));
		// rowY grows while the loop runs 400 ms, so rows move down the screen.
		int y = app.rowY();
		app.run(400);
		assertTrue(app.rowY() > y);
		int x = app.medusa().x;
		// Even a hold of 0 ms must move the medusa left.
		app.hold(App.LEFT, 0);
		assertTrue(app.medusa().x < x);
		x = app.medusa().x;
		// A touch held at x 200, right of the screen's middle, for 80 ms must steer the medusa
		// right.
		app.touch(MotionEvent.ACTION_DOWN, 200, 200);
		app.run(80);
		app.touch(MotionEvent.ACTION_UP, 200, 200);
		assertTrue(app.medusa().x > x);
		app.play(1);
		assertTrue(RMSObjects.game.getScore() >= 1);
	}

	@Test
	public void gameOverShowsTheResultAndOffersAgainAndMenu() {
		App app = startGame();
		app.play(1);
		// The score is read before SOFT_LEFT starts a new game, so it can be compared with
		// bestScoreSave afterwards.
		int score = RMSObjects.game.getScore();
		assertEquals(2, app.status());
		Bitmap shot = app.screenshot();
		assertEquals(DIALOG, px(shot, 120, 120));
		assertEquals(3, textLines(shot, 40, 104, 160, 120));
		// SOFT_LEFT plays again: status 0, a game that is not over, and the last score shown as
		// the best.
		app.keys(App.SOFT_LEFT);
		assertEquals(0, app.status());
		assertFalse(RMSObjects.game.isGameOver());
		assertEquals(score, App.field(app.screen(), "bestScoreSave"));
		// A second finished game offers SOFT_RIGHT, which leads back to the main menu.
		app.play(0);
		app.keys(App.SOFT_RIGHT);
		assertTrue(app.screen() instanceof ScreenMenu);
	}

	@Test
	public void bestScoreIsKeptAfterARestart() {
		App app = startGame();
		app.play(1);
		int score = RMSObjects.game.getScore();
		app.keys(App.SOFT_RIGHT);
		// The best score must still match in a new App, so it is read back from storage and not
		// kept only in memory.
		app = app.restart();
		app.tap(120, PLAY_Y);
		app.play(0);
		assertEquals(2, app.status());
		assertEquals(score, App.field(app.screen(), "bestScoreSave"));
	}

	@Test
	public void inGameMenuPausesAndResumes() {
		App app = startGame();
		// SOFT_RIGHT during play opens the in-game menu (status 1), which shows the logo.
		app.keys(App.SOFT_RIGHT);
		assertEquals(1, app.status());
		assertEquals(LOGO, app.pixel(120, 40));
		int y = app.rowY();
		// rowY stays put for 400 ms, so the game is paused while the menu is open.
		app.run(400);
		assertEquals(y, app.rowY());
		// In this menu the sound button lies at y 128; a tap turns sound and music off.
		app.tap(120, 128);
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		assertFalse(app.musicPlaying());
		app.keys(App.SOFT_RIGHT);
		assertEquals(0, app.status());
		app.run(400);
		assertTrue(app.rowY() > y);
	}

	@Test
	public void restartAsksAndYesStartsANewGame() {
		App app = startGame();
		// 2000 ms of play moves the rows far enough that a fresh game can be told apart by rowY
		// below -60.
		app.run(2000);
		// FIVE on the first item asks to restart (status 5). SOFT_RIGHT answers no and returns to
		// the menu, and FIVE then SOFT_LEFT answers yes.
		app.keys(App.SOFT_RIGHT, App.FIVE);
		assertEquals(5, app.status());
		app.keys(App.SOFT_RIGHT);
		assertEquals(1, app.status());
		app.keys(App.FIVE, App.SOFT_LEFT);
		assertEquals(0, app.status());
		assertTrue(app.rowY() < -60);
	}

	@Test
	public void inGameInstructionsScrollAndGoBack() {
		App app = startGame();
		// DOWN then FIVE picks Instructions in the in-game menu (status 3), and BACK returns to
		// that menu, not to the main one.
		app.keys(App.SOFT_RIGHT, App.DOWN, App.FIVE);
		assertEquals(3, app.status());
		Bitmap top = app.screenshot();
		assertEquals(WINDOW, px(top, 36, 150));
		app.hold(App.DOWN, 400);
		assertFalse(top.sameAs(app.screenshot()));
		app.keys(App.BACK);
		assertEquals(1, app.status());
	}

	@Test
	public void mainMenuQuestionFromTheGame() {
		App app = startGame();
		// UP moves from the restart item to the main-menu question (status 6). No keeps the menu
		// open; yes leaves the game.
		app.keys(App.SOFT_RIGHT, App.UP, App.FIVE);
		assertEquals(6, app.status());
		app.keys(App.SOFT_RIGHT);
		assertEquals(1, app.status());
		app.keys(App.FIVE, App.SOFT_LEFT);
		assertTrue(app.screen() instanceof ScreenMenu);
		assertNull("the game's sprites are freed", Resources.resSprs[18]);
	}

	@Test
	public void leavingTheAppInAGameOpensTheMenuAndStopsTheMusic() {
		App app = startGame();
		assertTrue(app.musicPlaying());
		// pause and resume play the Activity leaving and regaining the foreground. 200 ms of loop
		// lets the game react, opening its menu and stopping the music.
		app.controller.pause();
		app.run(200);
		assertEquals(1, app.status());
		assertFalse(app.musicPlaying());
		app.controller.resume();
		app.run(200);
		assertTrue(app.musicPlaying());

		// with sound off, the return is over once, and keys go on working in the in-game menu
		app.tap(120, 128);
		app.controller.pause();
		app.controller.resume();
		app.run(1200);
		// The first SOFT_RIGHT closes the menu opened by the return and the second opens it again.
		// FIVE must then still act, giving the restart question.
		app.keys(App.SOFT_RIGHT, App.SOFT_RIGHT);
		app.run(1200);
		app.keys(App.FIVE);
		assertEquals(5, app.status());
	}
}
