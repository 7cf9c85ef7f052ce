package com.melnovio.djul.android.games.enculette.game.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The final score: a base from the AIs' points and how far each is ahead of the player, split by
 * the players, times the level, victory, mode and points-played coefficients.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {

	private static float score(int player, int nbPlayers, int level, int maxPoints, int maxPossible, boolean grosPects, boolean king,
			boolean victory, Integer... ias) {
		return ScoreManager.INSTANCE.calculateScore(
				new ScoreCreator(player, nbPlayers, new ArrayList<>(Arrays.asList(ias)), level, maxPoints, maxPossible, grosPects, king, victory));
	}

	@Test
	public void aDefeatAtEasyLevelWeighsTheAIsAheadOfThePlayerByTheirOrder() {
		// IAs 12 and 15 ahead of 10: 2 * 1 + 5 * 2 = 12; (27 + 12 - 10) * 1000 / 3 players.
		float base = 29000f / 3;
		assertEquals(base * 0.5f * 0.5f * (15 * 10f / 99), score(10, 3, 0, 15, 99, false, false, false, 15, 12), 0.01f);
	}

	@Test
	public void aVictoryAtTheHardestLevelInBothModesMultipliesAllBonuses() {
		// 13, 14, 14, 15 ahead of 3: 10 * 1 + 11 * 2 + 11 * 3 + 12 * 4 = 113; (56 + 113 - 3) * 1000 / 5.
		assertEquals(33200f * 2 * 2 * 1.3f * 1.8f * 10, score(3, 5, 3, 99, 99, true, true, true, 14, 15, 13, 14), 1f);
		assertEquals(33200f * 1.5f * 2 * 1.3f * 10, score(3, 5, 2, 99, 99, true, false, true, 14, 15, 13, 14), 1f);
	}

	@Test
	public void aPlayerAheadOfTheAIsKeepsABaseOfOneAndAnUnknownLevelCountsAsNormal() {
		assertEquals(1f * 1 * 2 * (50 * 10f / 100), score(20, 3, 7, 50, 100, false, false, true, 5, 6), 0.0001f);
	}
}
