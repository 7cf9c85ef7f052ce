/*
 * Checks that scores saved to the SQLite store behind LocalScoreManagerImpl come back in the high
 * scores screen's order, and that the store is cut down once it grows past its maximum. save gives
 * every score the same three players and AI points, so only points, level and points played change
 * the score. highScores sorts ascending and then reverses, giving best first.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnovio.djul.android.games.enculette.game.Assets;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Saved scores in SQLite, ordered as the high scores screen orders them (best first), and cut down
 * to the best ones once there are too many.
 */
@RunWith(RobolectricTestRunner.class)
public class HighScoresOrderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private LocalScore save(String name, int points, int level, int maxPoints) {
		return LocalScoreManagerImpl.getInstance().saveScore(context,
				new LocalScoreCreator(name, points, 3, new ArrayList<>(Arrays.asList(12, 15)), level, maxPoints, 99, false, false, true));
	}

	/** Best first, as HighScoresScreen sorts them. */
	private List<LocalScore> highScores() {
		List<LocalScore> scores = LocalScoreManagerImpl.getInstance().getLocalScores(context);
		Collections.sort(scores);
		// Reversing the ascending order puts the best first, and equal scores come out in the
		// reverse of their natural order.
		Collections.reverse(scores);
		return scores;
	}

	@Test
	public void pastFifteenScoresOnlyTheTenBestAreKeptBeforeTheNewOne() {
		// A fresh database holds the 8 sample scores.
		assertEquals(8, highScores().size());
		// Eight saves with points 0, 3, ..., 21 on top of the eight samples make 16 rows, which
		// the next assertion expects to equal nbMaxLocalScores + 1.
		for (int points = 0; points < 8; points++) {
			save("P" + points, points * 3, 1, 15);
		}
		List<LocalScore> before = highScores();
		assertEquals(Assets.nbMaxLocalScores + 1, before.size());
		for (int i = 1; i < before.size(); i++) {
			assertTrue(before.get(i - 1).getPlayerScore() > before.get(i).getPlayerScore());
		}

		// Saved while the store is over its maximum, so only the best
		// nbMaxLocalScoresAfterTruncate of before stay beside the new score; ids are compared
		// sorted because the new score's rank does not matter here.
		LocalScore last = save("Last", 30, 1, 15);
		List<Long> kept = before.subList(0, Assets.nbMaxLocalScoresAfterTruncate).stream().map(LocalScore::getId).collect(Collectors.toList());
		kept.add(last.getId());
		List<Long> after = highScores().stream().map(LocalScore::getId).sorted().collect(Collectors.toList());
		Collections.sort(kept);
		assertEquals(kept, after);
	}

	@Test
	public void onEqualScoresTheHigherLevelComesFirstThenTheOlderScore() {
		// Level 0 weighs half of level 1: twice the points played give the same score.
		LocalScore easy = save("Ann", 2, 0, 30);
		LocalScore normal = save("Ann", 2, 1, 15);
		// A second identical save makes a tie on level too, so the earlier one, normal, must come
		// first.
		LocalScore again = save("Ann", 2, 1, 15);
		assertEquals(easy.getPlayerScore(), normal.getPlayerScore());
		List<Long> order = highScores().stream().filter(s -> s.getPlayerScore() == easy.getPlayerScore()).map(LocalScore::getId)
				.collect(Collectors.toList());
		assertEquals(Arrays.asList(normal.getId(), again.getId(), easy.getId()), order);
	}
}
