/*
 * Abstract manager base; its static getInstance returns null, and LocalScoreManagerImpl hides it.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

public abstract class LocalScoreManager implements LocalScoreManagerInterface {

	public static LocalScoreManager getInstance() {
		return null;
	}

}
