/*
 * Abstract base implementing SaveGameManagerInterface, exposing a static getInstance accessor.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

public abstract class SaveGameManager implements SaveGameManagerInterface {

	public static SaveGameManager getInstance() {
		return null;
	}

}
