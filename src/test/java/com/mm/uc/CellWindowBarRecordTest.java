/*
 * Checks the toolbar and the record bar through the cell: the stream speed label and callback, the
 * stream-type label, toolbar image slots and the record count. It also checks that one click hides
 * every record bar of a page.
 */
package com.mm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class CellWindowBarRecordTest extends CellTestBase {
	@Test
	public void streamSpeedIsTheAverageOfTheLastFourSeconds() {
		cell.startCalculateStreamSpeed();
		// idle(0) runs what the start posted at once, before the bytes begin.
		idle(0);
		for (int second = 0; second < 4; second++) {
			// 8192 bytes each second for four seconds average 8192 / 1024 = 8 KB/s, shown as 8KB/s
			// and reported as 8 at index 2.
			cell.refreshReceivingBytes(8192);
			idle(1000);
		}
		assertNotNull(shown("8KB/s"));
		assertEquals(8, caller.last("onStreamSpeed")[2]);
		cell.stopCalculateStreamSpeed();
		assertNotNull(shown("0KB/s"));
	}

	@Test
	public void streamTypeLabels() {
		// Only the labels shown for these two values are checked: SD for 3, and neither label for
		// 1.
		cell.switchStreamTypeShow(3);
		assertNotNull(shown("SD"));
		cell.switchStreamTypeShow(1);
		assertNull(shown("SD"));
		assertNull(shown("HD"));
	}

	@Test
	public void toolbarImageShowsTheFileAndHides() throws Exception {
		File file = File.createTempFile("slot", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 12 by 12 PNG in a temporary file gives a drawable 12 pixels wide once decoded.
			Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		cell.setToolbarImage(5, file.getPath());
		ViewGroup row = (ViewGroup) cell.getToolBar().getChildAt(0);
		// A new type's slot is the last child of the toolbar row; its height of 40 is the
		// example's toolbar height.
		ImageView image = (ImageView) row.getChildAt(row.getChildCount() - 1);
		assertEquals(12, image.getDrawable().getIntrinsicWidth());
		assertEquals(40, image.getLayoutParams().height);
		cell.setToolbarImageVisible(5, View.GONE);
		assertEquals(View.GONE, image.getVisibility());
	}

	@Test
	public void recordCountsUpAndStops() {
		CellWindow recording = cellAt(3);
		recording.startRecordCount();
		// 3500 ms gives three ticks, at 1, 2 and 3 seconds.
		idle(3500);
		assertEquals("00:00:03", recording.getCurrentRecordTime());
		recording.stopRecordCount();
		idle(0);
		assertEquals("00:00:00", recording.getCurrentRecordTime());
		assertEquals(View.GONE, recording.findViewById(recording.recordID).getVisibility());
		// 3598 seconds plus two ticks is 3600, shown as 01:00:00.
		recording.setRecordStartTime("00:59:58");
		recording.startRecordCount();
		idle(2500);
		assertEquals("01:00:00", recording.getCurrentRecordTime());
	}

	@Test
	public void clickOnOneRecordBarHidesAllOfThePage() {
		// A fifth cell added to the page gets position 4 and this page from onViewAdded, so its
		// record bar click can reach the other cells.
		CellWindow other = new CellWindow(activity, (AttributeSet) null);
		other.initCellWindow(caller, caller.message, caller);
		activity.page.addView(other);
		other.startRecordCount();
		cellAt(3).startRecordCount();
		// One click must hide the record bar of this cell and of cell 3.
		other.findViewById(other.recordID).performClick();
		assertEquals(View.GONE, other.findViewById(other.recordID).getVisibility());
		assertEquals(View.GONE, cellAt(3).findViewById(cellAt(3).recordID).getVisibility());
	}
}
