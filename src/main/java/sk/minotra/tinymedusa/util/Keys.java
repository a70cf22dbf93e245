/*
 * Tracks held keys in a static list, so any code can ask whether a key or an action is down.
 * MainCanvas adds a key on press and removes it on release. Actions are found by mapping each held
 * key code through isActionGeneratedByKey.
 */
package sk.minotra.tinymedusa.util;

import android.view.KeyEvent;

import java.util.Vector;

/**
 * The keys held down and the actions they give: 1 up, 2 down, 3 left, 4 right, 5 fire. Key codes
 * are Android's; -6 and -7 are the left and right soft keys.
 */
public class Keys {
	private static final Vector<Integer> pressedKeys = new Vector<Integer>();

	public static void keyPressed(int keyCode) {
		// A repeat press is not added twice, so one release removes it.
		if (!isKeyPressed(keyCode)) {
			pressedKeys.addElement(keyCode);
		}
	}

	public static void keyReleased(int keyCode) {
		// The int is boxed, so this removes the Integer entry rather than an index.
		pressedKeys.removeElement(keyCode);
	}

	public static boolean isKeyPressed(int keyCode) {
		return pressedKeys.contains(keyCode);
	}

	public static void resetAllPressedKeysAndActions() {
		// The list is static, so App empties it before each new run.
		pressedKeys.removeAllElements();
	}

	/** True while some held key gives the action. */
	public static boolean isActionPressed(int action) {
		for (int keyCode : pressedKeys) {
			if (isActionGeneratedByKey(action, keyCode)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isActionGeneratedByKey(int action, int keyCode) {
		// The d-pad and the keypad digits map to the same actions; for example, KEYCODE_2 and
		// KEYCODE_DPAD_UP both give 1.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_2:
			return action == 1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_8:
			return action == 2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_4:
			return action == 3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_6:
			return action == 4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_ENTER:
			return action == 5;
		default:
			return false;
		}
	}

	public static boolean isFKLeftCode(int keyCode) {
		return keyCode == -6;
	}

	public static boolean isFKRightCode(int keyCode) {
		return keyCode == -7;
	}
}
