package com.melnovio.djul.android.games.enculette.game.persistence;

import android.util.Log;

import java.util.List;

/**
 * The local score creator
 *
 */
public class LocalScoreCreator  {

	/**
	 * The player name
	 */
	private String playerName;
	
	/**
	 * The player score
	 */
	private int playerScore;
	
	/**
	 * The nb players (including the human player)
	 */
	private int nbPlayers;
	
	/**
	 * A List with all other iA players scores (without human player)
	 */
	private List<Integer> iaPlayersScore;
	
	/**
	 * The level for AI
	 */
	private int level;
	
	/**
	 * The max number of points 
	 */
	private int maxPoints;
	
	/**
	 * The max possible number of points 
	 */
	private int maxPossiblePoints;
	
	/**
	 * The parameter that drives the grospts mode 
	 */
	private boolean grosPectsMode;
	
	/**
	 * The parameter that drives the king mode 
	 */
	private boolean kingMode;
	
	
	/**
	 * Is the end the result of victory or defeat
	 */
	private boolean victory;
	
	/**
	 * Builds a score from statistics results
	 * @param playerName The player name
	 * @param playerScore The player score
	 * @param nbPlayers The nb players (including the human player)
	 * @param iaPlayersScore A List with all other iA players scores (without human player)
	 * @param level The IA level
	 * @param maxPoints The max number of points 
	 * @param maxPossiblePoints The max possible number of points
	 * @param grosPectsMode The parameter that drives the grospts mode 
	 * @param kingMode The parameter that drives the king mode 
	 * @param victory The victory
	 */
	public LocalScoreCreator(String playerName, int playerScore, int nbPlayers,
			List<Integer> iaPlayersScore, int level, int maxPoints, int maxPossiblePoints,  boolean grosPectsMode, boolean kingMode, boolean victory) {
		this.playerName = playerName;
		this.playerScore = playerScore;
		this.nbPlayers = nbPlayers;
		// The list is kept by reference, not copied, so later changes made through the caller's
		// list show up here and in getIaPlayersScore.
		this.iaPlayersScore = iaPlayersScore;
		this.level = level;
		this.maxPoints = maxPoints;
		this.maxPossiblePoints = maxPossiblePoints;
		this.grosPectsMode = grosPectsMode;
		this.kingMode = kingMode;
		this.victory = victory;
		// The log call comes after every field is assigned. Moved earlier, it would log default
		// values.
		Log.d("LocalSore", "local store creator : " +  toString());
	}

	/**
	 * @return the playerName
	 */
	protected String getPlayerName() {
		return playerName;
	}

	/**
	 * @return the playerScore
	 */
	protected int getPlayerScore() {
		return playerScore;
	}

	/**
	 * @return the nbPlayers
	 */
	protected int getNbPlayers() {
		return nbPlayers;
	}

	/**
	 * @return the iaPlayersScore
	 */
	protected List<Integer> getIaPlayersScore() {
		// Returns the stored list itself, so callers can modify the scores held by this creator.
		return iaPlayersScore;
	}

	/**
	 * @return the level
	 */
	protected int getLevel() {
		return level;
	}

	/**
	 * @return the maxPoints
	 */
	protected int getMaxPoints() {
		return maxPoints;
	}
	
	/**
	 * @return the maxPossiblePoints
	 */
	protected int getMaxPossiblePoints() {
		return maxPossiblePoints;
	}

	/**
	 * @return the victory
	 */
	protected boolean isVictory() {
		return victory;
	}

	/**
	 * @return the kingMode
	 */
	public boolean isKingMode() {
		return kingMode;
	}

	/**
	 * @return the grosPectsMode
	 */
	public boolean isGrosPectsMode() {
		return grosPectsMode;
	}

	/**
	 * Unlike the persistence classes, the first line is Object.toString, i.e. class name and hash
	 * code, followed by the " - name - value" lines.
	 */
	@Override
	public String toString() {
		String TAB = "\n";
		String SEPARATOR_INTERNE = " - ";
		StringBuffer retour = new StringBuffer();
		retour.append(super.toString()).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playerName").append(SEPARATOR_INTERNE).append(playerName).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playerScore").append(SEPARATOR_INTERNE).append(playerScore).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("nbPlayers").append(SEPARATOR_INTERNE).append(nbPlayers).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("iaPlayersScore").append(SEPARATOR_INTERNE).append(iaPlayersScore).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("level").append(SEPARATOR_INTERNE).append(level).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("maxPoints").append(SEPARATOR_INTERNE).append(maxPoints).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("maxPossiblePoints").append(SEPARATOR_INTERNE).append(maxPossiblePoints).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("grosPectsMode").append(SEPARATOR_INTERNE).append(grosPectsMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("kingMode").append(SEPARATOR_INTERNE).append(kingMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("victory").append(SEPARATOR_INTERNE).append(victory).append(TAB);
		return retour.toString();
	}
	
	
}
