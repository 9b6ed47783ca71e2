/*
 * Receives each cell's gestures, overlay clicks and surface lifecycle as calls that name that
 * cell, so one handler can serve every cell of a page. The caller drives the named cell back
 * through IWindow.
 */
package com.mm.uc;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** The caller's event handler. Each call names the cell it comes from. */
public interface IMessage {
	boolean onTranslateBegin(IWindow win);

	boolean onTranslate(IWindow win, float dx, float dy);

	boolean onTranslateEnd(IWindow win);

	void onZoomBegin(IWindow win);

	void onDoingZoom(IWindow win, float scale);

	void onZoomEnd(IWindow win, int scale);

	void onLongCLick(IWindow win, float x, float y);

	void onDBCLick(IWindow win);

	boolean onCellMoveDown(IWindow win, MotionEvent event);

	boolean onCellMoving(IWindow win, MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY, IWindowListener.Direction dir);

	boolean onCellMoveEnd(IWindow win, MotionEvent e1, MotionEvent e2,
			float vX, float vY, IWindowListener.Direction dir, boolean isAutoFling);

	boolean onFlingBegin(IWindow win, IWindowListener.Direction dir);

	void onFlinging(IWindow win, IWindowListener.Direction dir);

	boolean onFlingEnd(IWindow win, IWindowListener.Direction dir);

	boolean onFishEyeBegin(IWindow win, float x, float y);

	void onFishEyeDoing(IWindow win, float x, float y);

	boolean onFishEyeEnd(IWindow win);

	/**
	 * The type is that of the overlay clicked, with one button per ControlType.
	 */
	void onControlClick(IWindow win, IWindowListener.ControlType controlType);

	void onSurfaceCreated(IWindow win, SurfaceHolder holder);

	void onSurfaceChanged(IWindow win, SurfaceHolder holder, int width, int height);

	void onSurfaceDestroyed(IWindow win, SurfaceHolder holder);

	/**
	 * Names a position rather than a window; the tests expect 8 after four seconds of 8192 bytes
	 * each.
	 */
	void onStreamSpeed(int position, int speed);
}
