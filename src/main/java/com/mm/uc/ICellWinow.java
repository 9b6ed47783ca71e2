/*
 * Lists what the cell's helpers call on it. The gesture listener sends its drag, fling, fish-eye
 * and double-tap calls, and reads the state it uses to pick a mode. The zoom deal sends its pinch
 * calls, and the record bar sends its hide request.
 */
package com.mm.uc;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** What the cell's own parts (gestures, zoom, record bar) call back on the cell. */
public interface ICellWinow {
	boolean onTranslateBegin();

	/**
	 * The gesture listener passes absolute points: the down point first, then each move point.
	 */
	boolean onTranslate(float x, float y);

	boolean onTranslateEnd(IWindowListener.Direction dir);

	void onZoomBegin();

	void onDoingZoom(float scale);

	/**
	 * A percentage from CellWindowZoomDeal, such as 300 for a threefold spread.
	 */
	void onZoomEnd(int scale);

	void onLongClick(float x, float y);

	boolean onCellMoving(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, IWindowListener.Direction dir);

	boolean onCellMoveDown(MotionEvent event);

	/**
	 * isAutoFling is true when onFling ended the move, and false when doEndTask ended it at touch
	 * end.
	 */
	boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float vX, float vY,
			IWindowListener.Direction dir, boolean isAutoFling);

	boolean onFlingBegin(IWindowListener.Direction dir);

	boolean onFlinging(IWindowListener.Direction dir);

	boolean onFlingEnd(IWindowListener.Direction dir);

	boolean onFishEyeBegin(float x, float y);

	void onFishEyeDoing(float x, float y);

	boolean onFishEyeEnd();

	void onHideRecordbar();

	void onDoubleClick();

	boolean isScaled();

	boolean isEnableFishEye();

	boolean isEnableEPTZ();

	boolean isEnablePTZ();

	RelativeLayout getToolBar();

	void setToolBar(RelativeLayout bar);
}
