/*
 * Checks CellWindow against the shared fixture from CellTestBase. Both constructors give the same
 * tree: the cell holds its play window, and the play window holds the toolbar. Only the cell built
 * from a layout gets a record view. Each cell takes its position from the page, and focus follows
 * the caller's selected index. After a refresh and a forced layout pass, the toolbar's placement
 * follows the caller's toolbar-on-top setting.
 */
package com.mm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CellWindowTest extends CellTestBase {
	@Test
	public void cellBuiltEitherWayHoldsPlayWindowAndToolbar() {
		// Builds a cell the layout way, with an empty attribute set; it needs initCellWindow
		// before its getters return a toolbar or play window.
		CellWindow fromLayout = new CellWindow(activity, Robolectric.buildAttributeSet().build());
		fromLayout.initCellWindow(caller, caller.message, caller);
		for (CellWindow built : new CellWindow[] { cell, fromLayout }) {
			assertSame(built, built.getCellPlayWin().getParent());
			assertSame(built.getCellPlayWin(), built.getToolBar().getParent());
			// Both ways of building a cell must end up with the same toolbar height.
			assertEquals(40, built.getToolBar().getLayoutParams().height);
		}
		assertNotNull(fromLayout.findViewById(fromLayout.recordID));
		// The fully constructed cell has no view under recordID, so findViewById returns null.
		assertNull(cell.findViewById(cell.recordID));
	}

	@Test
	public void pageGivesPositionsAndFocusFollowsSelectedWindow() {
		caller.selectWinIndex = 2;
		for (int i = 0; i < 4; i++) {
			cellAt(i).refreshCellWindow();
			assertEquals(i, cellAt(i).getPosition());
			// With selectWinIndex at 2, only the cell at position 2 reports the focus state.
			assertEquals(i == 2, cellAt(i).isShowFocusState());
		}
		// Cell 3 starts at half the page width and half the page height, the lower right quadrant.
		assertEquals(activity.page.getWidth() / 2, cellAt(3).getLeft());
		assertEquals(activity.page.getHeight() / 2, cellAt(3).getTop());
	}

	@Test
	public void toolbarFollowsPolicyOnRefresh() {
		caller.toolbarOnTop = false;
		cell.refreshCellWindow();
		// A refresh alone does not move views, so layout() runs before getTop or getBottom are
		// read.
		layout();
		// The toolbar's bottom edge equals the play window's height, so it sits at the bottom.
		assertEquals(cell.getCellPlayWin().getHeight(), cell.getToolBar().getBottom());
		caller.toolbarOnTop = true;
		cell.refreshCellWindow();
		layout();
		assertEquals(0, cell.getToolBar().getTop());
	}

	/**
	 * Measures the decor view exactly at its current size and lays it out at the origin, so
	 * positions update at once without waiting for the looper.
	 */
	private void layout() {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
	}
}
