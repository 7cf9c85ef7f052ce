/*
 * Holds one participant's state through a game: type, name, accumulated points, current state,
 * hand, played card, the bet and got counts for the round, allowed bets and rank. Each time
 * updatePoints runs, points grow by the gap between bet and got, and both are cleared so the next
 * round starts fresh. isInAction tells whether the player is currently betting or playing.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class Player
{
	//******* Attributs *******
	public PlayerTypeEnum type;
	public String name;
	/**
	 * updatePoints only adds to this total, never subtracts.
	 */
	public int points;
	public PlayerStateEnum state;
	public List<Card> cards;
	public Card playedCard;
	/**
	 * bet and got are null outside a round; updatePoints needs both to be non-null and sets them
	 * back to null.
	 */
	public Integer bet;
	public Integer got;
	/**
	 * Starts empty; getBettingChoices returns this same list, not a copy, so callers fill or
	 * change it in place.
	 */
	public List<Integer> bettingChoices;
	public int rank;

	//******* Constructeur *******
    public Player(PlayerTypeEnum type, String name)
    {
    	this.type = type;
    	this.name = name;
    	this.points = 0;
    	// A new player starts WAITING with no points, an empty hand and no bet, so isInAction is
    	// false until its state changes.
    	this.state = PlayerStateEnum.WAITING;
    	this.cards = new ArrayList<Card>();
    	this.playedCard = null;
    	this.bet = null;
    	this.got = null;
    	this.bettingChoices = new ArrayList<Integer>();
    	this.rank = 0;
    }
    
    
    //******* fonctions *******
    @Override
    public String toString()
    {
    	final String TAB = "\n";
		final String SEPARATOR_INTERNE = " - ";
    	
		StringBuffer retour = new StringBuffer();
		retour.append(super.toString()).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("type").append(SEPARATOR_INTERNE).append(this.type).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("name").append(SEPARATOR_INTERNE).append(this.name).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("points").append(SEPARATOR_INTERNE).append(this.points).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("state").append(SEPARATOR_INTERNE).append(this.state).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("cards").append(SEPARATOR_INTERNE).append(this.cards).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playedCard").append(SEPARATOR_INTERNE).append(this.playedCard).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("bet").append(SEPARATOR_INTERNE).append(this.bet).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("got").append(SEPARATOR_INTERNE).append(this.got).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("bettingChoices").append(SEPARATOR_INTERNE).append(this.bettingChoices).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("rank").append(SEPARATOR_INTERNE).append(this.rank).append(TAB);
		
		return retour.toString();
    }
    
    public boolean isInAction()
	{
    	boolean inAction = false;
    	// Only PLAYING and BETTING count as in action; WAITING and any other state do not.
    	if (PlayerStateEnum.PLAYING.equals(this.state) || PlayerStateEnum.BETTING.equals(this.state))
    	{
    		inAction = true;
    	}
    	return inAction;
	}
    
    public int updatePoints()
    {
    	Log.i("Player", "Update player points before : bet [" + this.bet + "], got [" + this.got + "], points [" + this.points + "]");
    	if ((this.bet != null) && (this.got != null))
    	{
    		// Adds the absolute gap, so bet 3 with got 1 and bet 1 with got 3 both add 2 points;
    		// an exact bet adds nothing.
    		this.points += Math.abs(this.bet - this.got);
    		// Clearing both sends a second call without new values to the error branch, so a round
    		// is not counted twice.
    		this.bet = null;
    		this.got = null;
    		Log.i("Player", "Update player points after : bet [" + this.bet + "], got [" + this.got + "], points [" + this.points + "]");
    	}
    	else
    	{
    		// With missing data the points stay unchanged and the current total is still returned.
    		Log.e("Player", "Error on player data to update points : bet [" + this.bet + "], got [" + this.got + "]");
    	}
    	return this.points;
    }

	//******* Getters et setters *******
    public PlayerTypeEnum getType()
	{
		return this.type;
	}

	public void setType(PlayerTypeEnum type)
	{
		this.type = type;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public PlayerStateEnum getState()
	{
		return this.state;
	}

	public void setState(PlayerStateEnum state)
	{
		this.state = state;
	}

	public int getPoints()
	{
		return this.points;
	}

	public void setPoints(int points)
	{
		this.points = points;
	}

	public List<Card> getCards()
	{
		return this.cards;
	}

	public void setCards(List<Card> cards)
	{
		this.cards = cards;
	}

	public Card getPlayedCard()
	{
		return this.playedCard;
	}

	public void setPlayedCard(Card playedCard)
	{
		this.playedCard = playedCard;
	}

	public Integer getBet()
	{
		return this.bet;
	}

	public void setBet(Integer bet)
	{
		this.bet = bet;
	}

	public Integer getGot()
	{
		return this.got;
	}

	public void setGot(Integer got)
	{
		this.got = got;
	}

	public List<Integer> getBettingChoices()
	{
		return this.bettingChoices;
	}

	public void setBettingChoices(List<Integer> bettingChoices)
	{
		this.bettingChoices = bettingChoices;
	}

	public int getRank()
	{
		return this.rank;
	}

	public void setRank(int rank)
	{
		this.rank = rank;
	}

	
}
