/*
 * Shows a count of seconds as HH:MM:SS and advances it with a Handler message that posts itself
 * again every second. setRecordStartTime sets the count, and startTimeCount starts the ticks from
 * there. stopTimeCount stops them and resets the count to zero.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * The cell's record bar: the elapsed record time as HH:MM:SS, counted up once a second. A click on
 * it asks the cell to hide the record bars.
 */
public class CellWindowRecord extends TextView {
	private static final int tickMSG_ID = 1;

	private final CellWindow mCell;
	private int mSeconds;

	/**
	 * reLoadResource runs here, so the cell must already answer getCusResource.
	 */
	public CellWindowRecord(Context context, CellWindow cell) {
		super(context);
		mCell = cell;
		setTextColor(Color.RED);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCell.onHideRecordbar();
			}
		});
		reLoadResource();
		refreshRecordbar();
	}

	final Handler mTick = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick posts the next one, so counting goes on until stopTimeCount or
			// removeAllMsgHandle removes it.
			mSeconds++;
			refreshRecordbar();
			sendEmptyMessageDelayed(tickMSG_ID, 1000);
		}
	};

	public void startTimeCount() {
		// Removing first keeps a second start from running two tick chains at double speed. The
		// count is kept, so it goes on from its last value.
		mTick.removeMessages(tickMSG_ID);
		mTick.sendEmptyMessageDelayed(tickMSG_ID, 1000);
	}

	public void stopTimeCount() {
		mTick.removeMessages(tickMSG_ID);
		mSeconds = 0;
		refreshRecordbar();
	}

	// startTime is "HH:MM:SS"; the count goes on from there.
	public void setRecordStartTime(String startTime) {
		// "00:59:58" gives 0 + 59 * 60 + 58 = 3598 seconds; fewer than three parts, or a part that
		// is not a number, throws.
		String[] parts = startTime.split(":");
		mSeconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
				+ Integer.parseInt(parts[2]);
		refreshRecordbar();
	}

	public String getCurrentRecordTime() {
		return getText().toString();
	}

	// The text is half as high as the caller's toolbar.
	public void reLoadResource() {
		// Integer division: a toolbar height of 41 gives 20-pixel text.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, mCell.getCusResource().getToolbarHeight() / 2);
	}

	public void refreshRecordbar() {
		// Hours are not wrapped: 90061 seconds shows as 25:01:01.
		setText(String.format("%02d:%02d:%02d", mSeconds / 3600, mSeconds / 60 % 60, mSeconds % 60));
	}

	public void removeAllMsgHandle() {
		mTick.removeCallbacksAndMessages(null);
	}
}
