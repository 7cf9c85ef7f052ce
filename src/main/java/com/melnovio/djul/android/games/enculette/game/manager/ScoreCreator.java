/*
 * Plain holder of one finished game's scoring inputs, which ScoreManager reads directly through
 * the protected fields from the same package; besides storing them it only builds a log string.
 */
package com.melnovio.djul.android.games.enculette.game.manager;

import java.util.List;

public class ScoreCreator {

    protected int playerScore;
    protected int nbPlayers;
    /**
     * Stored as given, not copied; ScoreManager.getBaseScore sorts this list in place, so the
     * caller's list ends up in ascending order once a score is calculated.
     */
    protected List<Integer> iaPlayersScore;
    /**
     * 0 to 3 each pick a level coefficient in ScoreManager; any other value is scored like 1.
     */
    protected int level;

    protected int maxPoints;
    /**
     * Divisor of maxPoints in ScoreManager's points coefficient, so 15 of 99 gives 15 * 10 / 99 ≈
     * 1.515.
     */
    protected int maxPossiblePoints;
    protected boolean grosPectsMode;
    protected boolean kingMode;
    protected boolean victory;

    public ScoreCreator(int playerScore, int nbPlayers, List<Integer> iaPlayersScore, int level, int maxPoints, int maxPossiblePoints, boolean grosPectsMode, boolean kingMode, boolean victory) {
        this.playerScore = playerScore;
        this.nbPlayers = nbPlayers;
        this.iaPlayersScore = iaPlayersScore;
        this.level = level;

        this.maxPoints = maxPoints;
        this.maxPossiblePoints = maxPossiblePoints;
        this.grosPectsMode = grosPectsMode;
        this.kingMode = kingMode;
        this.victory = victory;
    }

    /**
     * Starts with Object's class-name-and-hash text, then puts each field on its own line as " -
     * name - value"; calculateScore logs this string.
     */
    public String toString() {
        String TAB = "\n";
        String SEPARATOR_INTERNE = " - ";

        StringBuffer retour = new StringBuffer();
        retour.append(super.toString()).append(TAB);

        retour.append(SEPARATOR_INTERNE).append("playerScore").append(SEPARATOR_INTERNE).append(playerScore).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("nbPlayers").append(SEPARATOR_INTERNE).append(nbPlayers).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("iaPlayersScore").append(SEPARATOR_INTERNE).append(iaPlayersScore).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("level").append(SEPARATOR_INTERNE).append(level).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("maxPoints").append(SEPARATOR_INTERNE).append(maxPoints).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("maxPossiblePoints").append(SEPARATOR_INTERNE).append(maxPossiblePoints).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("grosPectsMode").append(SEPARATOR_INTERNE).append(grosPectsMode).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("kingMode").append(SEPARATOR_INTERNE).append(kingMode).append(TAB);
        retour.append(SEPARATOR_INTERNE).append("victory").append(SEPARATOR_INTERNE).append(victory).append(TAB);

        return retour.toString();
    }

}
