/*
 * Builds the 22-card deck of one joker plus regular cards valued 1 to 21, shuffles it in place,
 * and clears the joker's chosen value between uses.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Deck
{
	//******* Attributs *******
	public	List<Card>	deck = new ArrayList<Card>(22);

	//******* Constructeur *******
    public Deck()
    {
		// the joker can be worth either 0 or 22
		this.deck.add(new Card(null, new int[]{0, 22}, CardTypeEnum.JOKER));
		for (int i=1; i<=21; i++)
		{
			// Each regular card's only possible value is its rank, so its min and max are the same
			// number.
			this.deck.add(new Card(i, new int[]{i}, CardTypeEnum.REGULAR));
		}
    }
    
    //******* fonctions *******
    public void shuffleDeck()
    {
    	Collections.shuffle(this.deck);
    }
    
    public void reInitDeck()
    {
    	for (Card card : this.deck)
    	{
    		// Regular values never change, so only the joker is reset; its value returns to null
    		// until chosen again.
    		if (CardTypeEnum.JOKER.equals(card.cardType))
    		{
    			card.value = null;
    		}
    	}
    }

    @Override
    public String toString()
    {
    	final String TAB = "\n";
		final String SEPARATOR_INTERNE = " - ";
    	
		StringBuffer retour = new StringBuffer();
		retour.append(super.toString()).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("deck").append(SEPARATOR_INTERNE).append(this.deck).append(TAB);
		
		return retour.toString();
    }
}
