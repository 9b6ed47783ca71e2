/*
 * Gives the caller control of a cell's surface, video and overlays; the is-methods report whether
 * an overlay is shown right now.
 */
package com.mm.uc;

import android.view.SurfaceView;

/** What the caller drives through the cell that each IMessage call names. */
public interface IWindow {
	int getViewType();

	void setViewType(int viewType);

	SurfaceView getDispalyView();

	void playVideo();

	void stopVideo();

	void showPlayRander();

	void hidePlayRander();

	void showRefreshBtn();

	void hideRefreshBtn();

	void showReplayBtn();

	void hideReplayBtn();

	void showWaitProgress();

	void hideWaitProgress();

	void showOpenBtn();

	void hideOpenBtn();

	void showLockBtn();

	void hideLockBtn();

	boolean isReplayShow();

	boolean isLockShow();

	boolean isWaitProgressVisibility();

	void showHelpBack();

	void hideHelpBack();
}
