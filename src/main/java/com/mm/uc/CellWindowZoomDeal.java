/*
 * Tracks a two-finger pinch from the events the cell passes in. The second pointer going down
 * records the starting distance, each move reports the distance over that start to the cell, and
 * the first pointer to lift ends the pinch. Fingers 20 px apart spread to 60 px give a scale of 3
 * and onZoomEnd(300).
 */
package com.mm.uc;

import android.view.MotionEvent;

/**
 * Pinch zoom on a cell. A second pointer going down starts it; the scale is the finger distance
 * over the starting one, and the pinch ends with the final scale in percent.
 */
public class CellWindowZoomDeal {
	private final CellWindow mCell;
	private boolean mZooming;
	private float mStartDistance;
	private float mScale;

	public CellWindowZoomDeal(CellWindow cell) {
		mCell = cell;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	// Returns true while a pinch is going on.
	public boolean dealZoomMode(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second pointer starts a pinch; a third one going down does not restart it.
			if (!mZooming && event.getPointerCount() == 2) {
				mZooming = true;
				mStartDistance = distance(event);
				mScale = 1;
				mCell.onZoomBegin();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mZooming && event.getPointerCount() > 1) {
				// The distance is always between pointers 0 and 1, whichever fingers those are.
				mScale = distance(event) / mStartDistance;
				mCell.onDoingZoom(mScale);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		// Any finger lifting ends the pinch, and true is returned for that last event as well.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mZooming) {
				mZooming = false;
				mCell.onZoomEnd(Math.round(mScale * 100));
				return true;
			}
			break;
		default:
			break;
		}
		return mZooming;
	}
}
