/*
 * Builds the example activity under Robolectric before each test, takes its caller and first cell,
 * and clears the calls made during setup so a test sees only its own. idle runs main-looper
 * messages due within the given time, which drives the Handler delays. touch sends the cell
 * single-pointer events with chosen times.
 */
package com.mm.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.mm.uc.example.ExampleActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Runs each test on the example's page of four cells; cell is its first. */
@RunWith(RobolectricTestRunner.class)
public abstract class CellTestBase {
	ExampleActivity activity;
	ExampleActivity.Caller caller;
	CellWindow cell;

	@Before
	public void startExample() {
		// setup runs the activity through create, start and resume, so the page is laid out before
		// the test runs.
		activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		caller = activity.caller;
		cell = cellAt(0);
		caller.calls.clear();
	}

	CellWindow cellAt(int position) {
		return (CellWindow) activity.page.getChildAt(position);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	void touch(long time, int action, float x, float y) {
		// Every event claims a down time of 0, so the times given to touch count from the start of
		// the gesture.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	// A drag by (dx, dy) from (40, 60) that rests before the finger lifts, so that no fling follows.
	void drag(float dx, float dy) {
		// Starting from (40, 60), drag(60, 5) ends at (100, 65).
		touch(0, MotionEvent.ACTION_DOWN, 40, 60);
		touch(100, MotionEvent.ACTION_MOVE, 40 + dx, 60 + dy);
		touch(900, MotionEvent.ACTION_MOVE, 40 + dx, 60 + dy);
		touch(1000, MotionEvent.ACTION_UP, 40 + dx, 60 + dy);
	}

	// The visible view of the cell that shows this text, or null.
	View shown(String text) {
		ArrayList<View> found = new ArrayList<View>();
		cell.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}
}
