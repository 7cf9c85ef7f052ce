package com.melnovio.djul.android.games.enculette.game.beans;

import com.melnovio.djul.android.games.enculette.game.manager.Utils;

/**
 * This is one saved score line. Scores sort ascending by points, then by level, then by name, and
 * finally by id in reverse.
 */
public class LocalScore implements Comparable<LocalScore>
{
	//******* Attributs *******
	private long id;

	private String playerName;

	private int playerScore;

	private int level;

	private boolean isVictory;

	private boolean kingMode;

	private boolean grosPectsMode;


	//******* fonctions *******
	/**
	 * @return the name
	 */
	public String getPlayerName()
	{
		return playerName;
	}

	/**
	 * @param playerName the name to set
	 */
	public void setPlayerName(String playerName)
	{
		this.playerName = playerName;
	}

	/**
	 * @return the highscore
	 */
	public int getPlayerScore()
	{
		return playerScore;
	}

	/**
	 * @param playerScore the highscore to set
	 */
	public void setPlayerScore(int playerScore)
	{
		this.playerScore = playerScore;
	}

	/**
	 * @return the level
	 */
	public int getLevel()
	{
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	/**
	 * @return the id
	 */
	public long getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id)
	{
		this.id = id;
	}

	/**
	 * @return the isVictory
	 */
	public boolean isVictory()
	{
		return isVictory;
	}

	/**
	 * @param isVictory the isVictory to set
	 */
	public void setVictory(boolean isVictory)
	{
		this.isVictory = isVictory;
	}

	/**
	 * @return the kingMode
	 */
	public boolean isKingMode()
	{
		return kingMode;
	}

	/**
	 * @param kingMode the kingMode to set
	 */
	public void setKingMode(boolean kingMode)
	{
		this.kingMode = kingMode;
	}

	/**
	 * @return the grosPectsMode
	 */
	public boolean isGrosPectsMode()
	{
		return grosPectsMode;
	}

	/**
	 * @param grosPectsMode the grosPectsMode to set
	 */
	public void setGrosPectsMode(boolean grosPectsMode)
	{
		this.grosPectsMode = grosPectsMode;
	}

	@Override
    public String toString()
    {
    	final String TAB = "\n";
		final String SEPARATOR_INTERNE = " - ";
    	
		StringBuffer retour = new StringBuffer();
		retour.append(super.toString()).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("id").append(SEPARATOR_INTERNE).append(this.id).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playerName").append(SEPARATOR_INTERNE).append(this.playerName).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("playerScore").append(SEPARATOR_INTERNE).append(this.playerScore).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("level").append(SEPARATOR_INTERNE).append(this.level).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("victory status").append(SEPARATOR_INTERNE).append(this.isVictory).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("grospects mode").append(SEPARATOR_INTERNE).append(this.grosPectsMode).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("king mode").append(SEPARATOR_INTERNE).append(this.kingMode).append(TAB);

		return retour.toString();
    }

	/***
	 * Dump du score pour affichage
	 *
	 * @return
	 */
	public String getHighscoreDisplay()
	{
		// For a score of 12 this gives the display form of the name followed by " : 12".
		final String SEPARATOR_INTERNE = " : ";

		StringBuffer retour = new StringBuffer();
		retour.append(Utils.INSTANCE.getNameLongForDisplay(playerName));
		retour.append(SEPARATOR_INTERNE).append(playerScore);

		return retour.toString();
	}


	@Override
	public int compareTo(LocalScore ls)
	{
		// A null argument makes this score sort after it.
		int result = 1;
		if (ls != null)
		{
			if (getPlayerScore() != ls.getPlayerScore())
			{
				// Only the sign of the difference matters; 12 against 7 gives 5.
				result = getPlayerScore() - ls.getPlayerScore();
			}
			else if (getLevel() != ls.getLevel())
			{
				result = getLevel() - ls.getLevel();
			}
			else if (!getPlayerName().equals(ls.getPlayerName()))
			{
				// This score's name is dereferenced here, so a null name on this side throws.
				result = getPlayerName().compareTo(ls.getPlayerName());
			}
			else
			{
				// Ids compare in reverse, so the lower id sorts later. The long difference is cast
				// to int, which keeps its sign only while the ids differ by less than 2^31.
				result = (int)(ls.getId()-getId());
			}
		}
		return result;
	}

}
