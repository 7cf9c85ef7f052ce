/*
 * Builds Music and Sound objects, each loaded from a named file.
 */
package com.melnovio.djul.android.games.enculette.framework;

public interface Audio {
	public Music newMusic(String filename);
	public Sound newSound(String filename);
	
}
