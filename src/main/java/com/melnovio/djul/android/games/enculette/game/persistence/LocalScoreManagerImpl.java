/*
 * Turns game results into stored score rows and stored rows back into LocalScore beans, sitting
 * between game code and LocalScoreDataBase. A LocalScoreCreator becomes a LocalScorePersistence,
 * with booleans as 1 or 0, AI scores joined into a '-' separated string, the current date, and a
 * score computed by ScoreManager. Loading reverses this and recomputes the player score. Each
 * public operation opens its own LocalScoreDataBase, performs one read or write and closes it,
 * turning any exception into a null or empty result. The same instance supplies the sample rows
 * that seed a newly created database.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.manager.ScoreCreator;
import com.melnovio.djul.android.games.enculette.game.manager.ScoreManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LocalScoreManagerImpl extends LocalScoreManager {

	/**
	 * Created lazily by getInstance and reused afterwards.
	 */
	private static LocalScoreManager instance = null;

	/**
	 * Private so instances come only from getInstance.
	 */
	private LocalScoreManagerImpl() {
	}

	/**
	 * Retourne le instance du singleton.
	 * 
	 * @return LocalScoreManager
	 */
	public static LocalScoreManager getInstance() {
		if (instance == null) {
			instance = new LocalScoreManagerImpl();
		}
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalScore saveScore(Context context,
			LocalScoreCreator localScoreCreator) {
		// Stays null when the insert returns -1 or fails.
		LocalScore result = null;
		// -1 mirrors SQLiteDatabase.insert's failure value, so one check below covers both a
		// failed insert and an exception thrown before any id was assigned.
		long localScoreId = -1;

		// Each save uses its own database object, opened for writing and closed before the
		// read-back below opens another.
		LocalScoreDataBase localScoreBdd = new LocalScoreDataBase(context);

		// Create a new entry in database from LocalScoreCreator data object
		LocalScorePersistence localScorePersistence = transcodeLocalScoreCreatorToLocalScorePersistence(localScoreCreator);
		// Conversion happens before opening, so the score is computed and the date taken even if
		// the database then fails to open; a null AI-scores list reaches the NOT NULL column as
		// null and the insert returns -1.
		try {
			// open the database and save the new entry
			localScoreBdd.openToWrite();
			Log.i("Persistence", "database opened to write");

			// This call also trims older rows before inserting, inside
			// createLocalScorePersistenceEntry.
			localScoreId = localScoreBdd
					.createLocalScorePersistenceEntry(localScorePersistence);
			Log.d("Persistence", "createLocalStorePersistenceEntry OK, rowId : "
					+ localScoreId);
			Log.i("Persistence", "datas written to database");

			// close database
			localScoreBdd.close();
		} catch (Exception e) {
		} finally {
			localScoreBdd.close();
		}

		// load created entry in order for returning an object
		if (localScoreId != -1) {
			// The saved entry is read back through a separate read-only open, so the returned
			// LocalScore carries the database id and the score recomputed the same way every load
			// does.
			result = loadScore(context, localScoreId);
		}

		return result;
	}

	/**
	 * Returns null only when opening or querying throws; an unknown id still yields a blank object
	 * from getLocalScorePersistenceById.
	 */
	protected LocalScorePersistence loadScorePersistence(Context c,
			long localScoreId) {

		LocalScorePersistence localScorePersistence = null;

		LocalScoreDataBase localScoreBdd = new LocalScoreDataBase(c);

		// load the score entry with id localScoreId from database
		try {
			// open the database to read
			localScoreBdd.openToRead();
			Log.i("Persistence", "database opened to read");

			localScorePersistence = localScoreBdd
					.getLocalScorePersistenceById(localScoreId);

			Log.d("Persistence", "localScorePersistence read : ["
					+ localScorePersistence + "]");

			Log.i("Persistence", "data read from database");

			// close database
			localScoreBdd.close();
		} catch (Exception e) {
		} finally {
			localScoreBdd.close();
		}
		return localScorePersistence;
	}

	@Override
	public LocalScore loadScore(Context context, long localScoreId) {
		LocalScore result = null;

		LocalScorePersistence localScorePersistence = loadScorePersistence(
				context, localScoreId);

		// A blank object passes this check, so an unknown id produces a LocalScore built from
		// default fields rather than null.
		if (localScorePersistence != null) {
			result = transcodeLocalScorePersistenceToLocalScore(localScorePersistence);
		}
		return result;
	}

	/**
	 * Each boolean becomes 1 or 0, the date is the moment of conversion, and the AI scores become
	 * one string.
	 */
	private LocalScorePersistence transcodeLocalScoreCreatorToLocalScorePersistence(
			LocalScoreCreator ls) {
		LocalScorePersistence localScorePersistence = new LocalScorePersistence();

		localScorePersistence.setGrosPectsMode(ls.isGrosPectsMode() ? 1 : 0);
		localScorePersistence.setKingMode(ls.isKingMode() ? 1 : 0);
		localScorePersistence.setDate(new Date());
		localScorePersistence
				.setIaPlayersScore(transcodeIaPlayersScoreToString(ls
						.getIaPlayersScore()));
		localScorePersistence.setLevel(ls.getLevel());
		localScorePersistence.setMaxPoints(ls.getMaxPoints());
		localScorePersistence.setMaxPossiblePoints(ls.getMaxPossiblePoints());
		localScorePersistence.setNbPlayers(ls.getNbPlayers());
		localScorePersistence.setPlayerName(ls.getPlayerName());
		localScorePersistence.setPlayerScore(ls.getPlayerScore());
		localScorePersistence.setVictory(ls.isVictory() ? 1 : 0);

		// Rounded as loading rounds it, so a computed 12.7 is stored and shown as 13.
		localScorePersistence
				.setScore(java.lang.Math.round(ScoreManager.INSTANCE
						.calculateScore(new ScoreCreator(ls.getPlayerScore(),
								ls.getNbPlayers(), ls.getIaPlayersScore(), ls
										.getLevel(), ls.getMaxPoints(), ls
										.getMaxPossiblePoints(), ls
										.isGrosPectsMode(), ls.isKingMode(), ls
										.isVictory()))));

		return localScorePersistence;
	}

	/**
	 * Converts in list order, one row per creator, with every entry getting the same conversion
	 * and current date as a real save.
	 */
	private List<LocalScorePersistence> transcodeLocalScoreCreatorListToLocalScorePersistenceList(
			List<LocalScoreCreator> lsl) {
		List<LocalScorePersistence> result = new ArrayList<LocalScorePersistence>();

		for (LocalScoreCreator ls : lsl) {
			result.add(transcodeLocalScoreCreatorToLocalScorePersistence(ls));
		}

		return result;
	}

	/**
	 * Only id, level, name and the three flags are copied directly; the player score set here is
	 * recomputed by ScoreManager from the stored inputs instead of read from the stored score
	 * column, so a change to calculateScore changes how old rows appear. Any flag value other than
	 * 1 reads as false.
	 */
	private LocalScore transcodeLocalScorePersistenceToLocalScore(
			LocalScorePersistence ls) {

		LocalScore localScore = new LocalScore();

		localScore.setId(ls.getId());
		localScore.setLevel(ls.getLevel());
		localScore.setPlayerName(ls.getPlayerName());
		localScore.setVictory(ls.getVictory() == 1 ? true : false);
		localScore.setGrosPectsMode(ls.getGrosPectsMode() == 1 ? true : false);
		localScore.setKingMode(ls.getKingMode() == 1 ? true : false);

		// Arguments follow the same order as the ScoreCreator built when saving, so both paths
		// compute from identical inputs.
		ScoreCreator scoreCreator = new ScoreCreator(ls.getPlayerScore(),
				ls.getNbPlayers(),
				transcodeStringToIaPlayersScore(ls.getIaPlayersScore()),
				ls.getLevel(), ls.getMaxPoints(), ls.getMaxPossiblePoints(),
				ls.getGrosPectsMode() == 1 ? true : false,
				ls.getKingMode() == 1 ? true : false, ls.getVictory() == 1
						

		);

		float localPlayerScore = ScoreManager.INSTANCE
				.calculateScore(scoreCreator);

		localScore.setPlayerScore(java.lang.Math.round(localPlayerScore));

		return localScore;
	}

	private List<LocalScore> transcodeLocalScorePersistenceListToLocalScoreList(
			List<LocalScorePersistence> lsl) {
		List<LocalScore> result = new ArrayList<LocalScore>();

		for (LocalScorePersistence ls : lsl) {
			result.add(transcodeLocalScorePersistenceToLocalScore(ls));
		}

		return result;
	}

	/**
	 * Splits on '-' and parses each part: "5-12-0" gives [5, 12, 0]. Null or empty text gives
	 * null, and a part that is not an integer makes parseInt throw. Negative values do not
	 * round-trip: [-3, 4] is written as "-3-4", which splits into "", "3", "4", and the empty part
	 * throws.
	 */
	private List<Integer> transcodeStringToIaPlayersScore(String someScores) {
		List<Integer> scores = null;

		if (someScores != null && someScores.length() > 0) {
			scores = new ArrayList<Integer>();
			String[] pValues = someScores.split("-");

			for (String aValue : pValues) {
				scores.add(Integer.parseInt(aValue));
			}
		}
		return scores;
	}

	/**
	 * Joins the values with '-' and drops the trailing separator: [5, 12, 0] gives "5-12-0". Null
	 * gives null; the list must not be empty, since deleteCharAt(-1) would then throw.
	 */
	private String transcodeIaPlayersScoreToString(List<Integer> scores) {

		String transcode = null;
		if (scores != null) {
			StringBuffer someScores = new StringBuffer(30);

			for (Integer value : scores) {
				someScores.append(value).append("-");
			}

			someScores.deleteCharAt(someScores.length() - 1);
			transcode = someScores.toString();
		}

		return transcode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<LocalScore> getLocalScores(Context context) {

		// Stays an empty list when reading fails; otherwise it is replaced by the converted rows
		// in database order.
		List<LocalScore> result = new LinkedList<LocalScore>();

		List<LocalScorePersistence> localScorePersistence = null;

		LocalScoreDataBase localScoreBdd = new LocalScoreDataBase(context);

		// load all the saved score entries from database
		try {
			// open the database to read
			localScoreBdd.openToRead();
			Log.i("Persistence", "database opened to read");

			localScorePersistence = localScoreBdd.getAllLocalScorePersistence();

			Log.d("Persistence", "localScorePersistence read : ["
					+ localScorePersistence + "]");

			Log.i("Persistence", "data read from database");

			// close database
			localScoreBdd.close();
		} catch (Exception e) {
		} finally {
			localScoreBdd.close();
		}

		if (localScorePersistence != null) {
			result = transcodeLocalScorePersistenceListToLocalScoreList(localScorePersistence);
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<LocalScorePersistence> getLocalScorePersistenceSamples() {

		// Called from DbHelper.onCreate while the database is being created; each sample is
		// converted like a real save, so it gets the current date and a computed score.
		List<LocalScorePersistence> result = null;
		// ici, générer une liste à partir des local score creator samples
		List<LocalScoreCreator> creatorSamples = ScoreManager.INSTANCE
				.getLocalScoreCreatorSamples();

		result = transcodeLocalScoreCreatorListToLocalScorePersistenceList(creatorSamples);

		Log.d("Score", "getLocalScorePersistenceSamples : " + result);
		return result;
	}
}
