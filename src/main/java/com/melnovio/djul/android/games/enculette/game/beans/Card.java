/*
 * Holds one playing card: its type, its current value and the values it may take, with helpers for
 * the lowest and highest of those values. Ordering puts jokers above every regular card and orders
 * regular cards by value. Equality treats any two jokers as the same card whatever value they
 * hold, and hashCode follows that equality.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;

public class Card implements Comparable<Card>
{
	//******* Attributs *******
	public Integer value;
	public int[] possibleValues;
    public CardTypeEnum cardType;
    
	//******* Constructeur *******
    public Card(Integer value, int[] possibleValues, CardTypeEnum cardType)
    {
    	this.value = value;
    	this.possibleValues = possibleValues;
    	this.cardType = cardType;
    }
    
    //******* fonctions *******
	@Override
    public String toString()
    {
    	final String TAB = "\n";
		final String SEPARATOR_INTERNE = "- ";
		final String BEFORE_VALUE = " [";
		final String AFTER_VALUE = "] ";
    	
		StringBuffer retour = new StringBuffer();
		retour.append(SEPARATOR_INTERNE).append("cardType").append(BEFORE_VALUE).append(this.cardType.name()).append(AFTER_VALUE).append(TAB);
		retour.append(SEPARATOR_INTERNE).append("value").append(BEFORE_VALUE).append(this.value).append(AFTER_VALUE).append(TAB);

		return retour.toString();
    }
    
	public int getMaxValue()
	{
		// Starts from the first entry, so an empty array throws ArrayIndexOutOfBoundsException;
		// for the joker's {0, 22} this returns 22 and getMinValue returns 0.
		int value = this.possibleValues[0];
		for (int i=0; i<this.possibleValues.length; i++)
		{
			if (this.possibleValues[i] > value)
			{
				value = this.possibleValues[i];
			}
		}
		return value;
	}
	
	public int getMinValue()
	{
		int value = this.possibleValues[0];
		for (int i=0; i<this.possibleValues.length; i++)
		{
			if (this.possibleValues[i] < value)
			{
				value = this.possibleValues[i];
			}
		}
		return value;
	}
	
	
	//******* Getters et setters *******
	public Integer getValue()
	{
		return this.value;
	}
	
	public void setValue(Integer value)
	{
		this.value = value;
	}
	
	public int[] getPossibleValues()
	{
		return this.possibleValues;
	}
	
	public void setPossibleValues(int[] possibleValues)
	{
		this.possibleValues = possibleValues;
	}

	public CardTypeEnum getCardType()
	{
		return this.cardType;
	}
	
	public void setCardType(CardTypeEnum cardType)
	{
		this.cardType = cardType;
	}

	@Override
	public int compareTo(Card another)
	{
		int result;
		if (another == null)
		{
			result = 1;
		}
		else if (CardTypeEnum.JOKER.equals(this.cardType))
		{
			// A joker is greater than any regular card and equal to another joker, whatever values
			// they hold.
			result = CardTypeEnum.JOKER.equals(another.cardType) ? 0 : 1;
		}
		else if (CardTypeEnum.REGULAR.equals(this.cardType) && CardTypeEnum.JOKER.equals(another.cardType))
		{
			result = -1;
		}
		else
		{
			// Two regular cards order by the difference of their values: 5 against 12 gives -7.
			result = this.value - another.value;
		}
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		boolean result = false;
		if ((o != null) && (o instanceof Card))
		{
			Card card = (Card)o;
			if (this.cardType.equals(card.cardType))
			{
				if (this.cardType.equals(CardTypeEnum.REGULAR))
				{
					result = this.value.equals(card.value);
				}
				else
				{
					// Non-regular cards of the same type are equal regardless of value, so two
					// jokers holding 0 and 22 are equal.
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		// Follows equals: a regular card hashes its value, any other card only its type.
		return CardTypeEnum.REGULAR.equals(this.cardType) ? this.value.hashCode() : this.cardType.hashCode();
	}

}
