package com.melnovio.djul.android.games.enculette.framework.impl;

import android.view.View;

import com.melnovio.djul.android.games.enculette.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches come from the touch handler; keys from the view, which takes the focus for them. Back
 * is consumed, as every screen handles it itself.
 */
public class AndroidInput implements Input, View.OnKeyListener {
	private final TouchHandler touchHandler;
	private final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
	private final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public AndroidInput(View view, int logicalWidth, int logicalHeight) {
		touchHandler = new AndroidTouchHandler(view, logicalWidth, logicalHeight);
		view.setOnKeyListener(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE) {
			return false;
		}
		synchronized (this) {
			KeyEvent keyEvent = new KeyEvent();
			keyEvent.keyCode = keyCode;
			// type 0: pressed, 1: released
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_UP ? 1 : 0;
			keyEventsBuffer.add(keyEvent);
		}
		return keyCode == android.view.KeyEvent.KEYCODE_BACK;
	}

	/**
	 * Returns the keys queued since the previous call.
	 */
	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		keyEvents.clear();
		keyEvents.addAll(keyEventsBuffer);
		keyEventsBuffer.clear();
		return keyEvents;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
