/*
 * Drives the whole app under Robolectric. The constructor builds MainActivity, which brings up the
 * MIDlet and the canvas. Every input helper then sends an event to the canvas view and idles the
 * main Looper, so the game loop's posted frames run. Inspection helpers read private fields of the
 * canvas, SoundManager and Game by reflection. play steers the medusa frame by frame from the
 * coral grid, first until a score is reached and then until the game ends.
 */
package sk.minotra.tinymedusa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.microedition.media.Player;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import sk.minotra.tinymedusa.powV2.PowV2ScoreTable;
import sk.minotra.tinymedusa.screen.ScreenGame;
import sk.minotra.tinymedusa.util.Keys;
import sk.minotra.tinymedusa.util.Rectangle;

/** Launches the app as its launcher does and uses it as a person would: keys, touches, time. */
class App {
	static final int UP = KeyEvent.KEYCODE_DPAD_UP;
	static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
	static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	static final int FIVE = KeyEvent.KEYCODE_5;
	static final int SOFT_LEFT = KeyEvent.KEYCODE_SOFT_LEFT;
	static final int SOFT_RIGHT = KeyEvent.KEYCODE_SOFT_RIGHT;
	static final int BACK = KeyEvent.KEYCODE_BACK;

	final ActivityController<MainActivity> controller;
	final View view;
	private long downTime;

	/** A new process: nothing that the last run held in memory is kept. */
	App() {
		// Static fields outlive the activity in one JVM, so the score tables and held keys are
		// reset to what a new process starts with.
		RMSObjects.easy = new PowV2ScoreTable();
		RMSObjects.normal = new PowV2ScoreTable();
		RMSObjects.hard = new PowV2ScoreTable();
		Keys.resetAllPressedKeysAndActions();
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The first child of the content view is taken as the canvas's view.
		view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Ten 40 ms frames let the first screen update and paint.
		run(400);
	}

	/** Lets the game loop run for that long. */
	void run(int ms) {
		// Advances the looper clock and runs what becomes due, each reposted frame included.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	void press(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// One frame lets an update see the key before the next event arrives.
		run(40);
	}

	void release(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run(40);
	}

	void hold(int keyCode, int ms) {
		press(keyCode);
		run(ms);
		release(keyCode);
	}

	void keys(int... keyCodes) {
		for (int keyCode : keyCodes) {
			press(keyCode);
			release(keyCode);
			run(400);
		}
	}

	void touch(int action, int x, int y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// Later moves and the up reuse this down time, as MotionEvent expects within one
			// gesture.
			downTime = SystemClock.uptimeMillis();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
		run(40);
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(400);
	}

	Bitmap screenshot() {
		View screen = controller.get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		return shot;
	}

	int pixel(int x, int y) {
		// The alpha byte is masked off, so callers compare plain RGB colours.
		return screenshot().getPixel(x, y) & 0xFFFFFF;
	}

	/** The app closed and started again, as a new process. */
	App restart() {
		// The old activity is fully torn down before the new one is built.
		controller.pause().stop().destroy();
		return new App();
	}

	Object screen() {
		return field(field(X.singleton, "mainCanvas"), "screen");
	}

	/** The status the shown screen is in: ScreenMenu's screen or ScreenGame's status. */
	int status() {
		// The field name depends on the screen's class.
		return (Integer) field(screen(), screen() instanceof ScreenGame ? "status" : "actualScreen");
	}

	boolean musicPlaying() {
		Player player = (Player) field(MainCanvas.soundManager, "player");
		return player != null && player.getState() == Player.STARTED;
	}

	Rectangle medusa() {
		return (Rectangle) field(RMSObjects.game, "_rectChar");
	}

	/** The y of the first coral row. */
	int rowY() {
		return ((Rectangle[][]) field(RMSObjects.game, "_rectWorld"))[0][0].y;
	}

	/** Plays with the d-pad until score is reached, then steers into coral until the game is over. */
	void play(int score) {
		int held = 0;
		// 3000 frames of 40 ms limit the run to two minutes of game time.
		for (int frame = 0; frame < 3000 && !RMSObjects.game.isGameOver(); frame++) {
			// The target x is 48 per column plus 12; column 2 gives 108, the x that GameRulesTest
			// uses under a middle gap.
			int target = 48 * nextRowColumn(RMSObjects.game.getScore() < score) + 12;
			int x = medusa().x;
			// A band of 3 pixels on either side keeps the steering from flipping every frame.
			int want = x < target - 3 ? RIGHT : x > target + 3 ? LEFT : 0;
			// Events are sent only when the wanted key changes, so a key stays held across frames
			// as a player's would.
			if (want != held) {
				if (held != 0) {
					view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, held));
				}
				if (want != 0) {
					view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, want));
				}
				held = want;
			}
			run(40);
		}
		// The held key is released so none stays in Keys after the game ends.
		if (held != 0) {
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, held));
		}
		run(400);
	}

	/** A column of the nearest row that has not passed the medusa: one of its gaps, or of its coral. */
	private int nextRowColumn(boolean gap) {
		Rectangle[][] world = (Rectangle[][]) field(RMSObjects.game, "_rectWorld");
		int[][] cells = (int[][]) field(RMSObjects.game, "_iWorld");
		Rectangle medusa = medusa();
		int row = -1;
		for (int r = 0; r < world[0].length; r++) {
			// Picks the lowest row whose top is still above the medusa's bottom.
			if (world[0][r].y < medusa.y + medusa.height && (row < 0 || world[0][r].y > world[0][row].y)) {
				row = r;
			}
		}
		for (int c = 0; c < cells.length; c++) {
			// Odd cells are gaps, as in GameRulesTest, where 1 and 3 are gaps and 0 and 2 are
			// coral.
			if ((cells[c][row] % 2 == 1) == gap) {
				return c;
			}
		}
		// Column 2 is returned when the row has no cell of the wanted kind.
		return 2;
	}

	static Object field(Object owner, String name) {
		// getDeclaredField sees only one class, so the search climbs through the superclasses.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
