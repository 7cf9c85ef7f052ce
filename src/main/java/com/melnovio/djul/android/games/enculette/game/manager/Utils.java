package com.melnovio.djul.android.games.enculette.game.manager;

import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.Assets;
import com.melnovio.djul.android.games.enculette.game.Settings;

import java.util.Random;

/**
 * Every caller shares this one instance, so its random generator, status timer and chosen status
 * texts are global to the game.
 */
public enum Utils {

	/**
	 * The current instance (singleton pattern)
	 */
	INSTANCE;
	
	/**
	 * The nb of char to display for player name
	 */
	public static int NB_CHARS_PLAYER_SHORT_NAME = 4;
	
	/**
	 * The nb of char to display for player name
	 */
	public static int NB_CHARS_PLAYER_LONG_NAME = 7;
	
	/**
	 * The random generator
	 */
	private Random rand = new Random();
	
	/**
	 * The delay to activate a new status for game
	 */
	private final long delayForStatusChange = 10l * 1000000000L;
	
	/**
	 * The start time for measuring elapsing time between status
	 */
	private long startTime = System.nanoTime();
	
	/**
	 * The different rank nouns
	 */
	private String[] rankTabForDisplay = new String[]{ Assets.txt_rank_1, Assets.txt_rank_2 , Assets.txt_rank_3 , Assets.txt_rank_4 , Assets.txt_rank_5};
	
	/**
	 * The different final game status nouns for victory
	 */
	private String[] statusFinalVictory = new String[]{ Assets.txt_status_final_victory_1, Assets.txt_status_final_victory_2 , Assets.txt_status_final_victory_3 , Assets.txt_status_final_victory_4};
	
	/**
	 * The different final game status nouns for defeat
	 */
	private String[] statusFinalDefeat = new String[]{ Assets.txt_status_final_defeat_1, Assets.txt_status_final_defeat_2 , Assets.txt_status_final_defeat_3 , Assets.txt_status_final_defeat_4};
	
	/**
	 * The different current game status nouns for victory
	 */
	private String[] statusCurrentVictory = new String[]{ Assets.txt_status_current_victory_1, Assets.txt_status_current_victory_2 , Assets.txt_status_current_victory_3 , Assets.txt_status_current_victory_4};
	
	/**
	 * The different current game status nouns for defeat
	 */
	private String[] statusCurrentDefeat = new String[]{ Assets.txt_status_current_defeat_1, Assets.txt_status_current_defeat_2 , Assets.txt_status_current_defeat_3 , Assets.txt_status_current_defeat_4};
	
	/**
	 * The active final game status displayed for victory
	 */
	private String aStatusFinalVictory = statusFinalVictory[0];
	
	/**
	 * The active final game status displayed for defeat
	 */
	private String aStatusFinalDefeat = statusFinalDefeat[0];
	
	/**
	 * The active current game status displayed for victory
	 */
	private String aStatusCurrentVictory = statusCurrentVictory[0];
	
	/**
	 * The active current game status displayed for defeat
	 */
	private String aStatusCurrentDefeat = statusCurrentDefeat[0];
	
	
	/**
	 * Shorten the name for display
	 * @param name The player name
	 * @return The shortened name for display
	 */
	public String getNameShortForDisplay(String name) {
		// Keeps at most NB_CHARS_PLAYER_SHORT_NAME leading characters, so "Alexandre" becomes
		// "Alex" while "Bob" and "" come back whole. A null name throws NullPointerException.
		return name.substring(0, Math.min(name.length(), NB_CHARS_PLAYER_SHORT_NAME));
	}
	
	/**
	 * Shorten the name for display
	 * @param name The player name
	 * @return The shortened name for display
	 */
	public String getNameLongForDisplay(String name) {
		// Same rule with NB_CHARS_PLAYER_LONG_NAME, so "Alexandre" becomes "Alexand" and names of
		// up to 7 characters are returned unchanged.
		return name.substring(0, Math.min(name.length(), NB_CHARS_PLAYER_LONG_NAME));
	}
	
	
	/**
	 * Get the rank tab for display : semantic for current language
	 * @return the rank tab for display : semantic for current language
	 */
	private String[] getRankTabForDisplay() {
		// The table is rebuilt whenever its first entry no longer equals Assets.txt_rank_1, so
		// rank texts reloaded in Assets are picked up on the next call.
		if (!Assets.txt_rank_1.equals(rankTabForDisplay[0])) {
			rankTabForDisplay = new String[]{ Assets.txt_rank_1, Assets.txt_rank_2 , Assets.txt_rank_3 , Assets.txt_rank_4 , Assets.txt_rank_5};
		}
		return rankTabForDisplay;
	}
	
	/**
	 * Get the status final victory tab for display : semantic for current language
	 * @return the status final victory tab for display : semantic for current language
	 */
	private String[] getStatusFinalVictory() {
		if (!Assets.txt_rank_1.equals(statusFinalVictory[0])) {
			statusFinalVictory = new String[]{ Assets.txt_status_final_victory_1, Assets.txt_status_final_victory_2 , Assets.txt_status_final_victory_3 , Assets.txt_status_final_victory_4};
		}
		return statusFinalVictory;
	}
	
	/**
	 * Get the status final defeat tab for display : semantic for current language
	 * @return the status final defeat tab for display : semantic for current language
	 */
	private String[] getStatusFinalDefeat() {
		if (!Assets.txt_rank_1.equals(statusFinalDefeat[0])) {
			statusFinalDefeat = new String[]{ Assets.txt_status_final_defeat_1, Assets.txt_status_final_defeat_2 , Assets.txt_status_final_defeat_3 , Assets.txt_status_final_defeat_4};
		}
		return statusFinalDefeat;
	}
	
	/**
	 * Get the status current victory tab for display : semantic for current language
	 * @return the status current victory tab for display : semantic for current language
	 */
	private String[] getStatusCurrentVictory() {
		if (!Assets.txt_rank_1.equals(statusCurrentVictory[0])) {
			statusCurrentVictory = new String[]{ Assets.txt_status_current_victory_1, Assets.txt_status_current_victory_2 , Assets.txt_status_current_victory_3 , Assets.txt_status_current_victory_4};
		}
		return statusCurrentVictory;
	}
	
	/**
	 * Get the status current defeat tab for display : semantic for current language
	 * @return the status current defeat tab for display : semantic for current language
	 */
	private String[] getStatusCurrentDefeat() {
		if (!Assets.txt_rank_1.equals(statusCurrentDefeat[0])) {
			statusCurrentDefeat = new String[]{ Assets.txt_status_current_defeat_1, Assets.txt_status_current_defeat_2 , Assets.txt_status_current_defeat_3 , Assets.txt_status_current_defeat_4};
		}
		return statusCurrentDefeat;
	}
	
	/**
	 * returns the entry label for a given value 
	 * @param entries The entry labels
	 * @param values The entry values
	 * @param value The value
	 * @return the entry label for a given value
	 */
    public CharSequence getEntryFromValue(CharSequence[] entries, CharSequence[] values, CharSequence value) {
        CharSequence result = "";
        int index = -1;
        // The first matching value wins. Every element of values must be non-null because equals
        // is called on it, and entries must reach the matched index.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
            	index = i;
                break;
            }
        }
        // With no match, or with an empty values array, the result stays the empty string rather
        // than null.
        if (index > -1) {
        	result = entries[index];
        }
        return result;
    }
    
    /**
     * Returns the rank to display for a given rank
     * @param rank The real rank [1, 5]
     * @return The rank to display
     */
    public String getRankForDisplay(int rank) {
    	String result;
    	switch (rank) {
			// Ranks are 1-based here: rank 3 reads index 2. Any rank outside 1..5, including 0,
			// yields "".
			case 1: case 2: case 3: case 4: case 5:
				result = getRankTabForDisplay()[rank - 1];
				break;
			default:
				result = "";
				break;
		}
    	return result;
    }
    
    /**
     * Returns the points to display for a given integer number of points
     * @param points The int points
     * @return The points to display
     */
    public String getPointsForDisplay(int points) {
    	String result;
    	switch (points) {
			// Only 0 and 1 take txt_point. Every other count, negatives included, takes
			// txt_points. The number is prepended with no separator, e.g. 1 + txt_point.
			case 0: case 1:
				result = points + Assets.txt_point;
				break;
			default:
				result = points + Assets.txt_points;
				break;
		}
    	return result;
    }

    /**
     * Here, we update the status if delay is expired
     * @return <code>true</code> if status changed
     */
    private boolean updateStatus() {
		boolean result = false;
		// delayForStatusChange is 10 × 1 000 000 000 ns = 10 s. Texts change only on a call made
		// after the delay, never on their own. Subtracting nanoTime values keeps the comparison
		// valid even if the counter wraps.
		if ( (System.nanoTime() - startTime) > delayForStatusChange) {
			// we should update the current status
			result = true;
			// Each of the four texts is drawn with its own random index, so victory and defeat
			// texts need not come from the same position.
			aStatusFinalVictory = getStatusFinalVictory()[rand.nextInt(getStatusFinalVictory().length)];
			aStatusFinalDefeat = getStatusFinalDefeat()[rand.nextInt(getStatusFinalDefeat().length)];
			aStatusCurrentVictory = getStatusCurrentVictory()[rand.nextInt(getStatusCurrentVictory().length)];
			aStatusCurrentDefeat = getStatusCurrentDefeat()[rand.nextInt(getStatusCurrentDefeat().length)];
			// The timer restarts at this draw, not at the previous deadline, so consecutive
			// changes are always at least 10 s apart.
			startTime = System.nanoTime();
		}
		return result;
	}
    
    /**
     * Get the final status for display 
     * @param playerRank The current player rank
     * @param kingMode <code>true</code> if king mode
     * @param kingPoints the artificial points for "king" mode
     * @param maxPoints the max points for this game
     * @return The final status to display
     */
    public String getFinalStatusForDisplay(int playerRank, boolean kingMode, int kingPoints, int maxPoints) {
    	// The refresh runs before the text is read, so a change that is due is shown on this very
    	// call.
    	updateStatus();
    	boolean victoryStatus = getVictoryStatus(playerRank, kingMode, kingPoints, maxPoints, true);
    	String result;
    	if (victoryStatus) {
    		result = aStatusFinalVictory;
    	} else {
    		result = aStatusFinalDefeat;
    	}
    	return result;
    }
    
    /**
     * Get the current status for display 
     * @param playerRank The current player rank
     * @param kingMode <code>true</code> if king mode
     * @param kingPoints the artificial points for "king" mode
     * @param maxPoints the max points for this game
     * @return The current status to display
     */
    public String getCurrentStatusForDisplay(int playerRank, boolean kingMode, int kingPoints, int maxPoints) {
    	updateStatus();
    	boolean victoryStatus = getVictoryStatus(playerRank, kingMode, kingPoints, maxPoints,  false);
    	String result;
    	if (victoryStatus) {
    		result = aStatusCurrentVictory;
    	} else {
    		result = aStatusCurrentDefeat;
    	}
    	return result;
    }
    
    /**
     * Victory always needs playerRank == 0. Only the final status in king mode also needs
     * kingPoints >= maxPoints. For example, rank 0 with 80 king points and maxPoints 100 is a
     * current victory but a final defeat.
     */
    public boolean getVictoryStatus(int playerRank, boolean kingMode, int kingPoints, int maxPoints, boolean finalStatus) {
    	boolean result;
    	if (kingMode && (finalStatus)) {
    		// status final with king mode
    		if ( (playerRank == 0) && (kingPoints >= maxPoints) ) {
    			result = true;
    		} else {
    			result = false;
    		}
    	} else {
    		// classic victory status
    		if (playerRank == 0) {
    			result = true;
    		} else {
    			result = false;
    		}
    	}
    	return result;
    }
    
    /**
     * Returns true with probability percent/base, e.g. 30 and 100 give a 30% chance. percent >=
     * base is always true, percent <= 0 never is, and base <= 0 makes nextInt throw
     * IllegalArgumentException.
     */
    public boolean getBooleanFromPercent(int percent, int base) {
		boolean result = false;
		int aRand = rand.nextInt(base);
		if (aRand < percent) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Fake the name for the IA player
	 * @param index The IA player id
	 * @param kingMode The king game mode
	 * @param iAKingId The IA king id
	 * @return The faked name for display
	 */
	public String getNameForIA(int index, boolean kingMode, int iAKingId) {
		// In king mode the king name replaces the usual name for the matching index. Outside king
		// mode, iAKingId is ignored.
		String result;
		// we could display the king name or the classic name
		if (kingMode && (index == iAKingId)) {
			// the iA king here ...
			result = Assets.txt_name_iaKing;
		} else {
			// the basic iA name ...
			switch (index) {
			case 0:
				result = Assets.txt_name_ia0;
				break;
			case 1:
				result = Assets.txt_name_ia1;
				break;
			case 2:
				result = Assets.txt_name_ia2;
				break;
			case 3:
				result = Assets.txt_name_ia3;
				break;

			// Indexes above 3 or below 0 get the default text with the index appended, e.g. 5
			// gives txt_name_iaDefault + "5".
			default:
				result = Assets.txt_name_iaDefault + index;
				break;
			}
		}
		return result;
	}
	
	public void playMusic() {
		if (Settings.musicEnabled) {
			// sound is enabled
			Log.d("TarotMusic", "Music is enabled, let's play music");
			// The isPlaying check keeps repeated calls from restarting the theme. Looping and
			// volume are set before play starts.
			if (!Assets.main_theme.isPlaying()) {
				Assets.main_theme.setLooping(true);
				Assets.main_theme.setVolume(0.25f);
				Assets.main_theme.play();
				Log.d("TarotMusic", "Music is now playing at volume [0.5]");
			} else {
				Log.d("TarotMusic", "Music is already playing");
			}
		} else {
			// we should stop for now
			Log.d("TarotMusic", "Sound is disabled, stop the music");
			// When music is disabled the theme is paused, not stopped.
			this.pauseMusic();
		}
	}

	public void stopMusic() {
		Log.d("TarotMusic", "Just stop the music");
		Assets.main_theme.stop();
	}
	
	public void disposeMusic() {
		Log.d("TarotMusic", "Dispose the music");
		Assets.main_theme.dispose();
	}
	
	public void pauseMusic() {
		Log.d("TarotMusic", "Pause the music");
		Assets.main_theme.pause();
	}
}
