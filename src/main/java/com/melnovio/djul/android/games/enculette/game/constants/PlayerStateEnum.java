package com.melnovio.djul.android.games.enculette.game.constants;

/**
 * Turn state of one player; PLAYED also covers waiting for other players.
 */
public enum PlayerStateEnum {

    /**
     * joueur en train de jouer
     */
    PLAYING,
    /**
     * joueur ayant joué, ou en attente de joueurs
     */
    PLAYED,
    /**
     * joueur en attente de joueurs
     */
    WAITING,
    /**
     * joueur en train de parier
     */
    BETTING,
    /**
     * joueur ayant parié
     */
    BET,

}
