package com.melnovio.djul.android.games.enculette.game.persistence;

/**
 * The persistent class itself that contains the parameters of cardgame
 */
public class GameRulesPersistence {

	/**
	 * The modes are ints here, while LocalScoreCreator takes booleans, so callers do the
	 * conversion.
	 */
	private int nbIaPlayers;
	private int maxPoints;
	private int iALevel;
	private int kingMode;
	private int grosPectsMode;
	private int iAKingId;
	
	/**
	 * @return the nbIaPlayers
	 */
	public int getNbIaPlayers() {
		return nbIaPlayers;
	}
	/**
	 * @param nbIaPlayers the nbIaPlayers to set
	 */
	public void setNbIaPlayers(int nbIaPlayers) {
		this.nbIaPlayers = nbIaPlayers;
	}
	/**
	 * @return the maxPoints
	 */
	public int getMaxPoints() {
		return maxPoints;
	}
	/**
	 * @param maxPoints the maxPoints to set
	 */
	public void setMaxPoints(int maxPoints) {
		this.maxPoints = maxPoints;
	}
	/**
	 * @return the iALevel
	 */
	public int getiALevel() {
		// The lowercase i keeps the bean property name as iALevel. The same holds for getiAKingId
		// and setiAKingId.
		return iALevel;
	}
	/**
	 * @param iALevel the iALevel to set
	 */
	public void setiALevel(int iALevel) {
		this.iALevel = iALevel;
	}
	/**
	 * @return the kingMode
	 */
	public int getKingMode() {
		return kingMode;
	}
	/**
	 * @param kingMode the kingMode to set
	 */
	public void setKingMode(int kingMode) {
		this.kingMode = kingMode;
	}
	/**
	 * @return the grosPectsMode
	 */
	public int getGrosPectsMode() {
		return grosPectsMode;
	}
	/**
	 * @param grosPectsMode the grosPectsMode to set
	 */
	public void setGrosPectsMode(int grosPectsMode) {
		this.grosPectsMode = grosPectsMode;
	}
	/**
	 * @return the iAKingId
	 */
	public int getiAKingId() {
		return iAKingId;
	}
	/**
	 * @param iAKingId the iAKingId to set
	 */
	public void setiAKingId(int iAKingId) {
		this.iAKingId = iAKingId;
	}
	/**
	 * Uses the same " - name - value" line format as CardGamePersistence.toString.
	 */
	@Override
	public String toString() {
		String TAB = "\n";
		String SEPARATOR_INTERNE = " - ";
		StringBuffer retour = new StringBuffer();
		retour.append(SEPARATOR_INTERNE).append("nbIaPlayers").append(SEPARATOR_INTERNE).append(nbIaPlayers).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("maxPoints").append(SEPARATOR_INTERNE).append(maxPoints).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("iALevel").append(SEPARATOR_INTERNE).append(iALevel).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("kingMode").append(SEPARATOR_INTERNE).append(kingMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("grosPectsMode").append(SEPARATOR_INTERNE).append(grosPectsMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("iAKingId").append(SEPARATOR_INTERNE).append(iAKingId).append(TAB);
		return retour.toString();
	}
	
	
	
}
