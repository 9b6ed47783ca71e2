/*
 * Checks the play window through its cell on the example page. It checks that overlays replace
 * each other, that a click reaches the caller with its type, and that the surface follows the
 * page's playing state. It also checks that surface callbacks are forwarded and that the indicator
 * hides after its delay.
 */
package com.mm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

public class CellPlayWindowTest extends CellTestBase {
	@Test
	public void overlaysStayExclusive() {
		cell.showRefreshBtn();
		cell.showLockBtn();
		assertNull(shown("Refresh"));
		cell.showWaitProgress();
		assertTrue(cell.isWaitProgressVisibility());
		assertFalse(cell.isLockShow());
		cell.showReplayBtn();
		assertTrue(cell.isReplayShow());
		assertFalse(cell.isWaitProgressVisibility());
		cell.hideAllBtn();
		assertFalse(cell.isReplayShow());
	}

	@Test
	public void overlayClickReachesMessageWithItsType() {
		cell.showOpenBtn();
		shown("Open").performClick();
		assertEquals(IWindowListener.ControlType.OPEN, caller.last("onControlClick")[2]);
	}

	@Test
	public void playAndStopFollowThePageHandle() {
		// With the page reporting not playing, playVideo leaves the surface INVISIBLE; once the
		// page reports playing, stopVideo leaves it VISIBLE.
		cell.playVideo();
		assertEquals(View.INVISIBLE, cell.getDispalyView().getVisibility());
		caller.playing = true;
		cell.stopVideo();
		assertEquals(View.VISIBLE, cell.getDispalyView().getVisibility());
	}

	@Test
	public void surfaceCallbacksReachMessage() {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(cell.getDispalyView()).getFakeSurfaceHolder();
		// The callbacks are called directly, so no real surface is needed; index 3 of the recorded
		// call is the width argument.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 320, 240);
			callback.surfaceDestroyed(holder);
		}
		assertEquals("onSurfaceCreated onSurfaceChanged onSurfaceDestroyed", caller.names());
		assertEquals(320, caller.last("onSurfaceChanged")[3]);
	}

	@Test
	public void indicatorHidesAfterItsDelay() {
		cell.onZoom(IWindowListener.ZoomType.ZOOM_IN);
		assertNotNull(shown("ZOOM_IN"));
		// 1100 ms passes the 1000 ms hide delay.
		idle(1100);
		assertNull(shown("ZOOM_IN"));
	}
}
