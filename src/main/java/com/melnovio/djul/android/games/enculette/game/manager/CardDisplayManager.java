/*
 * Single-instance helper that turns a Card into display text: its value's toString(), "*" when the
 * card has no value, and an empty string for a null card.
 */
package com.melnovio.djul.android.games.enculette.game.manager;

import com.melnovio.djul.android.games.enculette.game.beans.Card;

public enum CardDisplayManager {

    INSTANCE;

    /**
     * @return la valeur de la carte (as, deux, roi ...)
     */
    public String getValueFromCard(Card card) {
        String value;

        if (card != null) {
            if (card.value != null) {
                value = card.value.toString();
            } else {
                value = "*";
            }
        } else {
            value = "";
        }

        return value;
    }
}
