/*
 * Holds one saved game result as a plain mutable record and defines how results rank against each
 * other. Every field is read and written through its own getter and setter with no checks, so null
 * strings and a null date are kept as given. compareTo orders records by score and then by a chain
 * of tie-breakers, which lets a sorted collection rank results, while toString dumps every field
 * for logging.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

import java.util.Date;

/**
 * Natural ordering reads only score, level, kingMode, nbPlayers, maxPoints, playerScore and id, so
 * two records that differ only in date, victory, playerName or the other fields still order by id.
 */
public class LocalScorePersistence implements Comparable<LocalScorePersistence>{
	private int id;
	private String playerName;
	private int playerScore;
	private int nbPlayers;
	/**
	 * Unlike the numeric results this is a single String, and nothing here parses or checks its
	 * format.
	 */
	private String iaPlayersScore;
	private int level;
	private int maxPoints;
	private int maxPossiblePoints;
	private int score;
	private int kingMode;
	private int grosPectsMode;
	private int victory;
	private Date date;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public int getPlayerScore() {
		return playerScore;
	}
	public void setPlayerScore(int playerScore) {
		this.playerScore = playerScore;
	}
	public int getNbPlayers() {
		return nbPlayers;
	}
	public void setNbPlayers(int nbPlayers) {
		this.nbPlayers = nbPlayers;
	}
	public String getIaPlayersScore() {
		return iaPlayersScore;
	}
	public void setIaPlayersScore(String iaPlayersScore) {
		this.iaPlayersScore = iaPlayersScore;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getMaxPoints() {
		return maxPoints;
	}
	public void setMaxPoints(int maxPoints) {
		this.maxPoints = maxPoints;
	}
	public int getVictory() {
		return victory;
	}
	public void setVictory(int victory) {
		this.victory = victory;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public int getMaxPossiblePoints() {
		return maxPossiblePoints;
	}
	public void setMaxPossiblePoints(int maxPossiblePoints) {
		this.maxPossiblePoints = maxPossiblePoints;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getKingMode() {
		return kingMode;
	}
	public void setKingMode(int kingMode) {
		this.kingMode = kingMode;
	}
	public int getGrosPectsMode() {
		return grosPectsMode;
	}
	public void setGrosPectsMode(int grosPectsMode) {
		this.grosPectsMode = grosPectsMode;
	}

	@Override
	public String toString() {
		String TAB = "\n";
		String SEPARATOR_INTERNE = " - ";
		StringBuffer retour = new StringBuffer();
        // The first line is Object's default text (class name and hash) unless a subclass
        // overrides it, and each later line is " - field - value", with null values printed as
        // "null".
        retour.append(super.toString()).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("id").append(SEPARATOR_INTERNE).append(id).append(TAB);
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
		retour.append(SEPARATOR_INTERNE).append("date").append(SEPARATOR_INTERNE).append(date).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("score").append(SEPARATOR_INTERNE).append(score).append(TAB);
		return retour.toString();
	}
	
	
	
	

	@Override
	public int compareTo(LocalScorePersistence ls) {
		// Stays 1 when ls is null, so any record sorts after null; otherwise the first field that
		// differs decides the sign.
		int result = 1;
		if (ls != null) {
			if (getScore() != ls.getScore()) {
				// Each key compares by plain subtraction, so score 10 against 8 gives 2 and the
				// higher score sorts later; kingMode and playerScore below subtract the other way
				// round, so there the lower value sorts later.
				result = getScore() - ls.getScore();
			} else if (getLevel() != ls.getLevel()) {
				result = getLevel() - ls.getLevel();
			} else if (kingMode != ls.kingMode) {
				//inverse l'ordre
				result = ls.kingMode - kingMode;
			} else if (nbPlayers != ls.getNbPlayers()) {
				result = getNbPlayers() - ls.getNbPlayers();
			} else if (getMaxPoints() != ls.getMaxPoints()) {
				result = getMaxPoints() - ls.getMaxPoints();
			} else if (getPlayerScore() != ls.getPlayerScore()) {
				//inverse l'ordre
				result = ls.getPlayerScore() - getPlayerScore();
			} else {
				// The last tie-break is on id, reversed: ids 3 and 5 with all else equal give 5 -
				// 3 = 2, so id 3 sorts after id 5, and only equal ids give 0.
				result = ls.getId() - getId();
			}
		}
		return result;
	}
}
