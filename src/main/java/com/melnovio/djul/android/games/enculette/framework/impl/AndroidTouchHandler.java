/*
 * Turns the view's touch callbacks into TouchEvents in logical-screen coordinates, and keeps the
 * latest position and touched state. onTouch runs on the UI thread and adds events to a buffer.
 * getTouchEvents, called by the game each frame, moves them into a second list and empties the
 * buffer; both run under this object's lock. Only the first pointer is tracked: isTouchDown is
 * true only for pointer 0, and the coordinate getters return the last position whatever pointer is
 * asked for.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.melnovio.djul.android.games.enculette.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the first pointer on the view, scaled from the view's size to the logical screen.
 */
public class AndroidTouchHandler implements TouchHandler {
	private final int logicalWidth;
	private final int logicalHeight;
	private boolean isTouched;
	private int touchX;
	private int touchY;
	private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();

	public AndroidTouchHandler(View view, int logicalWidth, int logicalHeight) {
		this.logicalWidth = logicalWidth;
		this.logicalHeight = logicalHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			TouchEvent touchEvent = new TouchEvent();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				touchEvent.type = 0;
				isTouched = true;
				break;
			case MotionEvent.ACTION_MOVE:
				touchEvent.type = 2;
				isTouched = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchEvent.type = 1;
				isTouched = false;
				break;
			default:
				// Other actions, such as secondary pointers going down or up, are consumed with no
				// event and no change of state.
				return true;
			}
			// Scales from view pixels to logical ones: on a view 720 pixels wide, x=360 gives
			// 360*480/720 = 240.
			touchX = (int) (event.getX() * logicalWidth / v.getWidth());
			touchY = (int) (event.getY() * logicalHeight / v.getHeight());
			touchEvent.x = touchX;
			touchEvent.y = touchY;
			touchEventsBuffer.add(touchEvent);
			return true;
		}
	}

	@Override
	public synchronized boolean isTouchDown(int pointer) {
		return pointer == 0 && isTouched;
	}

	@Override
	public synchronized int getTouchX(int pointer) {
		return touchX;
	}

	@Override
	public synchronized int getTouchY(int pointer) {
		return touchY;
	}

	/**
	 * Returns the touches queued since the previous call.
	 */
	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		touchEvents.clear();
		touchEvents.addAll(touchEventsBuffer);
		// Emptying the buffer leaves the events only in touchEvents, which the next call clears,
		// so the returned list holds only until that call.
		touchEventsBuffer.clear();
		return touchEvents;
	}
}
