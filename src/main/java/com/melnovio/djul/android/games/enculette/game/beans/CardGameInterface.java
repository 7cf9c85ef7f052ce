/*
 * Contract of a card game as callers see it: set the rules and then initialise, read players,
 * state, who is betting or playing and the score, advance the game with updateCardGame, pass in
 * the human's bet or played card, and pause or resume. CardGameFactory calls setGameRules,
 * initCardGame, then setContext.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import android.content.Context;

import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;

import java.util.List;

public interface CardGameInterface
{
	//******* Fonctions *******
    public GameRules getGameRules();
    public void setGameRules(GameRules gameRules);
    public void initCardGame();
    public List<Player> getPlayerList();
    public Player getHumanPlayer();
    public List<Player> getIAPlayerList(); 
    public List<Player> getUpToDatePlayerList();
    public CardGameStateEnum getCardGameState();
    public Integer getPlayerBetting();
    public Integer getPlayerPlaying();
    public boolean updateCardGame();
    public void setContext(Context context);
    public LocalScore getUpToDateLocalScore();
    public boolean isWaitingForHumanAction();
    public void bet(int humanBet);
    public void playCard(Card cardToPlay, boolean isAutoPass);
    public void resumeGame();
    public void pauseGame();
}
