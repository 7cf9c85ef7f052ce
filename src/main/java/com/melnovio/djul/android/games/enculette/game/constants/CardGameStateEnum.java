package com.melnovio.djul.android.games.enculette.game.constants;

/**
 * Game phases. Dealing, betting and playing each have an in-progress state and a done state, plus
 * a separate pair for the last card. FINISHING and FINISHED close the game, and PAUSED marks a
 * pause.
 */
public enum CardGameStateEnum {

    /**
     * état du jeu de départ
     */
    STARTING,
    /**
     * état du jeu initialisé
     */
    STARTED,
    /**
     * en cours de distribution des cartes
     */
    DEALING,
    /**
     * cartes distribuées
     */
    DEALED,
    /**
     * en cours de distribution de la dernière carte
     */
    DEALING_LAST,
    /**
     * dernière carte distribuée
     */
    DEALED_LAST,
    /**
     * en cours de paris
     */
    BETTING,
    /**
     * paris à jour pour la manche en cours
     */
    BET,
    /**
     * en cours de paris de la dernière carte
     */
    BETTING_LAST,
    /**
     * paris de la dernière carte à jour
     */
    BET_LAST,
    /**
     * en cours de jeu des cartes
     */
    PLAYING,
    /**
     * jeu des cartes à jour pour la manche en cours
     */
    PLAYED,
    /**
     * en cours de jeu de la dernière carte
     */
    PLAYING_LAST,
    /**
     * jeu de la dernière carte à jour
     */
    PLAYED_LAST,
    /**
     * en cours de finalisation des points de fin du jeu
     */
    FINISHING,
    /**
     * fin du jeu avec score de la partie à jour
     */
    FINISHED,
    /**
     * le jeu est en pause
     */
    PAUSED,

}
