/*
 * Implements one video cell of a multi-cell player page: a vertical LinearLayout holding a
 * CellPlayWindow, a RelativeLayout with the SurfaceView and status overlays, onto which a toolbar
 * and sometimes a record-time bar are layered. Touches enter through dispatchTouchEvent, where
 * CellWindowZoomDeal may claim them before the long-click timer, the GestureDetector and the
 * children see them. Gesture and surface callbacks are forwarded to the IMessage with this cell as
 * argument. Two Handlers keep timed state: one fires long clicks after a hold, the other refreshes
 * a moving average of received bytes each second.
 */
package com.mm.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.Api.WindowControlApi;

@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class CellWindow extends LinearLayout implements ICellWinow, IWindow {
	public CellWindow(Context context) {
		super(context);
	}

	// Sets mResource before initCellWindow because the CellPlayWindow built there is created from
	// it and setToolbarPos reads the toolbar height from it.
	public CellWindow(Context context, IResource resource, IMessage msg,
			IWindowPolicy policy) {
		super(context);
		mResource = resource;

		initCellWindow(context, msg, policy);
	}

	// A cell declared in a layout comes up through initCellWindow(resource, msg, policy).
	public CellWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Builds the children in a fixed order: mViewContain must exist before the toolbar is placed
	// into it, and it is then added to this layout. No record bar is created on this path, so
	// mRecord stays null and every record method skips its work.
	void initCellWindow(Context context, IMessage msg, IWindowPolicy policy) {
		this.mMessage = msg;
		this.mPolicy = policy;
		Log.d("apptest", "initCellWindow win: "+this + " msg:" + this.mMessage);
		this.setBackgroundColor(Color.GRAY);

		mViewContain = new CellPlayWindow(getContext(), mResource, this);

		initCellToolbarLayout(context);
		initCellPlayWin(context);

		mZoomDeal = new CellWindowZoomDeal(this);

		mlistener = new CellWindowGestureListener(this);
		mGesture = new GestureDetector(mlistener);
	}


	// Requires mViewContain to exist already. The top or bottom choice made here is made again on
	// every refreshCellWindow.
	void initCellToolbarLayout(Context context) {
		mToolbar = getBarNewInstance(context);
		mToolbar.setId(barID);
		if (mPolicy.isToolbarOnTop() == false) {
			setToolbarPosOnButtom();
		} else {
			setToolbarPosOnTop();
		}

		// The toolbar is a child of mViewContain, not of this layout. addView keeps the
		// RelativeLayout params from the position call above.
		mViewContain.addView(mToolbar);
		mToolbar.bringToFront();
	}

	// Requires mToolbar to exist, because the record bar is placed BELOW the toolbar's id. It
	// starts GONE and is shown by startRecordCount or showCellWindowRecord.
	void initCellRecordLayout(Context context) {
		mRecord = getRecordNewInstance(context);
		mRecord.setId(recordID);
		mViewContain.addView(mRecord);
		mRecord.bringToFront();

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(2, 3, 0, 0);
		layoutParams.addRule(RelativeLayout.BELOW, mToolbar.getId());
		mRecord.setLayoutParams(layoutParams);
		mRecord.setBackgroundColor(Color.TRANSPARENT);
		mRecord.setVisibility(GONE);
	}

	// addView must come first: only after it does getLayoutParams return the LinearLayout params
	// cast here, and weight 1 then gives the play window the space left in this layout.
	void initCellPlayWin(Context context) {
		addView(mViewContain);

		LayoutParams param = (LayoutParams) mViewContain.getLayoutParams();
		param.weight = 1;

		mViewContain.initCellPlayWindow();
	}

	private CellWindowBar getBarNewInstance(Context context) {
		return new CellWindowBar(context, this);
	}

	private CellWindowRecord getRecordNewInstance(Context context) {
		return new CellWindowRecord(context, this);
	}
	

	// 属性set/get
	public WindowControlApi getPageHandle() {
		// When attached, the parent is expected to be a PlayWindow; a detached cell has no parent
		// and yields null, which the callers below treat as having no page.
		PlayWindow pageView = (PlayWindow) getParent();
		return (pageView == null) ? null : pageView.getPageHandle();
	}

	public CellPlayWindow getCellPlayWin() {
		return mViewContain;
	}

	@Override
	public CellWindowBar getToolBar() {
		return mToolbar;
	}

	protected IMessage getEventHandle() {
		return mMessage;
	}

	public int getChannelId() {
		return mChannelId;
	}

	public void setChannelId(int channelId) {
		mChannelId = channelId;
	}

	@Override
	public int getViewType() {
		return mViewType;
	}

	@Override
	public void setViewType(int viewType) {
		mViewType = viewType;
	}

	public int getPosition() {
		return mPosition;
	}

	public IResource getCusResource() {
		return mResource;
	}

	public void setPosition(int position) {
		mPosition = position;
	}
	

	
	public int getToolbarVisiblity() {
		return mToolbar.getVisibility();
	}

	public void setPlayWindow(PlayWindow playWin) {
		mPlayWindow = playWin;
	}


	@Override
	public boolean isEnableFishEye() {
		// Asks the page by this cell's position; false while detached.
		return getPageHandle() == null ? false : getPageHandle().isFishEyeEnable(mPosition);
	}

	@Override
	public boolean isEnableEPTZ() {
		PlayWindow pageView = (PlayWindow) getParent();
		return pageView == null ? false : pageView.getPageHandle().isEPTZEnable(
				mPosition);
	}

	@Override
	public boolean isEnablePTZ() {
		return getPageHandle() == null ? false : getPageHandle().isPTZEnable(mPosition);
	}

	
	// Gives the same result as getDispalyView; null once removeViewContain has run.
	public SurfaceView getSurfaceView() {
		return (mViewContain == null) ? null : mViewContain.getSurfaceView();
	}

	@Override
	public SurfaceView getDispalyView() {
		return (getCellPlayWin() == null) ? null : getCellPlayWin().getSurfaceView();
	}

	// On the first call it builds the children, creating the record bar only when the toolbar is
	// on top. On later calls mViewContain already exists, so the children are rebound to the new
	// resource and message instead of rebuilt; the new policy's toolbar position is applied only
	// at the next refreshCellWindow.
	@SuppressWarnings("deprecation")
	public void initCellWindow(IResource resource, IMessage msg,
			IWindowPolicy policy) {
		mResource = resource;
		mMessage = msg;
		mPolicy = policy;
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setOrientation(LinearLayout.VERTICAL);

		if (mViewContain == null) {
			mViewContain = new CellPlayWindow(getContext(), mResource, this);

			// Both branches add the play window before the toolbar; they differ only in whether
			// the record bar exists.
			if (mPolicy.isToolbarOnTop()) {
				initCellPlayWin(getContext());
				initCellToolbarLayout(getContext());
				initCellRecordLayout(getContext());
			} else {
				initCellPlayWin(getContext());
				initCellToolbarLayout(getContext());
			}

			mZoomDeal = new CellWindowZoomDeal(this);
			mlistener = new CellWindowGestureListener(this);
			mGesture = new GestureDetector(mlistener);
		} else {

			// Rebinding path: mToolbar is assumed to have been created by the first call.
			mViewContain.reInit(mResource, mMessage);
			mToolbar.reInit(getContext(), mResource);

			invalidate();
		}
	}
	
	public void refreshCellWindow() {
		// Does nothing while detached. Focus is shown when the selected window index maps to this
		// cell's position: if selected index 2 maps to position 5, only the cell with mPosition 5
		// shows focus and every other cell loses it.
		if (getPageHandle() != null) {
			int selectIndex = getPageHandle().getSelectWinIndex();

			if (getPageHandle().getPositionByWinIndex(selectIndex) == mPosition) {
				showFocus();
			} else {
				lostFocus();
			}
			if (mToolbar != null) {
				mToolbar.refreshToolbar();
				// Each call replaces the toolbar's params, so the policy's current answer wins.
				if (mPolicy.isToolbarOnTop() == false) {
					setToolbarPosOnButtom();
				} else {
					setToolbarPosOnTop();
				}
			}
			if (mRecord != null) {
				mRecord.reLoadResource();
				mRecord.refreshRecordbar();
			}
		}

	}
	
	
	
	public void setToolbarPosOnTop() {
		setToolbarPos(RelativeLayout.ALIGN_PARENT_TOP);
	}

	public void setToolbarPosOnButtom() {
		setToolbarPos(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	// The toolbar's parent is mViewContain, a RelativeLayout.
	private void setToolbarPos(int alignRule) {
		// Fresh params each time, so the previous top or bottom rule is dropped rather than
		// combined with the new one.
		RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, mResource.getToolbarHeight());
		laParams.addRule(alignRule);
		mToolbar.setLayoutParams(laParams);
		mToolbar.requestLayout();
	}
	
	public void setViewContainOnTop() {
		// Replaces the params set in initCellPlayWin, so the weight of 1 no longer applies.
		LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mViewContain.setLayoutParams(laParams);
	}


	public void reloadToolbarResource() {
		// The record bar is reloaded only when a toolbar exists as well.
		if (mToolbar != null) {
			mToolbar.reLoadResource();
			if (mRecord != null) {
				mRecord.reLoadResource();
			}
		}
	}

	public void reLoadReocordResource() {
		if (mRecord != null) {
			mRecord.reLoadResource();
			mRecord.refreshRecordbar();
		}
	}

	protected void showCellWindow() {
		setVisibility(VISIBLE);
		mViewContain.showCellWindow();
	}

	protected void hideCellWindow() {
		setVisibility(GONE);
		if (mViewContain != null)
			mViewContain.hidPlayWindow();
	}

	public void setSendStreamSpeedFlag(boolean bFlag) {
		// Gates only the onStreamSpeed report; the toolbar text keeps updating while the speed
		// timer runs.
		isPlaying = bFlag;
	}

	// What-code of the delayed long-click message; mLongMsg acts on no other code.
	final private static int longClickMSG_ID = 6;
	// Raw screen coordinates of the ACTION_DOWN that scheduled the pending long click; onLongClick
	// reports them and isMoving measures from them.
	float mDownX, mDownY;
	CellWindowZoomDeal mZoomDeal;
	GestureDetector mGesture;
	CellWindowGestureListener mlistener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Zoom handling sees every event first. If it claims a down, bFilterTouch swallows the
		// rest of the sequence until ACTION_UP, which clears the flag and returns before the
		// timer, detector or children see it. Otherwise events pass through the long-click timer,
		// the gesture detector, the end-of-gesture hook and then the children. The method returns
		// true in all cases, so the cell consumes every event whatever its children reply.
		boolean handle = mZoomDeal.dealZoomMode(event);
		// Runs before the filter check, so a second pointer cancels a pending long click even
		// while touches are being swallowed.
		removeLongClickMsgInMorePoint(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			if (handle) {
				bFilterTouch = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (bFilterTouch) {
				bFilterTouch = false;
				return true;
			}
			break;
		default:
			break;
		}
		if (!bFilterTouch) {
			hitLongClick(event);

			if (mGesture != null) {
				mGesture.onTouchEvent(event);
			}

			// Ends the move through the listener only on a release with a single pointer; the zero
			// velocities are passed as they are.
			if ((event.getAction() == MotionEvent.ACTION_UP)&&(event.getPointerCount()==1)) {
				mlistener.doEndTask(event, event,0,0);
			}
			// Children still receive the event, but their return value is ignored.
			super.dispatchTouchEvent(event);

		}
		return true;
	}

	public void removeViewContain() {
		removeView(mViewContain);
		mViewContain = null;
	}

	boolean isMoving(MotionEvent event) {
		// Compares the squared distance from the down point with 300, avoiding a square root:
		// moving 12 px right and 13 px down gives 144 + 169 = 313, which counts as moving, while
		// 10 and 10 give 200, which does not.
		float vX = event.getRawX() - mDownX;
		float vY = event.getRawY() - mDownY;
		if (vX * vX + vY * vY > 300)
			return true;
		return false;
	}

	public void hitLongClick(MotionEvent event) {
		// A long click fires 450 ms after ACTION_DOWN unless a move past the isMoving threshold, a
		// release or a second pointer cancels it first. A down while a message is still pending
		// neither reschedules it nor updates the down point.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			if (!mLongMsg.hasMessages(longClickMSG_ID)) {
				Message msg = new Message();
				msg.what = longClickMSG_ID;
				mLongMsg.sendMessageDelayed(msg, 450);
				mDownX = event.getRawX();
				mDownY = event.getRawY();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (isMoving(event)) {
				if (mLongMsg.hasMessages(longClickMSG_ID)) {
					mLongMsg.removeMessages(longClickMSG_ID);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Falls through to default with no further effect.
			if (mLongMsg.hasMessages(longClickMSG_ID)) {
				mLongMsg.removeMessages(longClickMSG_ID);
			}
		default:
			break;
		}
	}

	// Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	// created this view.
	final Handler mLongMsg = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == longClickMSG_ID) {
				onLongClick(mDownX, mDownY);
			}
		}
	};

	// Length of the moving window in seconds, one slot per tick of the speed timer.
	private final int STATICS_SECONDS = 4;
	boolean isPlaying = false;
	// nTotalBytes is the running total fed by refreshReceivingBytes; nLastBytes is the total at
	// the previous tick, so their difference is the last second's bytes.
	long nLastBytes;
	long[] nLastBytesPerSecond = new long[STATICS_SECONDS];
	long nTotalBytes;

	Runnable m_Runnable;
	// Updates the toolbar with the average receiving speed over the last STATICS_SECONDS seconds
	final Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shifts the window left by one slot and puts the newest second's delta in
            // the last slot. The sum is taken only when that newest slot is positive, so a second
            // with no data shows 0 at once. Example: slots 4096, 8192, 0, 4096 sum to 16384, and
            // 16384 / 1024 / 4 gives 4 KB/s, integer division dropping any remainder.
            int nBytes = 0;
            for (int i = 0; i < (STATICS_SECONDS-1); i++) {
            	nLastBytesPerSecond[i] = nLastBytesPerSecond[i+1];
            }
            nLastBytesPerSecond[STATICS_SECONDS-1] = nTotalBytes - nLastBytes;
             
            if (nLastBytesPerSecond[STATICS_SECONDS-1] > 0) {
                for (int i = 0; i < STATICS_SECONDS; i++) {
                	nBytes += nLastBytesPerSecond[i];
                }
            }

            int newSpeed = nBytes/1024/STATICS_SECONDS;
            if (mToolbar != null) {
                String bitRateTxt = String.format("%dKB/s", newSpeed);
                mToolbar.setToolbarBitRateText(bitRateTxt);
                // The baseline advances only while a toolbar exists; without one, the next delta
                // is still measured from the older total.
                nLastBytes = nTotalBytes;
                
                if (isPlaying) {
                    mMessage.onStreamSpeed(mPosition, newSpeed);
                }
            }            
        }
    };
    
	// Set when zoom handling claims a down; cleared on the next ACTION_UP.
	boolean bFilterTouch = false;
	int mViewType;

	private CellPlayWindow mViewContain;
	IResource mResource;
	IMessage mMessage;
	IWindowPolicy mPolicy;

	int mPosition;// 对应在父控件中的位置
	int mChannelId;

	@Override
	public boolean onTranslateBegin() {
		// Clears the stored point so the first onTranslate after a begin only records its
		// position.
		preX = 0 ;
		preY = 0 ;
		return mMessage.onTranslateBegin(this);
	}

	float preX = 0 ;
	float preY = 0 ;
	@Override
	public boolean onTranslate(float x, float y) {
		// Turns finger motion between calls into a delta scaled to the view size, with y flipped
		// so upward motion is positive: on a 400 by 300 view, moving from (100, 100) to (200, 70)
		// gives dtx = 100 * 2 / 400 = 0.5 and dty = 30 * 2 / 300 = 0.2. A call while the stored
		// point is exactly (0, 0) only stores the point and returns false.
		boolean handle = false;
		if ((preX == 0)&&(preY == 0)){//first 
			preX = x;
			preY = y;
		}else{
			float dtx = (x - preX)*2/getWidth();
			float dty = -(y - preY)*2/getHeight();
			handle = mMessage.onTranslate(this, dtx, dty);
			preX = x;
			preY = y;
		}
		return handle;
	}

	@Override
	public boolean onTranslateEnd(IWindowListener.Direction dir) {

		return mMessage.onTranslateEnd(this);
	}

	@Override
	public void onZoomBegin() {

		mMessage.onZoomBegin(this);
	}

	@Override
	public void onDoingZoom(float scale) {

		mMessage.onDoingZoom(this, scale);
	}

	@Override
	public void onZoomEnd(int scale) {

		mMessage.onZoomEnd(this, scale);
	}

	@Override
	public void onLongClick(float x, float y) {
		mMessage.onLongCLick(this, x, y);
	}

	@Override
	public boolean onCellMoving(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY, IWindowListener.Direction dir) {

		return mMessage.onCellMoving(this, e1, e2, distanceX, distanceY, dir);
	}

	@Override
	public boolean onCellMoveDown(MotionEvent event) {

		return mMessage.onCellMoveDown(this, event);
	}

	@Override
	public boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float vX,
			float vY, IWindowListener.Direction dir, boolean isAutoFling) {

		return mMessage.onCellMoveEnd(this, e1, e2, vX, vY, dir, isAutoFling);
	}

	@Override
	public boolean onFlingBegin(IWindowListener.Direction dir) {
		return mMessage.onFlingBegin(this, dir);
	}

	@Override
	public boolean onFlinging(IWindowListener.Direction dir) {
		// The listener's result is not used; this always reports handled.
		mMessage.onFlinging(this, dir);
		return true;
	}

	@Override
	public boolean onFlingEnd(IWindowListener.Direction dir) {

		return mMessage.onFlingEnd(this, dir);
	}

	public void onControlClick(IWindowListener.ControlType controlType) {
		mMessage.onControlClick(this, controlType);
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		// Each surface callback logs this cell's position and forwards the holder to the listener
		// together with this cell.
		Log.d("surface", "index:" + mPosition + " onSurfaceCreated");
		mMessage.onSurfaceCreated(this, holder);

	}

	public void onSurfaceChanged(SurfaceHolder holder, int width,
			int height) {
		Log.d("surface", "index:" + mPosition + " onSurfaceChanged, " + width
				+ ":" + height);
		mMessage.onSurfaceChanged(this, holder, width, height);

	}

	public void onSurfaceDestroyed(SurfaceHolder holder) {
		Log.d("surface", "index:" + mPosition + " onSurfaceDestroyed");
		mMessage.onSurfaceDestroyed(this, holder);

	}

	@Override
	public void setToolBar(RelativeLayout bar) {

	}

	public void startRecordCount() {
		// Runs on the caller's thread, unlike stopRecordCount and hideCellWindowRecord, which post
		// their view changes to mHandle's looper.
		if (mRecord != null) {
			mRecord.setVisibility(VISIBLE);
			mRecord.startTimeCount();
		}
	}

	public void stopRecordCount() {
		if (mRecord != null) {
			// mRecord is checked when posting; the posted work runs later on mHandle's looper.
			mHandle.post(new Runnable() {

				@Override
				public void run() {
					mRecord.stopTimeCount();
					mRecord.setVisibility(GONE);
				}
			});

		}
	}

	public void hideCellWindowRecord() {
		if (mRecord != null) {
			mHandle.post(new Runnable() {

				@Override
				public void run() {
					mRecord.setVisibility(GONE);
				}
			});

		}
	}

	public void hideCellWindowbar(int mode) {
		// mode goes straight to setVisibility, so it must be a View visibility constant such as
		// GONE or INVISIBLE.
		mToolbar.setVisibility(mode);
	}

	public void showCellWindowbar() {
		mToolbar.setVisibility(VISIBLE);
	}

	public void showCellWindowRecord() {
		if (mRecord != null) {
			mRecord.setVisibility(VISIBLE);
			mRecord.bringToFront();
		}
	}

	public void setToolbarImage(int type, String path) {
		mToolbar.setToolbarImage(type, path);
	}

	public void setToolbarImageVisible(int type, int visible) {
		mToolbar.setToolbarImageVisible(type, visible);
	}

	private PlayWindow mPlayWindow;
	private CellWindowRecord mRecord;
	private CellWindowBar mToolbar;

	@Override
	public void onHideRecordbar() {
		// Delegates to the PlayWindow given to setPlayWindow, which is kept apart from getParent;
		// nothing happens if none was set.
		if (mPlayWindow != null) {
			mPlayWindow.hideAllRecordbar();
		}

	}

	@Override
	public void onDoubleClick() {
		mMessage.onDBCLick(this);
	}

	private void doNotifyVideoChange() {
		// playVideo and stopVideo both land here, so the page's playing state for this cell's
		// window index decides the outcome, not the method called; a detached cell does nothing.
		if (getPageHandle() != null) {
			if (getPageHandle().isWinIndexPlaying(getPageHandle().getWinIndexByPostion(mPosition))) {
				mViewContain.playVideo();
			} else {
				mViewContain.stopVideo();
			}
		}
	}

	@Override
	public void playVideo() {
		doNotifyVideoChange();
	}

	@Override
	public void stopVideo() {
		doNotifyVideoChange();
	}

	boolean mShowFocus = false;
	boolean mIsScaled = false;

	protected void lostFocus() {
		// Focus changes only when both the play window and the toolbar exist; otherwise mShowFocus
		// keeps its old value.
		if ((mViewContain != null) && (mToolbar != null)) {
			mShowFocus = false;
			mViewContain.lostFocus();
			mToolbar.lostFocus();
		}
	}
	
	protected void showFocus() {
		if ((mViewContain != null) && (mToolbar != null)) {
			mShowFocus = true;
			mViewContain.showFocus();
			mToolbar.showFocus();
		}
	}
	
	protected boolean isShowFocusState() {
		return mShowFocus;
	}

	protected void showDictionPic(IWindowListener.Direction dir) {
		mViewContain.onFling(dir);
	}

	public void setFocusCell() {
		// Without a toolbar neither the focus request nor the focus display happens.
		if (mToolbar != null) {
			mToolbar.requestFocus();
			showFocus();
		}
	}

	public void lostFocusCell() {
		lostFocus();
	}
	
	public void setScaled(boolean isScaled) {
		mIsScaled = isScaled;
	}

	@Override
	public boolean isScaled() {
		return mIsScaled;
	}

	@Override
	public boolean onFishEyeBegin(float x, float y) {
		return mMessage.onFishEyeBegin(this, x, y);
	}

	@Override
	public void onFishEyeDoing(float x, float y) {
		mMessage.onFishEyeDoing(this, x, y);
	}

	@Override
	public boolean onFishEyeEnd() {
		return mMessage.onFishEyeEnd(this);
	}

	public void onZoom(IWindowListener.ZoomType type) {
		mViewContain.onZoom(type);
	}

	public void removeAllMessageHandle() {
		// Clears pending long clicks, speed ticks and posted record updates, then asks each child
		// to clear its own. m_Runnable keeps its value, so startCalculateStreamSpeed treats the
		// timer as started until stopCalculateStreamSpeed runs.
		if (mHandle != null) {
			mHandle.removeCallbacksAndMessages(null);
		}
		if (mLongMsg != null) {
			mLongMsg.removeCallbacksAndMessages(null);
		}
		if (mToolbar != null) {
			mToolbar.removeAllMsgHandle();
		}
		if (mViewContain != null) {
			mViewContain.removeAllMsgHandle();
		}
		if (mRecord != null) {
			mRecord.removeAllMsgHandle();
		}
	}

	public void switchStreamTypeShow(int streamType) {
		// Stream type 3 shows SD, 2 shows HD, and any other value clears the label.
		if (streamType == 3) {
			mToolbar.setToolbarVideoModeText("SD");
		} else if (streamType == 2) {
			mToolbar.setToolbarVideoModeText("HD");
		} else {
			mToolbar.setToolbarVideoModeText("");
		}
	}

	@Override
	public void showPlayRander() {
		// Unlike playVideo, this starts rendering directly without asking the page whether the
		// window is playing.
		if (mViewContain != null) {
			mViewContain.playVideo();
		}
	}

	@Override
	public void hidePlayRander() {
		if (mViewContain != null) {
			mViewContain.stopVideo();
		}
	}

	@Override
	public void showRefreshBtn() {
		// Each show method for a status overlay shows its own overlay and hides the others named
		// in it, so they do not stack; the hide methods touch only their own.
		if (getCellPlayWin() != null) {
			getCellPlayWin().showRefreshBtn();

			getCellPlayWin().hideReplayBtn();
			getCellPlayWin().hideOpenBtn();
			getCellPlayWin().hideWaitProgress();
			getCellPlayWin().hideLockBtn();
		}
	}

	@Override
	public void hideRefreshBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideRefreshBtn();
		}

	}

	@Override
	public void showReplayBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().showReplayBtn();

			getCellPlayWin().hideWaitProgress();
			getCellPlayWin().hideRefreshBtn();
			getCellPlayWin().hideOpenBtn();
		}

	}

	@Override
	public void hideReplayBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideReplayBtn();
		}

	}

	@Override
	public void showWaitProgress() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().showWaitProgress();

			getCellPlayWin().hideReplayBtn();
			getCellPlayWin().hideRefreshBtn();
			getCellPlayWin().hideOpenBtn();
			getCellPlayWin().hideLockBtn();
		}

	}

	@Override
	public void hideWaitProgress() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideWaitProgress();
		}

	}

	@Override
	public void showOpenBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().showOpenBtn();

			getCellPlayWin().hideReplayBtn();
			getCellPlayWin().hideRefreshBtn();
			getCellPlayWin().hideWaitProgress();
			getCellPlayWin().hideLockBtn();
		}

	}

	@Override
	public void hideOpenBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideOpenBtn();
		}

	}

	@Override
	public void showLockBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().showLockBtn();

			getCellPlayWin().hideWaitProgress();
			getCellPlayWin().hideRefreshBtn();
			getCellPlayWin().hideOpenBtn();
			getCellPlayWin().hideReplayBtn();
		}
	}

	@Override
	public void hideLockBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideLockBtn();
		}
	}

	@Override
	public boolean isReplayShow() {
		// Reports false once the play window has been removed.
		if (getCellPlayWin() == null) {
			return false;
		}
		return getCellPlayWin().isReplayShow();
	}

	@Override
	public boolean isLockShow() {
		if (getCellPlayWin() == null) {
			return false;
		}
		return getCellPlayWin().isLockShow();
	}

	@Override
	public boolean isWaitProgressVisibility() {
		if (getCellPlayWin() == null) {
			return false;
		}
		return getCellPlayWin().isWaitProgressVisibility();
	}

	@Override
	public void showHelpBack() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().showHelpBack();
		}

	}

	@Override
	public void hideHelpBack() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideHelpBack();
		}
	}

	public void refreshReceivingBytes(int receivingBytes) {
		// The speed handler reads only the difference from its last tick, so this total is never
		// reset.
		nTotalBytes += receivingBytes;
	}

	// Fixed view ids; barID is what the record bar's BELOW rule points at.
	final int recordID = 0x5f000011;
	final int barID = 0x5f000010;
	public void setRecordStartTime(String startTime) {
		if (mRecord != null) {
			mRecord.setRecordStartTime(startTime);
		}		
	}
	
	public String getCurrentRecordTime() {
		// Cells built without a record bar report a zero time.
		if (mRecord == null) {
			return "00:00:00";
		}
		return mRecord.getCurrentRecordTime();
	}
	
	public void startCalculateStreamSpeed() {
        // Starts a self-reposting runnable that triggers one speed tick at once and then one each
        // second. Calling again while m_Runnable is set only turns reporting back on.
        isPlaying = true;
        if (null == m_Runnable) {
        	m_Runnable = new Runnable() {
                @Override
                public void run() {
                    mHandle.sendEmptyMessage(0);
                    mHandle.postDelayed(this, 1000);
                }
            };
            mHandle.post(m_Runnable);           
        }
    }
    
    public void stopCalculateStreamSpeed() {
        // Stops the ticks and shows 0KB/s; isPlaying, the window slots and the byte counters keep
        // their values, so a restart measures its first second from the old baseline.
        if (null != m_Runnable) {
            mHandle.removeCallbacks(m_Runnable);
            m_Runnable = null;
        }
        
        if (mToolbar != null) {
            mToolbar.setToolbarBitRateText("0KB/s");
        }
    }
    
    
    
	public void removeLongClickMsgInMorePoint(MotionEvent event) {
		if (event.getPointerCount()>1){
			if (mLongMsg.hasMessages(longClickMSG_ID)) {
				mLongMsg.removeMessages(longClickMSG_ID);
			}
		}
	}
	
	public void cellWindowRecordGone(){
		if (mRecord != null) {
			mRecord.setVisibility(GONE);
		}
	}
	
	// Hides all five overlays without showing any.
	public void hideAllBtn() {
		if (getCellPlayWin() != null) {
			getCellPlayWin().hideWaitProgress();
			getCellPlayWin().hideReplayBtn();
			getCellPlayWin().hideRefreshBtn();
			getCellPlayWin().hideOpenBtn();
			getCellPlayWin().hideLockBtn();
		}
	}

}
