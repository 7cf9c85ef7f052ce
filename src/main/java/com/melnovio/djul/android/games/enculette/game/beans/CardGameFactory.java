/*
 * Hands out card games from a lazily created singleton backed by a pool whose object factory
 * builds CardGame instances, and passes saving and loading on to SaveGameManagerImpl. A game taken
 * with getNewCardGame goes back to the pool for reuse through disposeCardGame.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.framework.Pool;
import com.melnovio.djul.android.games.enculette.game.persistence.SaveGameManagerImpl;

public class CardGameFactory
{
    //******* Attributs *******
	//Singleton
    private static CardGameFactory instance = null;
    
	//Factory
	private Pool<CardGameInterface>	pool;

	
    //******* Constructeur *******
    private CardGameFactory()
    {
    	Pool.PoolObjectFactory<CardGameInterface> factory = new Pool.PoolObjectFactory<CardGameInterface>()
    	{
    		@Override
    		public CardGameInterface createObject()
    		{
    			return new CardGame();
    		}
    	};
    	this.pool = new Pool<CardGameInterface>(factory, 1);
    }
    
    
    //******* fonctions *******
    public static CardGameFactory getInstance()
    {
        if (instance == null)
        {
            instance = new CardGameFactory();
        }
        return instance;
    }
    
    public CardGameInterface getNewCardGame(GameRules gameRules, Context context)
    {
        Log.i("CardGame", "New Card Game with cardGameFactory");
    	// The pooled object may be a recycled game, so the rules are set and initCardGame is
    	// called before the game is handed out; the context is set only after that initialisation.
    	CardGameInterface nextGame = this.pool.newObject();
    	nextGame.setGameRules(gameRules);
    	nextGame.initCardGame();
    	nextGame.setContext(context);
    	return nextGame;
    }
    
	public void saveCardGame(CardGameInterface game, Context context)
	{
    	// Only CardGame instances are saved; null or any other implementation is ignored without
    	// error.
    	if ((game != null) && (game instanceof CardGame))
    	{
    		SaveGameManagerImpl.getInstance().saveGame((CardGame)game, context);
    	}
	}
 
	public CardGameInterface loadLastGame(Context context)
	{
    	return SaveGameManagerImpl.getInstance().loadLastGame(context);
	}

	
	public void disposeCardGame(CardGameInterface cardGame)
	{
		this.pool.free(cardGame);
	}
	
}
