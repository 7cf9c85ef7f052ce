package com.melnovio.djul.android.games.enculette.game.persistence;

import android.content.Context;

import com.melnovio.djul.android.games.enculette.game.beans.CardGame;

/**
 * Contract for saving a card game and loading back the most recently saved one, or null when none
 * can be rebuilt.
 */
public interface SaveGameManagerInterface {

	/**
	 * Load the last saved game.
	 * 
	 * @param c context
	 * @return the last saved card game
	 */
	public abstract CardGame loadLastGame(Context c);

	/**
	 * Save the card game.
	 * 
	 * @param cg beans to save
	 * @param c context
	 */
	public abstract void saveGame(CardGame cg, Context c);

}
