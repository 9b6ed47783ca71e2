/*
 * Drags across cell 0 from (50,50) to (250,60), with event times running up to 900 ms. It then
 * advances the main looper by three seconds so that posted and delayed work runs. Finally it draws
 * the decor view into an ARGB bitmap and writes it out as a PNG.
 */
package com.mm.uc.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the example under Robolectric, drags across one cell so that its IMessage prints what it
 * receives, and saves the screen to target/example.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {
	@Test
	public void start() throws Exception {
		// setup() drives the activity through creation to visible, so the views have a real size.
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		View cell = activity.page.getChildAt(0);
		// Coordinates are relative to the cell, because the event is dispatched to it directly.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 250, 60, 0));
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 250, 60, 0));
		// Under Robolectric's paused looper, delayed runnables run only when the clock is
		// advanced, as it is here.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/example.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
