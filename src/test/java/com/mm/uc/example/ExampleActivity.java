/*
 * Builds a demo page: a PlayWindow holding three cells made with the full constructor and one made
 * with the AttributeSet constructor plus initCellWindow. Each cell is refreshed and given a stream
 * type, then a refresh button, a lock button and a record count are switched on for three of them.
 * A single Caller object plays resource, policy and page handle, and through a dynamic proxy also
 * serves as the IMessage. Every IMessage call is printed and recorded so tests can inspect it
 * afterwards. Policy answers come from public fields that tests can flip before calling
 * refreshCellWindow.
 */
package com.mm.uc.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mm.Api.WindowControlApi;
import com.mm.uc.CellWindow;
import com.mm.uc.IMessage;
import com.mm.uc.IResource;
import com.mm.uc.IWindowPolicy;
import com.mm.uc.PlayWindow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The caller's part of the library: a page of four cells, one of them made the layout way. */
public class ExampleActivity extends Activity {
	/** The caller's resource, policy, page handle and IMessage, which prints each call. */
	public static class Caller implements IResource, IWindowPolicy, WindowControlApi, InvocationHandler {
		/**
		 * The proxy routes every IMessage method to invoke below, with this Caller as the handler.
		 */
		public final IMessage message = (IMessage) Proxy.newProxyInstance(
				IMessage.class.getClassLoader(), new Class<?>[] { IMessage.class }, this);
		/** Each call: its name, then its arguments. */
		public final List<Object[]> calls = new ArrayList<Object[]>();
		public boolean toolbarOnTop = true, playing, fishEye, ePTZ, ptz;
		public int selectWinIndex;

		public int getToolbarHeight() { return 40; }
		public boolean isToolbarOnTop() { return toolbarOnTop; }
		public int getSelectWinIndex() { return selectWinIndex; }
		/**
		 * The identity mapping keeps window index and position equal, so cell i is window i.
		 */
		public int getPositionByWinIndex(int winIndex) { return winIndex; }
		public int getWinIndexByPostion(int position) { return position; }
		public boolean isWinIndexPlaying(int winIndex) { return playing; }
		public boolean isFishEyeEnable(int position) { return fishEye; }
		public boolean isEPTZEnable(int position) { return ePTZ; }
		public boolean isPTZEnable(int position) { return ptz; }

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
			// Methods such as equals, hashCode and toString called on the proxy run on the Caller
			// itself, so they are neither printed nor recorded.
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			}
			StringBuilder line = new StringBuilder(method.getName());
			List<Object> call = new ArrayList<Object>();
			call.add(method.getName());
			for (Object arg : args) {
				call.add(arg);
				// Cells print as their position and touch events as their coordinates, for example
				// "cell0" or "50.0,50.0".
				line.append(' ').append(arg instanceof CellWindow ? "cell" + ((CellWindow) arg).getPosition()
						: arg instanceof MotionEvent ? ((MotionEvent) arg).getX() + "," + ((MotionEvent) arg).getY()
						: String.valueOf(arg));
			}
			System.out.println(line);
			calls.add(call.toArray());
			// Every boolean IMessage method answers true, and all the others answer null.
			return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
		}

		/** The names of the calls, in order, space separated. */
		public String names() {
			StringBuilder names = new StringBuilder();
			for (Object[] call : calls) {
				names.append(call[0]).append(' ');
			}
			// The trim drops the last separator; with no calls, the result is an empty string.
			return names.toString().trim();
		}

		/** The arguments of the last call of that name, or null. */
		public Object[] last(String name) {
			// The list is searched from the end, so the most recent call of that name wins.
			for (int i = calls.size() - 1; i >= 0; i--) {
				if (calls.get(i)[0].equals(name)) {
					return calls.get(i);
				}
			}
			return null;
		}
	}

	public final Caller caller = new Caller();
	public PlayWindow page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new PlayWindow(this, caller);
		for (int i = 0; i < 3; i++) {
			page.addView(new CellWindow(this, caller, caller.message, caller));
		}
		// This cell is not usable until the initCellWindow call on the next line.
		CellWindow fromLayout = new CellWindow(this, (AttributeSet) null);
		fromLayout.initCellWindow(caller, caller.message, caller);
		page.addView(fromLayout);
		// The four children are the three constructed cells followed by the layout cell at index
		// 3.
		for (int i = 0; i < 4; i++) {
			CellWindow cell = (CellWindow) page.getChildAt(i);
			cell.refreshCellWindow();
			// The stream types alternate: 2, 3, 2, 3 for cells 0 to 3.
			cell.switchStreamTypeShow(2 + i % 2);
		}
		((CellWindow) page.getChildAt(1)).showRefreshBtn();
		((CellWindow) page.getChildAt(2)).showLockBtn();
		fromLayout.startRecordCount();
		setContentView(page);
	}
}
