/*
 * A touch listener that also reports, per pointer index, whether it is down and where, and returns
 * the queued touch events.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.view.View;

import com.melnovio.djul.android.games.enculette.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	
    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<Input.TouchEvent> getTouchEvents();

}
