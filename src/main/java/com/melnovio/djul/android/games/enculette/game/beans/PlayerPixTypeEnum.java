/*
 * Lists picture types, each flagged as usable for the human player, for IA players, or both. Each
 * random draw picks one for either kind of player, using a static Random shared by all constants.
 * RANDOM has neither flag, so neither draw can return it.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public enum PlayerPixTypeEnum
{
	HIPPO(true, true),
	RHINO(true, true),
	ELEFANT(true, true),
	FB(true, false),
	RANDOM(false, false);
	
	
	//******* Attributs *******
	private static Random rand = new Random();
	private boolean isForHumanPlayer;
	private boolean isForIaPlayer;
	
	
	//******* Constructeur *******
	PlayerPixTypeEnum(boolean isForHumanPlayer, boolean isForIaPlayer)
	{
		this.isForHumanPlayer = isForHumanPlayer;
		this.isForIaPlayer = isForIaPlayer;
	}
	
	
	//******* fonctions *******
	public boolean isForHumanPlayer()
	{
		return this.isForHumanPlayer;
	}
	
	public boolean isForIaPlayer()
	{
		return this.isForIaPlayer;
	}
	
	private static List<PlayerPixTypeEnum> getHumanPlayerTypes()
	{
		List<PlayerPixTypeEnum> result = new LinkedList<PlayerPixTypeEnum>();
		for (PlayerPixTypeEnum playerPixTypeEnum : PlayerPixTypeEnum.values())
		{
			if (playerPixTypeEnum.isForHumanPlayer)
			{
				result.add(playerPixTypeEnum);
			}
		}
		return result;
	}
	
	public static PlayerPixTypeEnum getRandomHumanPlayerType()
	{
		List<PlayerPixTypeEnum> playerTypes = PlayerPixTypeEnum.getHumanPlayerTypes();
		// The list is rebuilt from the flags on each call; with the constants as declared, HIPPO,
		// RHINO, ELEFANT and FB are the candidates, each with a one-in-four chance.
		PlayerPixTypeEnum result = playerTypes.get(rand.nextInt(playerTypes.size()));
		return result;
	}
	
	private static List<PlayerPixTypeEnum> getIaPlayerTypes()
	{
		List<PlayerPixTypeEnum> result = new LinkedList<PlayerPixTypeEnum>();
		for (PlayerPixTypeEnum playerPixTypeEnum : PlayerPixTypeEnum.values())
		{
			if (playerPixTypeEnum.isForIaPlayer)
			{
				result.add(playerPixTypeEnum);
			}
		}
		return result;
	}
	
	public static PlayerPixTypeEnum getRandomIaPlayerType()
	{
		List<PlayerPixTypeEnum> playerTypes = PlayerPixTypeEnum.getIaPlayerTypes();
		// FB is excluded for IA players, leaving three candidates at one in three each; an empty
		// list would make nextInt throw.
		PlayerPixTypeEnum result = playerTypes.get(rand.nextInt(playerTypes.size()));
		return result;
	}
}
