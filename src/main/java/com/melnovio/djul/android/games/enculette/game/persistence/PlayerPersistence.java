/*
 * Holds the saved state of one player as a mutable record: identity, type, state, accumulated
 * points, and the current cards, played card, bet, got and bet choices. All fields except id and
 * points are Strings. Each field is read and written through its own getter and setter with no
 * validation, so nulls pass through unchanged, and toString dumps every field for logging.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

public class PlayerPersistence {
	private int id; // Id of the player
	private String type; // Type of the player
	private String name; // Name of the player
	private String state; // State of the player
	private int points; // Cumul points of the player
	/**
	 * Held as one String that this class never parses or checks, so its card encoding is fixed by
	 * the code that sets it.
	 */
	private String cards; // List of the current cards of the player
	private String playedCard; // Played card in the current round
	private String bet; // Current bet in the round
	private String got;
	/**
	 * Like cards, a single String whose list format is left to the code that fills it.
	 */
	private String betChoices; // List of the possible choices
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBetChoices() {
		return betChoices;
	}
	public void setBetChoices(String betChoices) {
		this.betChoices = betChoices;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public String getCards() {
		return cards;
	}
	public void setCards(String cards) {
		this.cards = cards;
	}
	public String getPlayedCard() {
		return playedCard;
	}
	public void setPlayedCard(String playedCard) {
		this.playedCard = playedCard;
	}
	public String getBet() {
		return bet;
	}
	public void setBet(String bet) {
		this.bet = bet;
	}
	public String getGot() {
		return got;
	}
	public void setGot(String got) {
		this.got = got;
	}
	
	
	
	@Override
	public String toString() {
		String TAB = "\n";
		String SEPARATOR_INTERNE = " - ";
		// Writes one " - field - value" line per field, with null printed as "null". Unlike
		// LocalScorePersistence there is no super.toString() header line, so the output starts
		// straight with the id.
		StringBuffer retour = new StringBuffer();
		retour.append(SEPARATOR_INTERNE).append("id").append(SEPARATOR_INTERNE).append(id).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("type").append(SEPARATOR_INTERNE).append(type).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("name").append(SEPARATOR_INTERNE).append(name).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("state").append(SEPARATOR_INTERNE).append(state).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("points").append(SEPARATOR_INTERNE).append(points).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("cards").append(SEPARATOR_INTERNE).append(cards).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playedCard").append(SEPARATOR_INTERNE).append(playedCard).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("bet").append(SEPARATOR_INTERNE).append(bet).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("got").append(SEPARATOR_INTERNE).append(got).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("betChoices").append(SEPARATOR_INTERNE).append(betChoices).append(TAB);
		return retour.toString();
	}
	
	
	
	
}
