/*
 * Plays a short sound at a given volume, and releases it.
 */
package com.melnovio.djul.android.games.enculette.framework;

public interface Sound {

	public void play(float volume);
	public void dispose();

}
