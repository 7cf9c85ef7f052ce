package com.melnovio.djul.android.games.enculette.framework;

import java.util.List;

/**
 * Hands each frame the touches and keys received since the previous call.
 */
public interface Input {
	/**
	 * type 0: key pressed, 1: key released. keyCode is Android's key code.
	 */
	public static class KeyEvent {
		public int type;
		public int keyCode;
	}

	/**
	 * type 0: down, 1: up, 2: dragged. x and y are in the 480x800 logical screen.
	 */
	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();
}
