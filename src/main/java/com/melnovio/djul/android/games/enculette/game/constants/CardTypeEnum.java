package com.melnovio.djul.android.games.enculette.game.constants;

/**
 * Only two kinds: JOKER groups the trump and the bouts, REGULAR everything else.
 */
public enum CardTypeEnum {

    /**
     * carte régulière de l'enculette, qui regroupe tout sauf l'atout et les bouts
     */
    REGULAR,
    /**
     * atout ou bout
     */
    JOKER

}
