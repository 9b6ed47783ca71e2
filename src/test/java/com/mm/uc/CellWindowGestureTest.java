/*
 * Drives a cell with synthetic touches and checks which caller calls follow. It covers a long
 * press, a double tap, and dragging the cell with and without a fling. It also covers translating
 * when scaled, fish-eye and PTZ drags, and a pinch zoom.
 */
package com.mm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class CellWindowGestureTest extends CellTestBase {
	@Test
	public void longPressAfter450msUnlessMoved() {
		touch(0, MotionEvent.ACTION_DOWN, 20, 30);
		idle(450);
		// Indexes 2 and 3 hold the press point's x and y, 20 and 30.
		assertEquals(20f, caller.last("onLongCLick")[2]);
		assertEquals(30f, caller.last("onLongCLick")[3]);
		touch(500, MotionEvent.ACTION_UP, 20, 30);
		caller.calls.clear();
		touch(600, MotionEvent.ACTION_DOWN, 20, 30);
		// A 20-pixel move before the delay must cancel the long press.
		touch(700, MotionEvent.ACTION_MOVE, 40, 30);
		idle(500);
		assertNull(caller.last("onLongCLick"));
	}

	@Test
	public void doubleTap() {
		touch(0, MotionEvent.ACTION_DOWN, 20, 30);
		touch(50, MotionEvent.ACTION_UP, 20, 30);
		// The second tap comes 100 ms after the first lift, close enough to count as a double tap.
		touch(150, MotionEvent.ACTION_DOWN, 20, 30);
		touch(200, MotionEvent.ACTION_UP, 20, 30);
		assertNotNull(caller.last("onDBCLick"));
	}

	@Test
	public void dragMovesTheCellAndAFlingEndsItAuto() {
		// drag(60, 5) goes RIGHT since 60 > 5. It rests 800 ms before lifting, so no fling follows
		// and doEndTask ends the move with isAutoFling false at index 7.
		drag(60, 5);
		assertEquals("onCellMoveDown onCellMoving onCellMoveEnd", caller.names());
		assertEquals(IWindowListener.Direction.RIGHT, caller.last("onCellMoving")[6]);
		assertEquals(false, caller.last("onCellMoveEnd")[7]);
		caller.calls.clear();
		// 40 px every 10 ms is fast enough for a fling, so onFling ends the move with isAutoFling
		// true.
		touch(0, MotionEvent.ACTION_DOWN, 20, 60);
		touch(10, MotionEvent.ACTION_MOVE, 60, 60);
		touch(20, MotionEvent.ACTION_MOVE, 100, 60);
		touch(30, MotionEvent.ACTION_UP, 140, 60);
		assertEquals(true, caller.last("onCellMoveEnd")[7]);
	}

	@Test
	public void scaledDragTranslatesByViewSpans() {
		cell.setScaled(true);
		// A quarter of the view each way is expected to arrive as about 0.5 in both translate
		// arguments.
		drag(cell.getWidth() / 4f, -cell.getHeight() / 4f);
		assertEquals("onCellMoveDown onTranslateBegin onTranslate onTranslateEnd", caller.names());
		assertEquals(0.5f, (Float) caller.last("onTranslate")[2], 0.01f);
		assertEquals(0.5f, (Float) caller.last("onTranslate")[3], 0.01f);
	}

	@Test
	public void fishEyeAndPtzTakeTheDrag() {
		caller.fishEye = true;
		// drag(30, 40) from (40, 60) ends at x = 70, the x given to onFishEyeDoing.
		drag(30, 40);
		assertEquals("onCellMoveDown onFishEyeBegin onFishEyeDoing onFishEyeEnd", caller.names());
		assertEquals(70f, caller.last("onFishEyeDoing")[2]);
		caller.fishEye = false;
		caller.ptz = true;
		caller.calls.clear();
		// (-40, 10) goes LEFT, and the direction's name is expected on screen as the indicator.
		drag(-40, 10);
		assertEquals("onCellMoveDown onFlingBegin onFlinging onFlingEnd", caller.names());
		assertEquals(IWindowListener.Direction.LEFT, caller.last("onFlingEnd")[2]);
		assertNotNull(shown("LEFT"));
	}

	@Test
	public void pinchApartZoomsIn() {
		touch(0, MotionEvent.ACTION_DOWN, 40, 60);
		// The second finger goes down as pointer index 1 at x = 60, 20 px from the first finger at
		// 40.
		pinch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 60);
		// Spreading to 20 and 80 makes the distance 60, a scale of 60 / 20 = 3, so the pinch ends
		// with 300.
		pinch(20, MotionEvent.ACTION_MOVE, 20, 80);
		pinch(30, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 80);
		touch(40, MotionEvent.ACTION_UP, 20, 60);
		assertTrue((Float) caller.last("onDoingZoom")[2] > 1);
		assertEquals(300, caller.last("onZoomEnd")[2]);
		assertFalse(caller.names().contains("onCellMoving"));
	}

	// Two pointers on the line y = 60, at x0 and x1.
	private void pinch(long time, int action, float x0, float x1) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = 60;
		}
		// Both pointers sit on y = 60; their ids are 0 and 1, so the detector sees two distinct
		// fingers.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
