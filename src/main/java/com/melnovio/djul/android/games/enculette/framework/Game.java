/*
 * Gives screens access to input, files, graphics and audio, switches the current screen, and flags
 * that an update happened.
 */
package com.melnovio.djul.android.games.enculette.framework;

public interface Game {
	public Input getInput();
	public FileIO getFileIO();
	public Graphics getGraphics();
	public Audio getAudio();
	public void setScreen(Screen screen);
	public Screen getCurrentScreen();
	public Screen getStartScreen();
	void setHasBeenUpdated();
}
