/*
 * Builds a cell's video surface and centred overlays in initCellPlayWindow, then shows or hides
 * them as the cell asks. Surface lifecycle callbacks and overlay clicks go straight back to the
 * owning CellWindow. The indicator's text is hidden again by a delayed Handler message. Every
 * method but the constructor and reInit touches children that initCellPlayWindow makes, so it must
 * run first.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The play area of a cell: the video surface, the overlays a caller shows over it (refresh,
 * replay, open and lock buttons, a wait progress, a help back), the focus border and an indicator
 * for a fling direction or a zoom.
 */
public class CellPlayWindow extends RelativeLayout {
	/**
	 * The only message the indicator handler gets; showIndicator removes and sends this same
	 * value, so a new indicator cancels the hide still pending.
	 */
	private static final int hideIndicatorMSG_ID = 1;
	private static final int focusColor = Color.YELLOW;

	private final CellWindow mCell;
	/**
	 * Replaced by reInit; the views are not rebuilt when it changes.
	 */
	IResource mResource;
	private SurfaceView mSurfaceView;
	private Button mRefreshBtn, mReplayBtn, mOpenBtn, mLockBtn;
	private ProgressBar mWaitProgress;
	private View mHelpBack;
	private TextView mIndicator;

	public CellPlayWindow(Context context, IResource resource, CellWindow cell) {
		super(context);
		mResource = resource;
		mCell = cell;
	}

	public void initCellPlayWindow() {
		mSurfaceView = new SurfaceView(getContext());
		// Each surface event goes to the cell with this window's holder; the format argument of
		// surfaceChanged is dropped.
		mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				mCell.onSurfaceCreated(holder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				mCell.onSurfaceChanged(holder, width, height);
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				mCell.onSurfaceDestroyed(holder);
			}
		});
		// The surface stays under the toolbar, whichever of the two is added first.
		addView(mSurfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The overlays are added after the surface, so they draw over the video. Where they
		// overlap, the ones added later draw over the earlier ones.
		mHelpBack = addOverlay(new View(getContext()), 0x80000000, LayoutParams.MATCH_PARENT);
		mRefreshBtn = addButton("Refresh", 0xFF1565C0, IWindowListener.ControlType.REFRESH);
		mReplayBtn = addButton("Replay", 0xFF2E7D32, IWindowListener.ControlType.REPLAY);
		mOpenBtn = addButton("Open", 0xFF6A1B9A, IWindowListener.ControlType.OPEN);
		mLockBtn = addButton("Lock", 0xFFC62828, IWindowListener.ControlType.LOCK);
		mWaitProgress = addOverlay(new ProgressBar(getContext()), 0, LayoutParams.WRAP_CONTENT);
		mIndicator = addOverlay(new TextView(getContext()), 0xFF000000, LayoutParams.WRAP_CONTENT);
		mIndicator.setTextColor(Color.WHITE);
	}

	/**
	 * Every overlay is a size-by-size box centred in the cell and starts GONE, so nothing covers
	 * the video until a show method runs.
	 */
	private <T extends View> T addOverlay(T view, int color, int size) {
		LayoutParams params = new LayoutParams(size, size);
		params.addRule(CENTER_IN_PARENT);
		view.setBackgroundColor(color);
		view.setVisibility(GONE);
		addView(view, params);
		return view;
	}

	/**
	 * The click reports the button's own ControlType to the cell, so one listener class serves all
	 * four buttons.
	 */
	private Button addButton(String word, int color, final IWindowListener.ControlType type) {
		Button button = addOverlay(new Button(getContext()), color, LayoutParams.WRAP_CONTENT);
		button.setText(word);
		button.setTextColor(Color.WHITE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCell.onControlClick(type);
			}
		});
		return button;
	}

	public SurfaceView getSurfaceView() {
		return mSurfaceView;
	}

	/**
	 * Only the resource is swapped; msg is not kept here.
	 */
	public void reInit(IResource resource, IMessage msg) {
		mResource = resource;
	}

	/**
	 * A SurfaceView releases its surface when hidden and makes a new one when shown again, so
	 * these two calls also drive the surfaceDestroyed and surfaceCreated callbacks above.
	 */
	public void playVideo() {
		mSurfaceView.setVisibility(VISIBLE);
	}

	public void stopVideo() {
		mSurfaceView.setVisibility(INVISIBLE);
	}

	public void showCellWindow() {
		playVideo();
	}

	public void hidPlayWindow() {
		stopVideo();
	}

	/**
	 * A fresh border with a 4-pixel stroke becomes the foreground, drawn over every child
	 * including the overlays; lostFocus drops it by clearing the foreground.
	 */
	public void showFocus() {
		GradientDrawable border = new GradientDrawable();
		border.setStroke(4, focusColor);
		setForeground(border);
	}

	public void lostFocus() {
		setForeground(null);
	}

	// The indicator shows the direction or zoom for a second.
	final Handler mIndicatorHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message hides the indicator; showIndicator only ever sends hideIndicatorMSG_ID.
			mIndicator.setVisibility(GONE);
		}
	};

	/**
	 * Removing the pending hide first restarts the full second. A fling at 0 ms and a zoom at 600
	 * ms keep the indicator until 1600 ms, not 1000 ms. bringToFront makes it the last child, so
	 * it draws above any shown button.
	 */
	private void showIndicator(String text) {
		mIndicator.setText(text);
		mIndicator.setVisibility(VISIBLE);
		mIndicator.bringToFront();
		mIndicatorHandle.removeMessages(hideIndicatorMSG_ID);
		mIndicatorHandle.sendEmptyMessageDelayed(hideIndicatorMSG_ID, 1000);
	}

	/**
	 * The enum constant's name is the text shown, such as LEFT or ZOOM_IN.
	 */
	public void onFling(IWindowListener.Direction dir) {
		showIndicator(dir.name());
	}

	public void onZoom(IWindowListener.ZoomType type) {
		showIndicator(type.name());
	}

	/**
	 * A null token removes every message of this handler, including a pending hide.
	 */
	public void removeAllMsgHandle() {
		mIndicatorHandle.removeCallbacksAndMessages(null);
	}

	public void showRefreshBtn() {
		mRefreshBtn.setVisibility(VISIBLE);
	}

	public void hideRefreshBtn() {
		mRefreshBtn.setVisibility(GONE);
	}

	public void showReplayBtn() {
		mReplayBtn.setVisibility(VISIBLE);
	}

	public void hideReplayBtn() {
		mReplayBtn.setVisibility(GONE);
	}

	public void showOpenBtn() {
		mOpenBtn.setVisibility(VISIBLE);
	}

	public void hideOpenBtn() {
		mOpenBtn.setVisibility(GONE);
	}

	public void showLockBtn() {
		mLockBtn.setVisibility(VISIBLE);
	}

	public void hideLockBtn() {
		mLockBtn.setVisibility(GONE);
	}

	public void showWaitProgress() {
		mWaitProgress.setVisibility(VISIBLE);
	}

	public void hideWaitProgress() {
		mWaitProgress.setVisibility(GONE);
	}

	public void showHelpBack() {
		mHelpBack.setVisibility(VISIBLE);
	}

	public void hideHelpBack() {
		mHelpBack.setVisibility(GONE);
	}

	/**
	 * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
	 */
	public boolean isReplayShow() {
		return mReplayBtn.getVisibility() == VISIBLE;
	}

	public boolean isLockShow() {
		return mLockBtn.getVisibility() == VISIBLE;
	}

	public boolean isWaitProgressVisibility() {
		return mWaitProgress.getVisibility() == VISIBLE;
	}
}
