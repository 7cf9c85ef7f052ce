/*
 * Holds the settings of one game: the number of IA opponents, the point limit, the IA level, the
 * two mode flags and which IA player is king. Both constructors set the player count to one more
 * than the IA count, for the single human player, but each setter changes its own field alone.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import java.util.Random;

public class GameRules
{
	//******* Attributs *******
	public int nbIAPlayers;
	/**
	 * Derived only by the constructors; setNbIAPlayers leaves it unchanged, so a caller changing
	 * the IA count must also call setNbPlayers.
	 */
	public int nbPlayers;
	public int maxPoints;
	public int IALevel;
	public boolean kingMode;
	public boolean grosPectsMode;
	/**
	 * Index among the IA players, from 0 to nbIAPlayers - 1 when drawn; it is set even when
	 * kingMode is false.
	 */
	public int iAKingId;
	
	private Random rand;

	
	//******* Constructeur *******
    public GameRules(int nbIAPlayers, int maxPoints, int IALevel, boolean grosPectsMode, boolean kingMode)
    {
    	this.nbIAPlayers = nbIAPlayers;
    	this.maxPoints = maxPoints;
    	this.nbPlayers = nbIAPlayers + 1;
    	this.IALevel = IALevel;
    	this.kingMode = kingMode;
    	this.grosPectsMode = grosPectsMode;
    	
    	this.rand = new Random();
    	// nextInt returns 0 up to nbIAPlayers - 1, so with 3 IA players the king is 0, 1 or 2; an
    	// nbIAPlayers of 0 or less makes nextInt throw IllegalArgumentException.
    	this.iAKingId = rand.nextInt(nbIAPlayers); //random king among IA players
    }
    
    public GameRules(int nbIAPlayers, int maxPoints, int IALevel, boolean grosPectsMode, boolean kingMode, int iAKingId)
    {
    	this.nbIAPlayers = nbIAPlayers;
    	this.maxPoints = maxPoints;
    	this.nbPlayers = nbIAPlayers + 1;
    	this.IALevel = IALevel;
    	this.kingMode = kingMode;
    	this.grosPectsMode = grosPectsMode;

    	// The king index is stored as given, with no range check, and rand stays null here because
    	// it is only needed to draw the king.
    	this.iAKingId = iAKingId;
    }

    //******* fonctions *******
    @Override
    public String toString()
    {
    	final String TAB = "\n";
		final String SEPARATOR_INTERNE = " - ";
    	
		StringBuffer retour = new StringBuffer();
		retour.append(super.toString()).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("nbIAPlayers").append(SEPARATOR_INTERNE).append(this.nbIAPlayers).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("nbPlayers").append(SEPARATOR_INTERNE).append(this.nbPlayers).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("maxPoints").append(SEPARATOR_INTERNE).append(this.maxPoints).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("kingMode").append(SEPARATOR_INTERNE).append(this.kingMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("grosPectsMode").append(SEPARATOR_INTERNE).append(this.grosPectsMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("iAKingId").append(SEPARATOR_INTERNE).append(this.iAKingId).append(TAB);
		
		return retour.toString();
    }



	//******* Getters et setters *******
	public int getNbIAPlayers()
	{
		return this.nbIAPlayers;
	}
	
	public void setNbIAPlayers(int nbIAPlayers)
	{
		this.nbIAPlayers = nbIAPlayers;
	}
	
	public int getNbPlayers()
	{
		return this.nbPlayers;
	}
	
	public void setNbPlayers(int nbPlayers)
	{
		this.nbPlayers = nbPlayers;
	}
	
	public int getMaxPoints()
	{
		return this.maxPoints;
	}

	public void setMaxPoints(int maxPoints)
	{
		this.maxPoints = maxPoints;
	}

	public int getIALevel()
	{
		return this.IALevel;
	}

	public void setIALevel(int iALevel)
	{
		this.IALevel = iALevel;
	}

	public boolean isKingMode()
	{
		return this.kingMode;
	}

	public void setKingMode(boolean kingMode)
	{
		this.kingMode = kingMode;
	}

	public boolean isGrosPectsMode()
	{
		return this.grosPectsMode;
	}

	public void setGrosPectsMode(boolean grosPectsMode)
	{
		this.grosPectsMode = grosPectsMode;
	}

	public int getiAKingId()
	{
		return this.iAKingId;
	}

	public void setiAKingId(int iAKingId)
	{
		this.iAKingId = iAKingId;
	}

}
