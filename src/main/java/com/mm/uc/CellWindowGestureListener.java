/*
 * Turns GestureDetector callbacks into the cell's drag, fling and double-tap calls. onDown resets
 * the mode and keeps a copy of the down event. The first onScroll picks a mode from the cell's
 * state, and every later scroll of the touch follows it. doEndTask, called when the touch ends,
 * closes that mode unless onFling has already closed a cell move.
 */
package com.mm.uc;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The cell's gestures. A scroll picks one mode for the whole touch: fish-eye, translate, PTZ or
 * moving the cell; doEndTask ends the mode still open when the touch ends.
 */
public class CellWindowGestureListener implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {
	private enum Mode {
		NONE, FISH_EYE, TRANSLATE, PTZ, MOVE
	}

	private final CellWindow mCell;
	private Mode mMode = Mode.NONE;
	/**
	 * A copy made by MotionEvent.obtain; every direction and every translate start is measured
	 * from it.
	 */
	private MotionEvent mDownEvent;
	/**
	 * Recomputed on every scroll, so the end calls carry the direction of the latest position, not
	 * of the first move.
	 */
	private IWindowListener.Direction mDir;

	public CellWindowGestureListener(CellWindow cell) {
		mCell = cell;
	}

	// The larger axis of the motion gives the direction; y grows downwards.
	static IWindowListener.Direction getDirection(float dx, float dy) {
		// Ties go to the vertical axis: (10, 10) gives DOWN, (60, 5) gives RIGHT and (-40, 10)
		// gives LEFT.
		if (Math.abs(dx) > Math.abs(dy)) {
			return dx > 0 ? IWindowListener.Direction.RIGHT : IWindowListener.Direction.LEFT;
		}
		return dy > 0 ? IWindowListener.Direction.DOWN : IWindowListener.Direction.UP;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		mMode = Mode.NONE;
		mDownEvent = MotionEvent.obtain(e);
		return mCell.onCellMoveDown(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		MotionEvent down = mDownEvent;
		mDir = getDirection(e2.getX() - down.getX(), e2.getY() - down.getY());
		// Fish-eye comes first, then translate when the view is scaled or EPTZ is on, then PTZ,
		// then moving the cell; the choice holds until the touch ends.
		if (mMode == Mode.NONE) {
			if (mCell.isEnableFishEye()) {
				mMode = Mode.FISH_EYE;
				mCell.onFishEyeBegin(down.getX(), down.getY());
			} else if (mCell.isScaled() || mCell.isEnableEPTZ()) {
				mMode = Mode.TRANSLATE;
				mCell.onTranslateBegin();
				// The down point is sent first, so the translation starts from where the finger
				// landed.
				mCell.onTranslate(down.getX(), down.getY());
			} else if (mCell.isEnablePTZ()) {
				mMode = Mode.PTZ;
				mCell.onFlingBegin(mDir);
			} else {
				mMode = Mode.MOVE;
			}
		}
		switch (mMode) {
		case FISH_EYE:
			mCell.onFishEyeDoing(e2.getX(), e2.getY());
			return true;
		case TRANSLATE:
			return mCell.onTranslate(e2.getX(), e2.getY());
		case PTZ:
			// The direction can change within one PTZ touch, but onFlingBegin was only told the
			// first one.
			mCell.showDictionPic(mDir);
			return mCell.onFlinging(mDir);
		default:
			return mCell.onCellMoving(down, e2, distanceX, distanceY, mDir);
		}
	}

	// A fling ends moving the cell on its own; the other modes end with the touch.
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (mMode != Mode.MOVE) {
			return false;
		}
		// Clearing the mode keeps doEndTask from ending the same move a second time.
		mMode = Mode.NONE;
		return mCell.onCellMoveEnd(mDownEvent, e2, velocityX, velocityY, mDir, true);
	}

	public void doEndTask(MotionEvent e1, MotionEvent e2, float vX, float vY) {
		// The mode is cleared before the end call, so a second call for the same touch does
		// nothing. The stored down copy is passed rather than e1.
		Mode mode = mMode;
		mMode = Mode.NONE;
		switch (mode) {
		case FISH_EYE:
			mCell.onFishEyeEnd();
			break;
		case TRANSLATE:
			mCell.onTranslateEnd(mDir);
			break;
		case PTZ:
			mCell.onFlingEnd(mDir);
			break;
		case MOVE:
			mCell.onCellMoveEnd(mDownEvent, e2, vX, vY, mDir, false);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Returning true marks the double tap as handled.
		mCell.onDoubleClick();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}
}
