/*
 * Stores finished-game score records in one SQLite table and reads them back as
 * LocalScorePersistence objects. A caller first calls openToWrite or openToRead, which builds a
 * DbHelper and keeps the resulting database handle in shared fields. It then runs the insert,
 * query or delete methods and finally calls close. DbHelper creates the table and seeds it with
 * sample rows from LocalScoreManagerImpl when the database file is first created, and rebuilds it
 * from scratch whenever the version changes. Each insert through createLocalScorePersistenceEntry
 * first trims the table down to its highest-ordered entries.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.Assets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LocalScoreDataBase {

	// Database fields
	private static final int DATABASE_VERSION = 11;
	private static final String DATABASE_NAME = "SCORE_SAVE";
	/**
	 * The KEY_ constants below are this table's column names and are shared by the create
	 * statement, both inserts and both queries, so renaming one also needs a version bump or
	 * existing files keep the old column.
	 */
	private static final String DATABASE_TABLE_LOCAL_SCORE = "LOCAL_SCORE";

	/**
	 * Autoincrement primary key; its value is the row id returned by insert and used by the by-id
	 * lookup and delete.
	 */
	public static final String KEY_LocalScoreId = "LS_Id";
	public static final String KEY_LocalScorePlayerName = "LS_PlayerName";
	public static final String KEY_LocalScorePlayerScore = "LS_PlayerScore";
	public static final String KEY_LocalScoreNbPlayers = "LS_NbPlayers";
	/**
	 * Holds the AI players' scores as one TEXT value, joined with '-' by LocalScoreManagerImpl.
	 */
	public static final String KEY_LocalScoreIaPlayersScore = "LS_IaPLayersScore";
	public static final String KEY_LocalScoreLevel = "LS_Level";
	public static final String KEY_LocalScoreMaxPoints = "LS_MaxPoints";
	public static final String KEY_LocalScoreMaxPossiblePoints = "LS_MaxPossiblePoints";
	/**
	 * This and the next two columns hold booleans stored as INTEGER 1 or 0.
	 */
	public static final String KEY_LocalScoreGrosPectsMode = "LS_GrosPectsMode";
	public static final String KEY_LocalScoreKingMode = "LS_KingMode";
	public static final String KEY_LocalScoreVictory = "LS_Victory";
	/**
	 * Stored as epoch milliseconds from Date.getTime and read back with new Date(long).
	 */
	public static final String KEY_LocalScoreDate = "LS_Date";
	public static final String KEY_LocalScoreScore = "LS_Score";

	/**
	 * Kept so each open call can build a fresh DbHelper.
	 */
	private final Context ourContext;

	/**
	 * Both stay null until openToWrite or openToRead runs, so any query, insert, delete or close
	 * before that throws NullPointerException.
	 */
	private DbHelper ourSQLHelper;
	private SQLiteDatabase ourDataBase;

	public LocalScoreDataBase(Context c) {
		ourContext = c;
	}
	
	/**
	 * Each open replaces the helper and handle; getWritableDatabase creates or upgrades the file
	 * through DbHelper on first use, so seeding may run here. Use this opener before
	 * createLocalScorePersistenceEntry or deleteLocalScorePersistenceById, which change the table.
	 */
	public LocalScoreDataBase openToWrite() throws SQLException {
		ourSQLHelper = new DbHelper(ourContext);
		ourDataBase = ourSQLHelper.getWritableDatabase();
		return this;
	}

	/**
	 * getReadableDatabase can still hand back a writable handle, but only the query methods should
	 * be relied on after this opener.
	 */
	public LocalScoreDataBase openToRead() throws SQLException {
		ourSQLHelper = new DbHelper(ourContext);
		ourDataBase = ourSQLHelper.getReadableDatabase();
		return this;
	}

	/**
	 * Trims old rows first, then inserts one row built from p and returns SQLiteDatabase.insert's
	 * result: the new row id, or -1 when the insert fails, as when a NOT NULL column receives null
	 * such as a null AI-scores string. p.getDate() must not be null, or getTime throws before the
	 * insert.
	 */
	public long createLocalScorePersistenceEntry(LocalScorePersistence p) throws SQLException {
		
		// truncate table before add new association
		truncateLocalScore();
		
		ContentValues cv = new ContentValues();
		cv.put(KEY_LocalScorePlayerName, p.getPlayerName());
		cv.put(KEY_LocalScorePlayerScore, p.getPlayerScore());
		cv.put(KEY_LocalScoreNbPlayers, p.getNbPlayers());
		cv.put(KEY_LocalScoreIaPlayersScore, p.getIaPlayersScore());
		cv.put(KEY_LocalScoreLevel, p.getLevel());
		cv.put(KEY_LocalScoreMaxPoints, p.getMaxPoints());
		cv.put(KEY_LocalScoreMaxPossiblePoints, p.getMaxPossiblePoints());
		cv.put(KEY_LocalScoreGrosPectsMode, p.getGrosPectsMode());
		cv.put(KEY_LocalScoreKingMode, p.getKingMode());
		cv.put(KEY_LocalScoreVictory, p.getVictory());
		cv.put(KEY_LocalScoreDate, p.getDate().getTime());
		cv.put(KEY_LocalScoreScore, p.getScore());

		long entry = ourDataBase.insert(DATABASE_TABLE_LOCAL_SCORE, null, cv);

		Log.d("Persistence", "LOCAL_SCORE entry inserted : " + entry);

		return entry;
	}

	/**
	 * Check if table must be truncated
	 * 
	 * If yes
	 * <ul>
	 * <li>sort local score table by score DESC</li>
	 * <li>erase the last rows by calling
	 * {@link #deleteLocalScorePersistenceById(long)}</li>
	 * </ul>
	 */
	private void truncateLocalScore() {

		// Reads every row so they can be ranked in memory; an empty table yields an empty list.
		List<LocalScorePersistence> localScorePersistenceList = getAllLocalScorePersistence();

		if (localScorePersistenceList != null) {
			Log.d("Persistence",
					localScorePersistenceList.size()
							+ " local scores read from persistence");

			// Trimming runs only once the count exceeds nbMaxLocalScores and then cuts down to
			// nbMaxLocalScoresAfterTruncate, which must not exceed the list size or subList
			// throws. Because this runs before the insert, the table holds one row more than the
			// keep count right after a trimmed save.
			if (localScorePersistenceList.size() > Assets.nbMaxLocalScores) {
				Log.d("Persistence",
						"Need to truncate localScorePersistence, nb entries : "
								+ localScorePersistenceList.size()
								+ ", nbMaxLocalScores : " + Assets.nbMaxLocalScores
								+ ", nbMaxLocalScoresAfterTruncate : " + Assets.nbMaxLocalScoresAfterTruncate + ".");

				// sort local score list
				Collections.sort(localScorePersistenceList);
				// Sorting by LocalScorePersistence's natural order and then reversing puts the
				// highest-ordered entries first; the ordering itself comes from its compareTo.
				// Example: with 12 rows and a keep count of 10, indices 10 and 11 of the reversed
				// list are deleted.
				Collections.reverse(localScorePersistenceList);

				// keep only the 10 best scores :
				// get rid of the others
				List<LocalScorePersistence> localScorePersistenceListToErase = localScorePersistenceList
						.subList(
								Assets.nbMaxLocalScoresAfterTruncate,
								localScorePersistenceList.size());

				// destroying useless local scores...
				for (LocalScorePersistence ls : localScorePersistenceListToErase) {
					// Each delete is a separate statement on the open handle, so this path needs
					// the database opened with openToWrite.
					deleteLocalScorePersistenceById(ls.getId());
				}
			} else {
				Log.d("Persistence",
						"No need to truncate localScorePersistence");
			}
		}

	}

	/**
	 * The id is bound as a string argument; an id with no matching row deletes nothing.
	 */
	public void deleteLocalScorePersistenceById(long id) throws SQLException {

		String where = KEY_LocalScoreId + "=?";
		String whereArgs[] = { String.valueOf(id) };
		ourDataBase.delete(DATABASE_TABLE_LOCAL_SCORE, where, whereArgs);
		Log.d("Persistence", "Local Score entry deleted by id : " + id);
	}

	/**
	 * Closing the helper also closes the handle it opened; calling this before any open throws
	 * because the helper is still null.
	 */
	public void close() {
		ourSQLHelper.close();
	}

	/**
	 * When no row matches, the object is returned with its fields left at their defaults rather
	 * than null, so a null check cannot detect a missing id.
	 */
	public LocalScorePersistence getLocalScorePersistenceById(long id)
			throws SQLException {

		LocalScorePersistence localScorePersistence = new LocalScorePersistence();

		// préparation d'une clause de selection
		String where = KEY_LocalScoreId + "=?";
		String whereArgs[] = { String.valueOf(id) };

		String[] columns = new String[] { KEY_LocalScoreId,
				KEY_LocalScorePlayerName, KEY_LocalScorePlayerScore,
				KEY_LocalScoreNbPlayers, KEY_LocalScoreIaPlayersScore,
				KEY_LocalScoreLevel, KEY_LocalScoreMaxPoints,
				KEY_LocalScoreMaxPossiblePoints, KEY_LocalScoreGrosPectsMode,
				KEY_LocalScoreKingMode, KEY_LocalScoreVictory,
				KEY_LocalScoreDate, KEY_LocalScoreScore };

		// Only the first matching row is read; the id is the primary key, so at most one row
		// matches.
		Cursor c = ourDataBase.query(DATABASE_TABLE_LOCAL_SCORE, columns, where, whereArgs, null, null,
				null);

		if (c.moveToFirst()) {

			// The id is read with getInt, so it is narrowed to int before being stored.
			localScorePersistence.setId(c.getInt(c
					.getColumnIndex(KEY_LocalScoreId)));

			localScorePersistence
					.setGrosPectsMode(c.getInt(c
							.getColumnIndex(KEY_LocalScoreGrosPectsMode)));

			localScorePersistence.setKingMode(c.getInt(c
					.getColumnIndex(KEY_LocalScoreKingMode)));

			localScorePersistence.setDate(new Date(c.getLong(c
					.getColumnIndex(KEY_LocalScoreDate))));

			localScorePersistence.setIaPlayersScore(c.getString(c
					.getColumnIndex(KEY_LocalScoreIaPlayersScore)));

			localScorePersistence.setLevel(c.getInt(c
					.getColumnIndex(KEY_LocalScoreLevel)));

			localScorePersistence.setMaxPoints(c.getInt(c
					.getColumnIndex(KEY_LocalScoreMaxPoints)));

			localScorePersistence
					.setMaxPossiblePoints(c.getInt(c
							.getColumnIndex(KEY_LocalScoreMaxPossiblePoints)));

			localScorePersistence.setNbPlayers(c.getInt(c
					.getColumnIndex(KEY_LocalScoreNbPlayers)));

			localScorePersistence.setPlayerName(c.getString(c
					.getColumnIndex(KEY_LocalScorePlayerName)));

			localScorePersistence.setPlayerScore(c.getInt(c
					.getColumnIndex(KEY_LocalScorePlayerScore)));

			localScorePersistence.setVictory(c.getInt(c
					.getColumnIndex(KEY_LocalScoreVictory)));

			localScorePersistence.setScore(c.getInt(c
					.getColumnIndex(KEY_LocalScoreScore)));

		} else {
			Log.w("Persistence", "LOCAL_SCORE is empty");
		}
		// Closed on both branches before returning.
		c.close();
		return localScorePersistence;
	}

	/**
	 * Returns one object per row in the order the query yields them; no ORDER BY is given, so the
	 * list is not ranked. An empty table gives an empty list, never null.
	 */
	public List<LocalScorePersistence> getAllLocalScorePersistence()
			throws SQLException {

		List<LocalScorePersistence> result = new ArrayList<LocalScorePersistence>();

		String[] columns = new String[] { KEY_LocalScoreId,
				KEY_LocalScorePlayerName, KEY_LocalScorePlayerScore,
				KEY_LocalScoreNbPlayers, KEY_LocalScoreIaPlayersScore,
				KEY_LocalScoreLevel, KEY_LocalScoreMaxPoints,
				KEY_LocalScoreMaxPossiblePoints, KEY_LocalScoreGrosPectsMode,
				KEY_LocalScoreKingMode, KEY_LocalScoreVictory,
				KEY_LocalScoreDate, KEY_LocalScoreScore };

		Cursor c = ourDataBase.query(DATABASE_TABLE_LOCAL_SCORE, columns, null,
				null, null, null, null);

		if (c.moveToFirst()) {
			c.moveToFirst();
			// Walks the cursor until past the last row, building a new object on each iteration so
			// the entries in result are independent of the cursor.
			while (!c.isAfterLast()) {
				LocalScorePersistence localScorePersistence = new LocalScorePersistence();

				localScorePersistence.setId(c.getInt(c
						.getColumnIndex(KEY_LocalScoreId)));

				localScorePersistence
						.setGrosPectsMode(c.getInt(c
								.getColumnIndex(KEY_LocalScoreGrosPectsMode)));

				localScorePersistence.setKingMode(c.getInt(c
						.getColumnIndex(KEY_LocalScoreKingMode)));

				localScorePersistence.setDate(new Date(c.getLong(c
						.getColumnIndex(KEY_LocalScoreDate))));

				localScorePersistence.setIaPlayersScore(c.getString(c
						.getColumnIndex(KEY_LocalScoreIaPlayersScore)));

				localScorePersistence.setLevel(c.getInt(c
						.getColumnIndex(KEY_LocalScoreLevel)));

				localScorePersistence.setMaxPoints(c.getInt(c
						.getColumnIndex(KEY_LocalScoreMaxPoints)));

				localScorePersistence
						.setMaxPossiblePoints(c.getInt(c
								.getColumnIndex(KEY_LocalScoreMaxPossiblePoints)));

				localScorePersistence.setNbPlayers(c.getInt(c
						.getColumnIndex(KEY_LocalScoreNbPlayers)));

				localScorePersistence.setPlayerName(c.getString(c
						.getColumnIndex(KEY_LocalScorePlayerName)));

				localScorePersistence.setPlayerScore(c.getInt(c
						.getColumnIndex(KEY_LocalScorePlayerScore)));

				localScorePersistence.setVictory(c.getInt(c
						.getColumnIndex(KEY_LocalScoreVictory)));

				localScorePersistence.setScore(c.getInt(c
						.getColumnIndex(KEY_LocalScoreScore)));

				result.add(localScorePersistence);

				Log.d("Persistence", "LOCAL_SCORE entry read : "
						+ localScorePersistence);

				c.moveToNext();
			}
		} else {
			Log.w("Persistence", "LOCAL_SCORE is empty");
		}
		c.close();
		return result;
	}

	/**
	 * SQLiteOpenHelper subclass that decides, from the version stored in the database file,
	 * whether to create the schema or rebuild it.
	 */
	private static class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {
			// A file stored at a lower version than the one passed here triggers onUpgrade.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Schema first, then sample rows, since the inserts need the table to exist.
			createTableForLocalScore(db);
			createDataForLocalScore(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each upgrade drops the table and reseeds it, so all saved scores are lost whenever
			// DATABASE_VERSION is raised; the old and new version numbers are not consulted.
			dropTableForLocalScore(db);
			onCreate(db);
		}

		protected void createTableForLocalScore(SQLiteDatabase db) {

			// Every column except the id is NOT NULL, so an insert with a missing or null value
			// fails.
			String scoreTable = "CREATE TABLE " + DATABASE_TABLE_LOCAL_SCORE
					+ " (" + KEY_LocalScoreId
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_LocalScorePlayerName + " TEXT NOT NULL, "
					+ KEY_LocalScorePlayerScore + " INTEGER NOT NULL, "
					+ KEY_LocalScoreNbPlayers + " INTEGER NOT NULL, "
					+ KEY_LocalScoreIaPlayersScore + " TEXT NOT NULL, "
					+ KEY_LocalScoreLevel + " INTEGER NOT NULL, "
					+ KEY_LocalScoreMaxPoints + " INTEGER NOT NULL, "
					+ KEY_LocalScoreMaxPossiblePoints + " INTEGER NOT NULL, "
					+ KEY_LocalScoreGrosPectsMode + " INTEGER NOT NULL, "
					+ KEY_LocalScoreKingMode + " INTEGER NOT NULL, "
					+ KEY_LocalScoreVictory + " INTEGER NOT NULL, "
					+ KEY_LocalScoreDate + " INTEGER NOT NULL, "
					+ KEY_LocalScoreScore + " INTEGER NOT NULL );";

			db.execSQL(scoreTable);
			Log.d("Persistence", "LOCAL_SCORE created");
		}

		protected void dropTableForLocalScore(SQLiteDatabase db) {
			// IF EXISTS lets this run on a file where the table was never created.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_LOCAL_SCORE
					+ ";");
			Log.d("Persistence", "LOCAL_SCORE dropped");
		}

		/**
		 * Build datas from db samples found into LocalScoreManagerImpl
		 * 
		 * @param db
		 * @throws SQLException
		 */
		protected void createDataForLocalScore(SQLiteDatabase db)
				throws SQLException {

			// Runs inside onCreate, before the outer class holds a database handle, so rows go
			// through the db passed in instead of createLocalScorePersistenceEntry, which also
			// skips trimming. The samples come from the LocalScoreManagerImpl singleton, which
			// builds them from ScoreManager.
			List<LocalScorePersistence> lspList = LocalScoreManagerImpl
					.getInstance().getLocalScorePersistenceSamples();

			for (LocalScorePersistence p : lspList) {

				ContentValues cv = new ContentValues();
				cv.put(KEY_LocalScorePlayerName, p.getPlayerName());
				cv.put(KEY_LocalScorePlayerScore, p.getPlayerScore());
				cv.put(KEY_LocalScoreNbPlayers, p.getNbPlayers());
				cv.put(KEY_LocalScoreIaPlayersScore, p.getIaPlayersScore());
				cv.put(KEY_LocalScoreLevel, p.getLevel());
				cv.put(KEY_LocalScoreMaxPoints, p.getMaxPoints());
				cv.put(KEY_LocalScoreMaxPossiblePoints, p.getMaxPossiblePoints());
				cv.put(KEY_LocalScoreGrosPectsMode, p.getGrosPectsMode());
				cv.put(KEY_LocalScoreKingMode, p.getKingMode());
				cv.put(KEY_LocalScoreVictory, p.getVictory());
				cv.put(KEY_LocalScoreDate, p.getDate().getTime());
				cv.put(KEY_LocalScoreScore, p.getScore());

				// A failed sample insert returns -1 and is only logged; the loop continues with
				// the next sample.
				long entry = db.insert(DATABASE_TABLE_LOCAL_SCORE, null, cv);

				Log.d("Persistence", "LOCAL_SCORE entry inserted : " + entry);
			}
		}
	}
}
