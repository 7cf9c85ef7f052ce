/*
 * Turns one finished game, packed in a ScoreCreator, into a float score: calculateScore multiplies
 * a base built from the point gaps between the player and the IA players by a factor from level,
 * victory, modes and share of points played. The coefficients are static fields read by
 * getScoreFactor and getBaseScore, and getBaseScore sorts the caller's IA score list in place. A
 * second path builds fixed LocalScoreCreator samples from the same inputs plus a player name.
 */
package com.melnovio.djul.android.games.enculette.game.manager;

import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.Assets;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum ScoreManager {

    INSTANCE;

    /**
     * Multiplies every score term in getBaseScore; since the result is then divided by nbPlayers,
     * the base is 1000 times the point gap divided by nbPlayers.
     */
    private static float scoreCoeff = 1000; // strength of the score

    /**
     * Multiplied into bonusCoeff when its mode is on; with both modes on, bonusCoeff is 1.3 × 1.8
     * = 2.34.
     */
    private static float grosPectsModeCoeff = 1.3f; // Dependant on the mode
    private static float kingModeCoeff = 1.8f; // Dependant on the mode
    /**
     * victoryCoeff and defeatCoeff exclude each other: getScoreFactor uses exactly one of them.
     */
    private static float victoryCoeff = 2; // Dependant on the victory
    private static float defeatCoeff = 0.5f; // Dependant on the defeat
    // Dependant on the level
    private static float level0coeff = 0.5f;
    private static float level1coeff = 1;
    private static float level2coeff = 1.5f;
    private static float level3coeff = 2;


    /**
     * Compute the score of the player depending on playerScore, nb players, iaPlayersScore and the game settings
     */
    public float calculateScore(ScoreCreator scoreCreator) {
        Log.i("Score", "Score to calculate with data : " + scoreCreator);

        // With the first sample below (player 15, IA 5 and 14, 3 players, level 0, defeat, 15 of
        // 99 points) the base is 1333.33 and the factor 0.379, giving about 505.
        float baseScore = getBaseScore(scoreCreator.playerScore, scoreCreator.nbPlayers, scoreCreator.iaPlayersScore);
        float factor = getScoreFactor(scoreCreator.level, scoreCreator.maxPoints, scoreCreator.maxPossiblePoints, scoreCreator.grosPectsMode, scoreCreator.kingMode, scoreCreator.victory);
        float score = baseScore * factor;

        Log.i("Score", "Calculated score : " + score + " with" +
                " baseScore : " + baseScore +
                ", factor : " + factor +
                ".");
        return score;
    }

    /**
     * Product of four independent coefficients: level, victory or defeat, bonus modes, and points
     * played out of the possible points scaled by 10. For level 3, victory, no modes and 15 of 99
     * this gives 2 × 2 × 1 × 1.515 ≈ 6.06.
     */
    private float getScoreFactor(int level, int maxPoints, int maxPossiblePoints, boolean grosPectsMode, boolean kingMode, boolean victory) {
        float score = 1;
        float levelCoeff = 0;
        float victoryStatusCoeff = 0;
        float bonusCoeff = 1;
        float pointsCoeff = 10;

        switch (level) {
            case 0:
                levelCoeff = level0coeff;
                break;
            case 1:
                levelCoeff = level1coeff;
                break;
            case 2:
                levelCoeff = level2coeff;
                break;
            case 3:
                levelCoeff = level3coeff;
                break;
            // Any level outside 0 to 3, negatives included, is scored like level 1.
            default:
                levelCoeff = level1coeff;
                break;
        }

        if (victory) {
            victoryStatusCoeff = victoryCoeff;
        } else {
            victoryStatusCoeff = defeatCoeff;
        }

        if (grosPectsMode) {
            bonusCoeff *= grosPectsModeCoeff;
        }
        if (kingMode) {
            bonusCoeff *= kingModeCoeff;
        }

        // maxPoints × 10 is computed in float, so this is not integer division; a
        // maxPossiblePoints of 0 yields Infinity, or NaN when maxPoints is also 0, rather than an
        // exception.
        pointsCoeff = maxPoints * pointsCoeff / maxPossiblePoints;
        score = score * levelCoeff * victoryStatusCoeff * bonusCoeff * pointsCoeff;

        Log.d("Score", "Coeff score : " + score + " calculated with" +
                " levelCoeff : " + levelCoeff +
                ", victoryStatusCoeff : " + victoryStatusCoeff +
                ", bonusCoeff : " + bonusCoeff +
                ", pointsCoeff : " + pointsCoeff +
                ".");

        return score;
    }

    /**
     * Measures how far the IA players' scores lie above the player's: their total plus a weighted
     * gap for each IA score above the player's, minus the player's score, all times 1000 and
     * divided by nbPlayers. When that sum does not exceed the player's score the base is 1.
     */
    private float getBaseScore(int playerScore, int nbPlayers, List<Integer> iaPlayersScore) {
        float score = 0;

        float iaPlayersScoreTotal = 0;
        float playerScoreDiff = 0;

        Log.d("Score", "IA score list before sorting : " + iaPlayersScore);
        // Ascending order makes the growing weight below fall on the largest IA scores; the sort
        // reorders the very list held by the ScoreCreator.
        Collections.sort(iaPlayersScore);
        Log.d("Score", "IA score list after sorting : " + iaPlayersScore);

        // each IA score above the player's weighs more than the previous one
        int scoreDiffCoeff = 0;
        // Player 10 against sorted IA scores 12 and 15: 12 adds (12 − 10) × 1 = 2 and 15 adds (15
        // − 10) × 2 = 10, so playerScoreDiff is 12 while the total is 27.
        for (int i = 0; i < iaPlayersScore.size(); i++) {
            Integer iaScore = iaPlayersScore.get(i);

            if (iaScore != null) {
                iaPlayersScoreTotal += iaScore;

                // IA scores equal to or below the player's count in the total but add no gap and
                // do not raise the weight.
                if (playerScore < iaScore) {
                    scoreDiffCoeff++;

                    playerScoreDiff += (float) (iaScore - playerScore) * scoreDiffCoeff;
                }
            }
        }

        Log.d("Score", "playerScoreDiff : " + playerScoreDiff);

        float iaPlayersScoreBase = iaPlayersScoreTotal * scoreCoeff;
        float playerScoreBase = playerScore * scoreCoeff;

        float playerScoreDiffBase = playerScoreDiff * scoreCoeff;

        // Continuing the example: 27000 + 12000 > 10000, so the base is (27000 + 12000 − 10000) /
        // 3 ≈ 9666.67.
        if (iaPlayersScoreBase + playerScoreDiffBase > playerScoreBase) {
            // nbPlayers is an int divided into a float, so 0 players gives Infinity rather than an
            // exception.
            score = (iaPlayersScoreBase + playerScoreDiffBase - playerScoreBase) / nbPlayers;
        } else {
            // Floor used when the player's score reaches the IA total plus the weighted gap; it
            // keeps the base positive.
            score = 1;
        }

        Log.d("Score", "Base score : " + score + " with" +
                " playerScore : " + playerScore + " and playerScoreBase : " + playerScoreBase +
                "\n and iaPlayersScoreTotal : " + iaPlayersScoreTotal + " and iaPlayersScoreBase : " + iaPlayersScoreBase +
                "\n and playerScoreDiff : " + playerScoreDiff + " and playerScoreDiffBase : " + playerScoreDiffBase +
                ".");

        return score;
    }

    /**
     * jeux de donnees d'exemple de scores locaux
     */
    public List<LocalScoreCreator> getLocalScoreCreatorSamples() {
        List<LocalScoreCreator> result = new ArrayList<>();

        result.addAll(getNewLocalScoreCreatorSamples());

        return result;
    }

    /**
     * Builds eight fixed samples by reassigning the same local variables before each
     * LocalScoreCreator; in every sample nbPlayers is the IA list size plus one, and the -1
     * defaults are overwritten before first use.
     */
    private List<LocalScoreCreator> getNewLocalScoreCreatorSamples() {
        List<LocalScoreCreator> result = new ArrayList<>();

        List<Integer> iaPlayersScore = new ArrayList<>();
        boolean victory = false;
        boolean grosPectsMode = false;
        boolean kingMode = false;
        int level = -1;
        int playerScore = -1;
        int nbPlayers = -1;
        int maxPointsPlayed = -1;
        int maxPossiblePoints = -1;

        LocalScoreCreator ls = null;
        String playerName = null;


        playerName = Assets.txt_name_ia2;

        maxPointsPlayed = 15;
        nbPlayers = 3;
        maxPossiblePoints = 99;
        playerScore = 15;


        grosPectsMode = false;
        kingMode = false;
        level = 0;
        victory = false;


        // A fresh list for each sample keeps any two samples from being handed the same list
        // object.
        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(5);
        iaPlayersScore.add(14);

        // Passes the same nine values in ScoreCreator's constructor order, preceded by the player
        // name, with maxPointsPlayed in the maxPoints slot.
        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



        playerName = Assets.txt_name_ia2;

        maxPointsPlayed = 15;
        nbPlayers = 5;
        maxPossiblePoints = 99;
        playerScore = 15;


        grosPectsMode = false;
        kingMode = false;
        level = 0;
        victory = false;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(5);
        iaPlayersScore.add(14);
        iaPlayersScore.add(13);
        iaPlayersScore.add(10);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



        playerName = Assets.txt_name_ia3;

        maxPointsPlayed = 15;
        nbPlayers = 3;
        maxPossiblePoints = 99;
        playerScore = 10;


        grosPectsMode = false;
        kingMode = false;
        level = 0;
        victory = true;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(12);
        iaPlayersScore.add(15);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



            playerName = Assets.txt_name_ia3;

            maxPointsPlayed = 15;
            nbPlayers = 4;
            maxPossiblePoints = 99;
            playerScore = 12;


            grosPectsMode = false;
            kingMode = false;
            level = 1;
            victory = true;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(13);
        iaPlayersScore.add(13);
        iaPlayersScore.add(15);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



        playerName = Assets.txt_name_ia1;

        maxPointsPlayed = 15;
        nbPlayers = 4;
        maxPossiblePoints = 99;
        playerScore = 10;


        grosPectsMode = false;
        kingMode = false;
        level = 1;
        victory = true;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(12);
        iaPlayersScore.add(13);
        iaPlayersScore.add(15);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



        playerName = Assets.txt_name_ia1;

        maxPointsPlayed = 15;
        nbPlayers = 5;
        maxPossiblePoints = 99;
        playerScore = 9;


        grosPectsMode = false;
        kingMode = false;
        level = 2;
        victory = true;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(10);
        iaPlayersScore.add(10);
        iaPlayersScore.add(13);
        iaPlayersScore.add(15);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



        playerName = Assets.txt_name_ia0;

        maxPointsPlayed = 15;
        nbPlayers = 4;
        maxPossiblePoints = 99;
        playerScore = 7;


        grosPectsMode = false;
        kingMode = false;
        level = 2;
        victory = true;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(12);
        iaPlayersScore.add(13);
        iaPlayersScore.add(15);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);



        playerName = Assets.txt_name_ia0;

        maxPointsPlayed = 15;
        nbPlayers = 5;
        maxPossiblePoints = 99;
        playerScore = 3;


        // The only sample with both modes on, so its factor carries a bonusCoeff of 2.34.
        grosPectsMode = true;
        kingMode = true;
        level = 2;
        victory = true;


        iaPlayersScore = new ArrayList<>();
        iaPlayersScore.add(13);
        iaPlayersScore.add(14);
        iaPlayersScore.add(14);
        iaPlayersScore.add(15);

        ls = new LocalScoreCreator( playerName, playerScore,nbPlayers, iaPlayersScore, level, maxPointsPlayed, maxPossiblePoints, grosPectsMode, kingMode, victory);
        result.add(ls);


        Log.d("Score", "Local score samples : " + result);

        return result;
    }

}
