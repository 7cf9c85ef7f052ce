/*
 * Saves and restores one card game snapshot in a local SQLite database, split across three tables:
 * game rules, card game state and players. A caller builds the class with a Context and opens it
 * with openToWrite or openToRead. Either call builds the private DbHelper and keeps the
 * SQLiteDatabase it returns in ourDataBase. The caller then uses the create or getLast methods and
 * finally calls close. Each create method drops and recreates its own table before inserting, so a
 * table only holds the latest save, and each getLast method copies rows back into fresh
 * persistence objects.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method except the constructor uses ourSQLHelper or ourDataBase, which are only assigned by
 * openToWrite or openToRead, so one of those must run first.
 */
public class SaveGameDataBase {

	// SQL Queries Executor
	private SQLiteDatabase ourDataBase;
	// Mechanism for creating and manipulate Database
	private DbHelper ourSQLHelper;
	// Application context
	private final Context ourContext;
	
	// Database formal name
	private static final String DATABASE_NAME = "CARD_GAME_SAVE";
	// Database version
	private static final int DATABASE_VERSION = 5;

	/**
	 * Table names stay private while the column keys are public. The same keys build the CREATE
	 * statements in DbHelper and fill the ContentValues and cursor lookups. A renamed key no
	 * longer matches tables already on the device until a save or a DATABASE_VERSION change
	 * rebuilds them.
	 */
	private static final String DATABASE_TABLE_GAME_RULES = "GAME_RULES";
	public static final String KEY_GameRulesNbIaPlayers = "GR_NbIaPlayers";
	public static final String KEY_GameRulesMaxPoints = "GR_MaxPoints";
	public static final String KEY_GameRulesIaLevel = "GR_IALevel";
	public static final String KEY_GameRulesGrosPectsMode = "GR_GrosPectsMode";
	public static final String KEY_GameRulesKingMode = "GR_KingMode";
	public static final String KEY_GameRulesIAKingId = "GR_IAKingId";
	
	private static final String DATABASE_TABLE_CARD_GAME = "CARD_GAME";
	public static final String KEY_CardGameState = "CG_State";
	public static final String KEY_CardGamePreviousState = "CG_PreviousState";
	public static final String KEY_CardGameGameTour = "CG_GameTour";
	public static final String KEY_CardGameHasALoser = "CG_HasALoser";
	public static final String KEY_CardGameDealer = "CG_Dealer";
	public static final String KEY_CardGameBettingPlayer = "CG_BettingPlayer";
	public static final String KEY_CardGamePlayingPlayer = "CG_PlayingPlayer";
	public static final String KEY_CardGameFirstPlayerToPlay = "CG_FirstPlayerToPlay";
	public static final String KEY_CardGameNbCardsPlayerDeal = "CG_NbCardsPlayerDeal";
	public static final String KEY_CardGameNbCardsPlayerLeft = "CG_NbCardsPlayerLeft";
	public static final String KEY_CardGameMaxPlayedCardValue = "CG_MaxPlayedCardValue";
	public static final String KEY_CardGameGotPlayer = "CG_GotPlayer";
	public static final String KEY_CardGameTotalBet = "CG_TotalBet";
	public static final String KEY_CardGamePlayedCards = "CG_PlayedCards";
	public static final String KEY_CardGameLocalScoreId = "CG_LocalScoreId";

	private static final String DATABASE_TABLE_GAME_PLAYERS = "GAME_PLAYERS";
	public static final String KEY_PlayerId = "GP_Id";
	public static final String KEY_PlayerType = "GP_Type";
	public static final String KEY_PlayerName = "GP_Name";
	public static final String KEY_PlayerState = "GP_State";
	public static final String KEY_PlayerPoints = "GP_Points";
	public static final String KEY_PlayerCards = "GP_Cards";
	public static final String KEY_PlayerPlayedCard = "GP_PlayedCard";
	public static final String KEY_PlayerBet = "GP_Bet";
	public static final String KEY_PlayerGot = "GP_Got";
	public static final String KEY_PlayerBetChoices = "GP_BetChoices";
	
	public static final String KEY_LocalScoreId = "GLS_Id";
	public static final String KEY_LocalScoreType = "GLS_Type";
	public static final String KEY_LocalScoreName = "GLS_Name";
	public static final String KEY_LocalScoreState = "GLS_State";
	public static final String KEY_LocalScorePoints = "GLS_Points";
	public static final String KEY_LocalScoreCards = "GLS_Cards";
	public static final String KEY_LocalScorePlayedCard = "GLS_PlayedCard";
	public static final String KEY_LocalScoreBet = "GLS_Bet";
	public static final String KEY_LocalScoreGot = "GLS_Got";
	public static final String KEY_LocalScoreBetChoices = "GLS_BetChoices";

	// Constructor
	public SaveGameDataBase(Context c) {
		// No database is opened here. The context is only kept for the DbHelper built later by
		// openToWrite or openToRead.
		ourContext = c;
	}

	/**
	 * Open the Database for writing access
	 * @return SaveGameDataBase
	 * @throws SQLException
	 */
	public SaveGameDataBase openToWrite() throws SQLException {
		this.ourSQLHelper = new DbHelper(this.ourContext);
		// getWritableDatabase is where SQLiteOpenHelper creates the file or runs onCreate or
		// onUpgrade, so the first open after an install or a version change rebuilds the tables.
		this.ourDataBase = this.ourSQLHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Open the Database for reading access
	 * @return SaveGameDataBase
	 * @throws SQLException
	 */
	public SaveGameDataBase openToRead() throws SQLException {
		this.ourSQLHelper = new DbHelper(this.ourContext);
		// The create methods drop, create and insert through ourDataBase, so they expect it to be
		// writable; the getLast methods only query.
		this.ourDataBase = this.ourSQLHelper.getReadableDatabase();
		return this;
	}
	
	/**
	 * Create a CardGame persistence entry in DB
	 * @param p : The POJO containing the data
	 * @throws SQLException
	 */
	public void createCardGamePersistenceEntry(CardGamePersistence p) throws SQLException {
		// The table is dropped and recreated so it only holds the latest entry
		this.ourSQLHelper.dropTableForCardGame(this.ourDataBase);
		// Plain CREATE TABLE, without IF NOT EXISTS, succeeds only because the drop just above has
		// removed the table.
		this.ourSQLHelper.createTableForCardGame(this.ourDataBase);
		Log.d("Persistence", "CARD_GAME truncated");
		ContentValues cv = new ContentValues();
		cv.put(KEY_CardGameState, p.getState());
		cv.put(KEY_CardGamePreviousState, p.getPreviousState());
		cv.put(KEY_CardGameGameTour, p.getGameTour());
		cv.put(KEY_CardGameHasALoser, p.getaLoser());
		cv.put(KEY_CardGameDealer, p.getDealer());
		cv.put(KEY_CardGameBettingPlayer, p.getBettingPlayer());
		cv.put(KEY_CardGamePlayingPlayer, p.getPlayingPlayer());
		cv.put(KEY_CardGameFirstPlayerToPlay, p.getFirstPlayerToPlay());
		cv.put(KEY_CardGameNbCardsPlayerDeal, p.getNbCardsPlayerDeal());
		cv.put(KEY_CardGameNbCardsPlayerLeft, p.getNbCardsPlayerLeft());
		cv.put(KEY_CardGameMaxPlayedCardValue, p.getMaxPlayedCardValue());
		cv.put(KEY_CardGameGotPlayer, p.getGotPlayer());
		cv.put(KEY_CardGameTotalBet, p.getTotalBet());
		cv.put(KEY_CardGamePlayedCards, p.getPlayedCards());
		cv.put(KEY_CardGameLocalScoreId, p.getLocalScoreId());
		// SQLiteDatabase.insert returns the new row id or -1 instead of throwing. If a NOT NULL
		// column such as the state gets null, the insert logs -1 and the table is left empty
		// because it was already dropped.
		long entry = this.ourDataBase.insert(DATABASE_TABLE_CARD_GAME,
				null, //Used to store "null" values
				cv);
		Log.d("Persistence", "CARD_GAME entry inserted : " + entry);
	}
	
	/**
	 * Create a GameRules persistence entry in DB
	 * @param p : The POJO containing the data
	 * @throws SQLException
	 */
	public void createGameRulesPersistenceEntry(GameRulesPersistence p) throws SQLException {
		// The rules table is emptied the same way as CARD_GAME, so only the most recent rules row
		// survives.
		this.ourSQLHelper.dropTableForGameRules(this.ourDataBase);
		this.ourSQLHelper.createTableForGameRules(this.ourDataBase);
		Log.d("Persistence", "GAME_RULES truncated");
		ContentValues cv = new ContentValues();
		cv.put(KEY_GameRulesNbIaPlayers, p.getNbIaPlayers());
		cv.put(KEY_GameRulesMaxPoints, p.getMaxPoints());
		cv.put(KEY_GameRulesIaLevel, p.getiALevel());
		cv.put(KEY_GameRulesGrosPectsMode, p.getGrosPectsMode());
		cv.put(KEY_GameRulesKingMode, p.getKingMode());
		cv.put(KEY_GameRulesIAKingId, p.getiAKingId());
		long entry = this.ourDataBase.insert(DATABASE_TABLE_GAME_RULES,
				null, //Used to store "null" values
				cv);
		Log.d("Persistence", "GAME_RULES entry inserted : " + entry);
	}
	
	/**
	 * Create PlayerPersistences entry in DB
	 * @param playerPersistences : the list of POJOs containing the data
	 * @throws SQLException
	 */
	public void createPlayerPersistencesEntry(List<PlayerPersistence> playerPersistences) throws SQLException {
		// The table is dropped once for the whole list, then each player is appended. An empty
		// list leaves GAME_PLAYERS empty, and getLastPlayerPersistences then returns null.
		this.ourSQLHelper.dropTableForPlayers(this.ourDataBase);
		this.ourSQLHelper.createTableForPlayers(this.ourDataBase);
		Log.d("Persistence", "GAME_PLAYERS truncated");
		for (PlayerPersistence playerPersistence : playerPersistences) {
			// Java overload resolution picks the private single-player method here, because the
			// argument is a PlayerPersistence and not a List.
			this.createPlayerPersistencesEntry(playerPersistence);
		}
	}

	/**
	 * Create PlayerPersistence entry in DB
	 * @param p : the entry to be inserted in Database
	 */
	private void createPlayerPersistencesEntry(PlayerPersistence p) {
		// Nothing is truncated here; the row is appended to whatever GAME_PLAYERS holds, which is
		// why only the list version, which drops the table first, calls it.
		ContentValues cv = new ContentValues();
		cv.put(KEY_PlayerId, p.getId());
		cv.put(KEY_PlayerType, p.getType());
		cv.put(KEY_PlayerName, p.getName());
		cv.put(KEY_PlayerState, p.getState());
		cv.put(KEY_PlayerPoints, p.getPoints());
		cv.put(KEY_PlayerCards, p.getCards());
		cv.put(KEY_PlayerPlayedCard, p.getPlayedCard());
		cv.put(KEY_PlayerBet, p.getBet());
		cv.put(KEY_PlayerGot, p.getGot());
		cv.put(KEY_PlayerBetChoices, p.getBetChoices());
		long entry = this.ourDataBase.insert(DATABASE_TABLE_GAME_PLAYERS,
				null, //Used to store "null" values
				cv);
		Log.d("Persistence", "GAME_PLAYERS entry inserted : " + entry);
	}

	/**
	 * Closing DB when object is not used anymore
	 */
	public void close() {
		// Closing the helper closes the database it opened, so ourDataBase must not be used
		// afterwards without another open call.
		this.ourSQLHelper.close();
	}

	/**
	 * Retrieve last CardGamePersistence
	 * @return CardGamePersistence POJO.
	 * @throws SQLException
	 */
	public CardGamePersistence getLastCardGamePersistence() throws SQLException {
		// The object is returned even when no row exists, so an empty table yields a default
		// instance. Callers can only tell the two cases apart from the warning log.
		CardGamePersistence cardGamePersistence = new CardGamePersistence();
		String[] columns = new String[] {
			KEY_CardGameState, KEY_CardGamePreviousState,
			KEY_CardGameGameTour, KEY_CardGameHasALoser,
			KEY_CardGameDealer, KEY_CardGameBettingPlayer,
			KEY_CardGamePlayingPlayer, KEY_CardGameFirstPlayerToPlay,
			KEY_CardGameNbCardsPlayerDeal, KEY_CardGameNbCardsPlayerLeft,
			KEY_CardGameMaxPlayedCardValue, KEY_CardGameGotPlayer,
			KEY_CardGameTotalBet, KEY_CardGamePlayedCards,
			KEY_CardGameLocalScoreId
		};
		// No filter or ordering is given; the write methods leave at most one row, so moveToFirst
		// reads that single saved game.
		Cursor c = this.ourDataBase.query(DATABASE_TABLE_CARD_GAME, columns, null, null, null, null, null);
		if(c.moveToFirst()) {
			cardGamePersistence.setBettingPlayer(c.getInt(c.getColumnIndex(KEY_CardGameBettingPlayer)));
			cardGamePersistence.setDealer(c.getInt(c.getColumnIndex(KEY_CardGameDealer)));
			cardGamePersistence.setFirstPlayerToPlay(c.getInt(c.getColumnIndex(KEY_CardGameFirstPlayerToPlay)));
			cardGamePersistence.setGameTour(c.getInt(c.getColumnIndex(KEY_CardGameGameTour)));
			cardGamePersistence.setGotPlayer(c.getInt(c.getColumnIndex(KEY_CardGameGotPlayer)));
			cardGamePersistence.setaLoser(c.getInt(c.getColumnIndex(KEY_CardGameHasALoser)));
			cardGamePersistence.setMaxPlayedCardValue(c.getInt(c.getColumnIndex(KEY_CardGameMaxPlayedCardValue)));
			cardGamePersistence.setNbCardsPlayerDeal(c.getInt(c.getColumnIndex(KEY_CardGameNbCardsPlayerDeal)));
			cardGamePersistence.setNbCardsPlayerLeft(c.getInt(c.getColumnIndex(KEY_CardGameNbCardsPlayerLeft)));
			cardGamePersistence.setPlayingPlayer(c.getInt(c.getColumnIndex(KEY_CardGamePlayingPlayer)));
			// PreviousState is a nullable TEXT column, and getString gives null for a NULL value,
			// so the restored previous state can be null.
			cardGamePersistence.setPreviousState(c.getString(c.getColumnIndex(KEY_CardGamePreviousState)));
			cardGamePersistence.setState(c.getString(c.getColumnIndex(KEY_CardGameState)));
			cardGamePersistence.setTotalBet(c.getInt(c.getColumnIndex(KEY_CardGameTotalBet)));
			cardGamePersistence.setPlayedCards(c.getString(c.getColumnIndex(KEY_CardGamePlayedCards)));
			// LocalScoreId is the only nullable INTEGER read here. Cursor.getInt turns a NULL into
			// 0, so a missing id comes back as 0.
			cardGamePersistence.setLocalScoreId(c.getInt(c.getColumnIndex(KEY_CardGameLocalScoreId)));
		} else {
			Log.w("Persistence", "CARD_GAME is empty");
		}
		c.close();
		return cardGamePersistence;
	}
	
	/**
	 * Retrieve last GameRulesPersistence
	 * @return GameRulesPersistence POJO.
	 * @throws SQLException
	 */
	public GameRulesPersistence getLastGameRulesPersistence() throws SQLException {
		// As with the card game, an empty GAME_RULES table still returns a default
		// GameRulesPersistence rather than null.
		GameRulesPersistence gameRulesPersistence = new GameRulesPersistence();
		String[] columns = new String[] {
			KEY_GameRulesNbIaPlayers, KEY_GameRulesMaxPoints, KEY_GameRulesIaLevel,
			KEY_GameRulesGrosPectsMode, KEY_GameRulesKingMode, KEY_GameRulesIAKingId
		};
		Cursor c = this.ourDataBase.query(DATABASE_TABLE_GAME_RULES, columns, null, null, null, null, null);
		if(c.moveToFirst()) {
			gameRulesPersistence.setiALevel(c.getInt(c.getColumnIndex(KEY_GameRulesIaLevel)));
			gameRulesPersistence.setMaxPoints(c.getInt(c.getColumnIndex(KEY_GameRulesMaxPoints)));
			gameRulesPersistence.setNbIaPlayers(c.getInt(c.getColumnIndex(KEY_GameRulesNbIaPlayers)));
			gameRulesPersistence.setGrosPectsMode(c.getInt(c.getColumnIndex(KEY_GameRulesGrosPectsMode)));
			gameRulesPersistence.setKingMode(c.getInt(c.getColumnIndex(KEY_GameRulesKingMode)));
			gameRulesPersistence.setiAKingId(c.getInt(c.getColumnIndex(KEY_GameRulesIAKingId)));
		} else {
			Log.w("Persistence", "GAME_RULES is empty");
		}
		c.close();
		return gameRulesPersistence;
	}
	
	/**
	 * Retrieve last PlayersPersistence
	 * @return List<PlayerPersistence> POJO.
	 * @throws SQLException
	 */
	public List<PlayerPersistence> getLastPlayerPersistences() throws SQLException {
		// The list stays null when the table is empty, so callers get null rather than an empty
		// list.
		List<PlayerPersistence> playerPersistences = null;
		String[] columns = new String[] {
			KEY_PlayerId, KEY_PlayerType, KEY_PlayerName,
			KEY_PlayerState,KEY_PlayerPoints, KEY_PlayerCards,
			KEY_PlayerPlayedCard, KEY_PlayerBet, KEY_PlayerGot,
			KEY_PlayerBetChoices
		};
		// Rows are sorted by player id ascending, so the list order follows the ids and not the
		// insertion order.
		Cursor c = this.ourDataBase.query(
			DATABASE_TABLE_GAME_PLAYERS, columns,  null, null, null, null,
			KEY_PlayerId + " ASC"
		);
		if(c.moveToFirst()) {
			playerPersistences = new ArrayList<PlayerPersistence>();
			Log.d("Persistence", "GAME_PLAYERS has elements, list initialized");
		} else {
			Log.w("Persistence","GAME_PLAYERS is empty");
		}
		// The loop rewinds to the first row itself. On an empty cursor, isAfterLast is already
		// true, so the body never runs and the null list is never used. For three rows it runs
		// three times, adding players in id order.
		for (c.moveToFirst() ; !c.isAfterLast() ; c.moveToNext()) {
			PlayerPersistence playerPersistence = new PlayerPersistence();
			playerPersistence.setBet(c.getString(c.getColumnIndex(KEY_PlayerBet)));
			playerPersistence.setBetChoices(c.getString(c.getColumnIndex(KEY_PlayerBetChoices)));
			playerPersistence.setCards(c.getString(c.getColumnIndex(KEY_PlayerCards)));
			playerPersistence.setGot(c.getString(c.getColumnIndex(KEY_PlayerGot)));
			playerPersistence.setId(c.getInt(c.getColumnIndex(KEY_PlayerId)));
			playerPersistence.setName(c.getString(c.getColumnIndex(KEY_PlayerName)));
			playerPersistence.setPlayedCard(c.getString(c.getColumnIndex(KEY_PlayerPlayedCard)));
			playerPersistence.setPoints(c.getInt(c.getColumnIndex(KEY_PlayerPoints)));
			playerPersistence.setState(c.getString(c.getColumnIndex(KEY_PlayerState)));
			playerPersistence.setType(c.getString(c.getColumnIndex(KEY_PlayerType)));
			playerPersistences.add(playerPersistence);
			Log.i("Persistence", "PlayerPersistence add to the list, name : ["
					+ playerPersistence.getName() + "], id : ["
					+ playerPersistence.getId() + "]");
		}
		// The cursor is closed before returning, so the returned objects hold copied values, not
		// cursor references.
		c.close();
		return playerPersistences;
	}
	
	// Helper for managing creation and upgrade of database
	private static class DbHelper extends SQLiteOpenHelper {

		// Constructor
		public DbHelper(Context context) {
			// SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file when
			// the database is first opened, and calls onCreate for a new file or onUpgrade for a
			// higher version.
			super(context, 
					DATABASE_NAME, // Name of database
					null, // Default cursor factory
					DATABASE_VERSION // Database version, if change, all is recreated!
			);
		}

		// Executed when database is created for first time
		@Override
		public void onCreate(SQLiteDatabase db) {
			// All three tables are created together, so a fresh database has every table before
			// any save or query runs.
			this.createTableForGameRules(db);
			this.createTableForCardGame(db);
			this.createTableForPlayers(db);
		}

		// Execute if DATABASE_VERSION change
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// if a Table change, then drop it and create the new one, we don't
			// need data
			this.dropTableForGameRules(db);
			// oldVersion and newVersion are ignored: every version increase drops all three tables
			// and loses any saved game, then onCreate rebuilds the current schema.
			this.dropTableForCardGame(db);
			this.dropTableForPlayers(db);
			onCreate(db);
		}
		
		/**
		 * Unlike the other two create methods, this one uses IF NOT EXISTS, so calling it when
		 * GAME_RULES already exists does nothing instead of failing.
		 */
		protected void createTableForGameRules(SQLiteDatabase db) {
			// Create command
			db.execSQL("CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_GAME_RULES + " ("
					+ KEY_GameRulesNbIaPlayers + " INTEGER NOT NULL, "
					+ KEY_GameRulesMaxPoints + " INTEGER NOT NULL, "
					+ KEY_GameRulesIaLevel + " INTEGER NOT NULL, "
					+ KEY_GameRulesGrosPectsMode + " INTEGER NOT NULL, "
					+ KEY_GameRulesKingMode + " INTEGER NOT NULL, "
					+ KEY_GameRulesIAKingId + " INTEGER NOT NULL );"
			);
			Log.d("Persistence", DATABASE_TABLE_GAME_RULES + " created");
		}
		
		protected void dropTableForGameRules(SQLiteDatabase db) {
			// Drop command
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GAME_RULES + ";");
			Log.d("Persistence", DATABASE_TABLE_GAME_RULES + " dropped");
		}
		
		/**
		 * Only PreviousState, PlayedCards and LocalScoreId accept NULL. Every other column rejects
		 * it, which makes an insert with a null value for them fail.
		 */
		protected void createTableForCardGame(SQLiteDatabase db) {
			// Create command
			db.execSQL("CREATE TABLE " + DATABASE_TABLE_CARD_GAME + " ("
					+ KEY_CardGameState + " TEXT NOT NULL, "
					+ KEY_CardGamePreviousState + " TEXT NULL, "
					+ KEY_CardGameGameTour + " INTEGER NOT NULL, "
					+ KEY_CardGameHasALoser + " INTEGER NOT NULL, "
					+ KEY_CardGameDealer + " INTEGER NOT NULL, "
					+ KEY_CardGameBettingPlayer + " INTEGER NOT NULL, "
					+ KEY_CardGamePlayingPlayer + " INTEGER NOT NULL, "
					+ KEY_CardGameFirstPlayerToPlay + " INTEGER NOT NULL, "
					+ KEY_CardGameNbCardsPlayerDeal + " INTEGER NOT NULL, "
					+ KEY_CardGameNbCardsPlayerLeft + " INTEGER NOT NULL, "
					+ KEY_CardGameMaxPlayedCardValue + " INTEGER NOT NULL, "
					+ KEY_CardGameGotPlayer + " INTEGER NOT NULL, "
					+ KEY_CardGameTotalBet + " INTEGER NOT NULL, "
					+ KEY_CardGamePlayedCards + " TEXT NULL, "
					+ KEY_CardGameLocalScoreId + " INTEGER NULL );"
			);
			Log.d("Persistence", DATABASE_TABLE_CARD_GAME + " created");
		}
		
		/**
		 * IF EXISTS lets the drop run on a database where the table was never created, as the
		 * write methods and onUpgrade both drop first.
		 */
		protected void dropTableForCardGame(SQLiteDatabase db) {
			// Drop command
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_CARD_GAME + ";");
			Log.d("Persistence", DATABASE_TABLE_CARD_GAME + " dropped");
		}
		
		/**
		 * Id, type, name, state and points are NOT NULL, so every PlayerPersistence written must
		 * supply them for its insert to succeed.
		 */
		protected void createTableForPlayers(SQLiteDatabase db) {
			// Create command
			db.execSQL("CREATE TABLE " + DATABASE_TABLE_GAME_PLAYERS + " ("
					+ KEY_PlayerId + " INTEGER NOT NULL, "
					+ KEY_PlayerType + " TEXT NOT NULL, "
					+ KEY_PlayerName + " TEXT NOT NULL, "
					+ KEY_PlayerState + " INTEGER NOT NULL, "
					+ KEY_PlayerPoints + " INTEGER NOT NULL, "
					+ KEY_PlayerCards + " TEXT NULL, "
					+ KEY_PlayerPlayedCard + " TEXT NULL, "
					+ KEY_PlayerBet + " INTEGER NULL, "
					+ KEY_PlayerGot + " INTEGER NULL, "
					+ KEY_PlayerBetChoices + " TEXT NULL );"
			);
			Log.d("Persistence", DATABASE_TABLE_GAME_PLAYERS + " created");
		}
		
		/**
		 * Dropping the whole table is how createPlayerPersistencesEntry clears previous players
		 * before a new save.
		 */
		protected void dropTableForPlayers(SQLiteDatabase db) {
			// Drop command
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GAME_PLAYERS + ";");
			Log.d("Persistence", DATABASE_TABLE_GAME_PLAYERS + " dropped");
		}
		
	}

}
