package com.melnovio.djul.android.games.enculette.game.constants;

/**
 * Whether a seat is played by a person or by the IA.
 */
public enum PlayerTypeEnum {

    /**
     * joueur humain
     */
    HUMAN,
    /**
     * joueur IA
     */
    IA

}
