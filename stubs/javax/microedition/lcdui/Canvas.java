/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Canvas, shown through an
 * Android View that feeds it draws, keys and touches. Key codes pass on as Android's, except the
 * soft keys: SOFT_LEFT gives -6, SOFT_RIGHT and BACK give -7.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public abstract class Canvas {
	private View view;

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	/** The screen's width, known before any layout. */
	public int getWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public void repaint() {
		if (view != null) {
			view.postInvalidate();
		}
	}

	View createView(Context context) {
		view = new CanvasView(context);
		return view;
	}

	private static int midpKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SOFT_LEFT:
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
		case KeyEvent.KEYCODE_BACK:
			return -7;
		default:
			return keyCode;
		}
	}

	private class CanvasView extends View {
		CanvasView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onDraw(android.graphics.Canvas canvas) {
			int saved = canvas.save();
			paint(new Graphics(canvas));
			canvas.restoreToCount(saved);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first press of a held key reaches keyPressed. MIDP's Canvas also reports
			// held keys through keyRepeated, which this stub lacks.
			if (event.getRepeatCount() == 0) {
				keyPressed(midpKeyCode(keyCode));
			}
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			keyReleased(midpKeyCode(keyCode));
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				pointerReleased(x, y);
				break;
			default:
				break;
			}
			return true;
		}
	}
}
