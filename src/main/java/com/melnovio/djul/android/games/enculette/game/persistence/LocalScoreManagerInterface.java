package com.melnovio.djul.android.games.enculette.game.persistence;

import android.content.Context;

import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;

import java.util.List;

/**
 * Contract for saving and reading the local scores kept in the SQLite database.
 */
public interface LocalScoreManagerInterface {

	/**
	 * Save the score / local score mapping in local database under the
	 * SQLiteHelper
	 * 
	 * @param context
	 * @param scoreCreator
	 * @return localScore
	 */
	public LocalScore saveScore(Context context, LocalScoreCreator scoreCreator);

	/**
	 * Load the local store with the id local storeId
	 * 
	 * @param context
	 * @param localScoreId
	 * @return localScore
	 */
	public LocalScore loadScore(Context context, long localScoreId);

	/**
	 * Retourne la liste des scores locaux enregistrés en local
	 * 
	 * @param context
	 * @return localScores
	 */
	public List<LocalScore> getLocalScores(Context context);

	/**
	 * Compute local score persistence samples for db intialization
	 * 
	 * @return localScoresPersistenceSamples
	 */
	public List<LocalScorePersistence> getLocalScorePersistenceSamples();
}
