package com.melnovio.djul.android.games.enculette.game.persistence;

/**
 * The persistent class itself that contains the persistent data about cardgame
 */
public class CardGamePersistence {

	/**
	 * The card game main state
	 */
	private String state;
	
	/**
	 * The card game previous state
	 */
	private String previousState;
	
	/**
	 * The current game tour
	 */
	private int gameTour;
	
	/**
	 * The loser
	 */
	private int aLoser;

	/**
	 * The dealer for this game
	 */
	private int dealer;

	/**
	 * The betting player for this game
	 */
	private int bettingPlayer;

	/**
	 * The player for this game
	 */
	private int playingPlayer;

	/**
	 * The first player who plays this game
	 */
	private int firstPlayerToPlay;

	/**
	 * The nb of cards dealt per player
	 */
	private int nbCardsPlayerDeal;

	/**
	 * The nb of cards left per player
	 */
	private int nbCardsPlayerLeft;

	/**
	 * The max played card value
	 */
	private int maxPlayedCardValue;

	/**
	 * The got player
	 */
	private int gotPlayer;

	/**
	 * The total bet
	 */
	private int totalBet;
	
	/**
	 * The played cards
	 */
	private String playedCards;
	
	/**
	 * The local score id for persistence
	 */
	private long localScoreId;

	/**
	 * @return the state
	 */
	public String getState() {
		// String fields stay null until set, and the int and long fields start at 0. No setter
		// validates its value.
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the previousState
	 */
	public String getPreviousState() {
		return previousState;
	}

	/**
	 * @param previousState the previousState to set
	 */
	public void setPreviousState(String previousState) {
		this.previousState = previousState;
	}

	/**
	 * @return the gameTour
	 */
	public int getGameTour() {
		return gameTour;
	}

	/**
	 * @param gameTour the gameTour to set
	 */
	public void setGameTour(int gameTour) {
		this.gameTour = gameTour;
	}

	/**
	 * @return the aLoser
	 */
	public int getaLoser() {
		// The lowercase a after get/set keeps the JavaBeans property name as aLoser. Renaming to
		// getALoser would make the property ALoser.
		return aLoser;
	}

	/**
	 * @param aLoser the aLoser to set
	 */
	public void setaLoser(int aLoser) {
		this.aLoser = aLoser;
	}

	/**
	 * @return the dealer
	 */
	public int getDealer() {
		return dealer;
	}

	/**
	 * @param dealer the dealer to set
	 */
	public void setDealer(int dealer) {
		this.dealer = dealer;
	}

	/**
	 * @return the bettingPlayer
	 */
	public int getBettingPlayer() {
		return bettingPlayer;
	}

	/**
	 * @param bettingPlayer the bettingPlayer to set
	 */
	public void setBettingPlayer(int bettingPlayer) {
		this.bettingPlayer = bettingPlayer;
	}

	/**
	 * @return the playingPlayer
	 */
	public int getPlayingPlayer() {
		return playingPlayer;
	}

	/**
	 * @param playingPlayer the playingPlayer to set
	 */
	public void setPlayingPlayer(int playingPlayer) {
		this.playingPlayer = playingPlayer;
	}

	/**
	 * @return the firstPlayerToPlay
	 */
	public int getFirstPlayerToPlay() {
		return firstPlayerToPlay;
	}

	/**
	 * @param firstPlayerToPlay the firstPlayerToPlay to set
	 */
	public void setFirstPlayerToPlay(int firstPlayerToPlay) {
		this.firstPlayerToPlay = firstPlayerToPlay;
	}

	/**
	 * @return the nbCardsPlayerDeal
	 */
	public int getNbCardsPlayerDeal() {
		return nbCardsPlayerDeal;
	}

	/**
	 * @param nbCardsPlayerDeal the nbCardsPlayerDeal to set
	 */
	public void setNbCardsPlayerDeal(int nbCardsPlayerDeal) {
		this.nbCardsPlayerDeal = nbCardsPlayerDeal;
	}

	/**
	 * @return the nbCardsPlayerLeft
	 */
	public int getNbCardsPlayerLeft() {
		return nbCardsPlayerLeft;
	}

	/**
	 * @param nbCardsPlayerLeft the nbCardsPlayerLeft to set
	 */
	public void setNbCardsPlayerLeft(int nbCardsPlayerLeft) {
		this.nbCardsPlayerLeft = nbCardsPlayerLeft;
	}

	/**
	 * @return the maxPlayedCardValue
	 */
	public int getMaxPlayedCardValue() {
		return maxPlayedCardValue;
	}

	/**
	 * @param maxPlayedCardValue the maxPlayedCardValue to set
	 */
	public void setMaxPlayedCardValue(int maxPlayedCardValue) {
		this.maxPlayedCardValue = maxPlayedCardValue;
	}

	/**
	 * @return the gotPlayer
	 */
	public int getGotPlayer() {
		return gotPlayer;
	}

	/**
	 * @param gotPlayer the gotPlayer to set
	 */
	public void setGotPlayer(int gotPlayer) {
		this.gotPlayer = gotPlayer;
	}

	/**
	 * @return the totalBet
	 */
	public int getTotalBet() {
		return totalBet;
	}

	/**
	 * @param totalBet the totalBet to set
	 */
	public void setTotalBet(int totalBet) {
		this.totalBet = totalBet;
	}

	/**
	 * @return the playedCards
	 */
	public String getPlayedCards() {
		// Played cards are held as one String, and whatever encoding the caller stores is returned
		// unchanged.
		return playedCards;
	}

	/**
	 * @param playedCards the playedCards to set
	 */
	public void setPlayedCards(String playedCards) {
		this.playedCards = playedCards;
	}

	/**
	 * @return the localScoreId
	 */
	public long getLocalScoreId() {
		// This is the only long field, so it must not be narrowed to int when copied.
		return localScoreId;
	}

	/**
	 * @param localScoreId the localScoreId to set
	 */
	public void setLocalScoreId(long localScoreId) {
		this.localScoreId = localScoreId;
	}

	/**
	 * Each field becomes one line of the form " - name - value", e.g. " - gameTour - 3", with a
	 * newline after each. Unset strings print as "null".
	 */
	@Override
	public String toString() {
		String TAB = "\n";
		String SEPARATOR_INTERNE = " - ";
		StringBuffer retour = new StringBuffer();
		retour.append(SEPARATOR_INTERNE).append("state").append(SEPARATOR_INTERNE).append(state).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("previousState").append(SEPARATOR_INTERNE).append(previousState).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("gameTour").append(SEPARATOR_INTERNE).append(gameTour).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("aLoser").append(SEPARATOR_INTERNE).append(aLoser).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("dealer").append(SEPARATOR_INTERNE).append(dealer).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("bettingPlayer").append(SEPARATOR_INTERNE).append(bettingPlayer).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playingPlayer").append(SEPARATOR_INTERNE).append(playingPlayer).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("firstPlayerToPlay").append(SEPARATOR_INTERNE).append(firstPlayerToPlay).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("nbCardsPlayerDeal").append(SEPARATOR_INTERNE).append(nbCardsPlayerDeal).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("nbCardsPlayerLeft").append(SEPARATOR_INTERNE).append(nbCardsPlayerLeft).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("maxPlayedCardValue").append(SEPARATOR_INTERNE).append(maxPlayedCardValue).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("gotPlayer").append(SEPARATOR_INTERNE).append(gotPlayer).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("totalBet").append(SEPARATOR_INTERNE).append(totalBet).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playedCards").append(SEPARATOR_INTERNE).append(playedCards).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("localScoreId").append(SEPARATOR_INTERNE).append(localScoreId).append(TAB);
		return retour.toString();
	}
	
	
}
