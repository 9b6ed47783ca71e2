/*
 * Builds a toolbar row of two text labels, followed by image slots in the order their types are
 * first used, and sizes every row child from the cell's toolbar height. The cell sets the texts,
 * and sets the images by type. refreshToolbar reads the cell's focus state to pick the background,
 * then resizes the row.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The cell's toolbar: a video-mode label, a bit-rate label and image slots by type, all as high as
 * the caller's toolbar height.
 */
public class CellWindowBar extends RelativeLayout {
	private static final int normalColor = 0xFF303030;
	private static final int focusColor = 0xFF0D47A1;

	private final CellWindow mCell;
	private final LinearLayout mRow;
	private final TextView mVideoModeText;
	private final TextView mBitRateText;
	private final SparseArray<ImageView> mImages = new SparseArray<ImageView>();

	/**
	 * The cell must already answer getCusResource, because the constructor sizes the labels
	 * through reLoadResource.
	 */
	public CellWindowBar(Context context, CellWindow cell) {
		super(context);
		mCell = cell;
		mRow = new LinearLayout(context);
		mRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mVideoModeText = addLabel(context);
		mBitRateText = addLabel(context);
		setBackgroundColor(normalColor);
		reLoadResource();
	}

	private TextView addLabel(Context context) {
		TextView label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setPadding(6, 0, 6, 0);
		label.setGravity(Gravity.CENTER_VERTICAL);
		mRow.addView(label);
		return label;
	}

	// The slot of a type is made the first time the type is named.
	private ImageView getImage(int type) {
		ImageView image = mImages.get(type);
		// A new slot goes after the labels and the earlier slots, and the row is resized so that
		// the slot gets its square size at once.
		if (image == null) {
			image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			mImages.put(type, image);
			mRow.addView(image);
			reLoadResource();
		}
		return image;
	}

	public void setToolbarImage(int type, String path) {
		// BitmapFactory.decodeFile gives null for a path it cannot read or decode, and a null
		// bitmap leaves the slot empty.
		getImage(type).setImageBitmap(BitmapFactory.decodeFile(path));
	}

	public void setToolbarImageVisible(int type, int visibility) {
		// Naming an unused type here also makes an empty slot for it.
		getImage(type).setVisibility(visibility);
	}

	public void setToolbarVideoModeText(String text) {
		mVideoModeText.setText(text);
	}

	public void setToolbarBitRateText(String text) {
		mBitRateText.setText(text);
	}

	public void showFocus() {
		setBackgroundColor(focusColor);
	}

	public void lostFocus() {
		setBackgroundColor(normalColor);
	}

	/**
	 * Images get a square of the toolbar height, and labels wrap their text at that height: with a
	 * height of 40, a slot is 40 by 40. New layout params are set on every child on each call, so
	 * params given elsewhere are replaced.
	 */
	public void reLoadResource() {
		int height = mCell.getCusResource().getToolbarHeight();
		for (int i = 0; i < mRow.getChildCount(); i++) {
			int width = (mRow.getChildAt(i) instanceof ImageView) ? height
					: LinearLayout.LayoutParams.WRAP_CONTENT;
			mRow.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(width, height));
		}
	}

	public void reInit(Context context, IResource resource) {
		reLoadResource();
	}

	public void refreshToolbar() {
		// The background follows the cell's own focus state, not the last showFocus or lostFocus
		// call made here.
		if (mCell.isShowFocusState()) {
			showFocus();
		} else {
			lostFocus();
		}
		reLoadResource();
	}

	// Nothing of the toolbar's waits on a Handler.
	public void removeAllMsgHandle() {
	}
}
