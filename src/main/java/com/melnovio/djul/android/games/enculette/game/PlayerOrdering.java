package com.melnovio.djul.android.games.enculette.game;

import com.melnovio.djul.android.games.enculette.game.beans.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a Player with its original list position so it can be sorted and found again.
 */
public class PlayerOrdering implements Comparable<PlayerOrdering>{

	public Player player;
	public int iALevel;
	/* position of the player in the list this ordering was built from */
	public int index;
	
	private PlayerOrdering(Player player, int iALevel, int index){
		this.player = player;
		this.iALevel = iALevel;
		this.index = index;
	}
	
	@Override
	public int compareTo(PlayerOrdering another) {
		int supZero;
		// A non-null ordering ranks before null.
		if (another == null) return -1;
				
		// Fewer points sort first, e.g. 3 against 7 gives -4.
		supZero = player.points - another.player.points;
		
		if (supZero == 0){
			
			// Below level 2 ties break by ascending type; from level 2 on, by descending type.
			if(iALevel < 2){
				supZero = player.type.compareTo(another.player.type);
				
			} else  {
				supZero = -player.type.compareTo(another.player.type);
				
			}
			if(supZero == 0){
				// Name is the last tiebreak; equal names give 0.
				supZero = player.name.compareTo(another.player.name);
				
			}
		}
		
		return supZero;
	}
	
	
	/**
	 * Take a List<Player> and construct a List<PlayerOrdering> from it
	 * @param players
	 * @param iALevel
	 * @return playersOrdering
	 */
	public static List<PlayerOrdering> initPlayersOrdering(List<Player> players, int iALevel) {
		List<PlayerOrdering> playerOrdering = new ArrayList<PlayerOrdering>(players.size());
		for(int i=0; i<players.size(); i++){
			playerOrdering.add(new PlayerOrdering(players.get(i), iALevel, i));
		}
		return playerOrdering;
	}
	
	
	/**
	 * Use this when you want to use the remote index of a PlayerOrdering object for internal searching in 
	 * arrays
	 * 
	 * @param players
	 * @param indexToFind index of a player in the original list that we'd like to find in this List.
	 *  
	 * @return the position of the element with this index in attribute index, 0 if none
	 * 
	 */
	public static int getPositionFromIndex(List<PlayerOrdering> players, int indexToFind) {
		// A missing index returns 0, the same as a match at the first position.
		int res =0;
		for(int i=0; i<players.size(); i++){
			if(players.get(i).index == indexToFind){
				res = i;
				break;
			}
		}
		return res;
		
	}

}
