/*
 * Lays its CellWindow children out as an n-by-n grid, filling rows left to right, where n is the
 * square root of the child count rounded up. Each added child learns its index and this page. The
 * page can also tell every cell to hide its record bar.
 */
package com.mm.uc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.Api.WindowControlApi;

/**
 * One page of the play grid. Its cells are laid out as an equal square grid (1, 4, 9 ... cells);
 * each cell added gets its child index as position and this page.
 */
public class PlayWindow extends ViewGroup {
	/**
	 * Handed to the cells, which read it through getPageHandle.
	 */
	private final WindowControlApi mPageHandle;

	public PlayWindow(Context context, WindowControlApi pageHandle) {
		super(context);
		mPageHandle = pageHandle;
	}

	public WindowControlApi getPageHandle() {
		return mPageHandle;
	}

	public void hideAllRecordbar() {
		// Every child is cast to CellWindow, so only cells may be added.
		for (int i = 0; i < getChildCount(); i++) {
			((CellWindow) getChildAt(i)).cellWindowRecordGone();
		}
	}

	@Override
	public void onViewAdded(View child) {
		CellWindow cell = (CellWindow) child;
		// Only the added child is numbered; cells already present keep the positions they were
		// given.
		cell.setPosition(indexOfChild(child));
		cell.setPlayWindow(this);
	}

	// The number of rows and of columns.
	private int getGridSize() {
		// Five cells give ceil(2.24) = 3: a 3 by 3 grid with its last four places empty.
		return (int) Math.ceil(Math.sqrt(getChildCount()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// With no children n would be 0, so it is held at 1. Each cell gets an exact share: 720 by
		// 480 in a 2-by-2 grid gives 360 by 240. Integer division can leave a few pixels empty at
		// the right and bottom.
		int n = Math.max(1, getGridSize());
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(
					MeasureSpec.makeMeasureSpec(width / n, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height / n, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int n = getGridSize();
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			// Index 4 of a grid 3 wide sits in column 1, row 1. With no children n is 0, but the
			// loop does not run, so nothing divides by it.
			int left = (i % n) * cell.getMeasuredWidth();
			int top = (i / n) * cell.getMeasuredHeight();
			cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
		}
	}
}
