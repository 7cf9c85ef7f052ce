/*
 * Plays whole games, and set-up positions, of the card game under Robolectric, and checks the
 * rules from outside. The checks cover deal sizes, allowed bets, trick winners, points per round,
 * dealer rotation, ranks, the king and gros pects modes, card equality and draw probabilities.
 * playToTheLastRound drives updateCardGame in a loop: it inspects the state before each update and
 * acts for the human when the human must bet or play. finish runs the last update and checks the
 * saved score. skipPacing runs before each update so the AI does not wait for real time.
 */
package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melnovio.djul.android.games.enculette.game.beans.Card;
import com.melnovio.djul.android.games.enculette.game.beans.CardGame;
import com.melnovio.djul.android.games.enculette.game.beans.CardGameFactory;
import com.melnovio.djul.android.games.enculette.game.beans.GameRules;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.Player;
import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;
import com.melnovio.djul.android.games.enculette.game.manager.EnculetteMath;
import com.melnovio.djul.android.games.enculette.game.manager.ScoreCreator;
import com.melnovio.djul.android.games.enculette.game.manager.ScoreManager;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Whole games played through CardGame on the test thread, the human betting and playing through
 * its public methods; the AI's real-time pacing is skipped by setting its elapsed time.
 */
@RunWith(RobolectricTestRunner.class)
public class CardGameRulesTest {

	/**
	 * Cards in the deck; the deal size per player is derived from it in playToTheLastRound.
	 */
	private static final int DECK_SIZE = 22;

	/**
	 * Kept per test instance: the rounds scored, and the tours that wrapped back to tour 0.
	 */
	private int rounds, lastTours;

	private static void skipPacing(CardGame game) throws ReflectiveOperationException {
		// tickTime is private in CardGame, hence the reflection; the value 10 is the elapsed time
		// set so the next update does not wait.
		Field tickTime = CardGame.class.getDeclaredField("tickTime");
		tickTime.setAccessible(true);
		tickTime.setFloat(game, 10f);
	}

	/**
	 * Plays until FINISHING (the score not saved yet), checking the deal, bet, trick and point
	 * rules on the way.
	 */
	private CardGame playToTheLastRound(GameRules rules) throws ReflectiveOperationException {
		Settings.humanName = "Me";
		CardGame game = (CardGame) CardGameFactory.getInstance().getNewCardGame(rules, RuntimeEnvironment.getApplication());
		List<Player> players = game.getPlayerList();
		int n = players.size();
		// The step limit turns a game that never ends into a failure instead of a hang.
		for (int steps = 0; game.getState() != CardGameStateEnum.FINISHING; steps++) {
			assertTrue("game did not end", steps < 100000);
			CardGameStateEnum state = game.getState();
			Player human = game.getHumanPlayer();
			int dealer = game.getDealer();
			List<Integer> expectedPoints = null;
			if (state == CardGameStateEnum.DEALED) {
				// Each tour deals (22 - tour * n) / n cards: with 4 players, tour 0 gives 22/4 =
				// 5, tour 1 gives 18/4 = 4, and so on down to 1.
				assertEquals((DECK_SIZE - game.getGameTour() * n) / n, game.getNbCardsPlayerDeal());
				Set<String> dealt = new HashSet<>();
				for (Player p : players) {
					assertEquals(game.getNbCardsPlayerDeal(), p.cards.size());
					// Cards are keyed by type and value; a set size of n times the hand size shows
					// that no card was dealt twice.
					p.cards.forEach(c -> dealt.add(c.cardType + "" + c.value));
				}
				assertEquals(n * game.getNbCardsPlayerDeal(), dealt.size());
			} else if (game.getPlayerBetting() != null && game.getPlayerList().get(game.getPlayerBetting()).state == PlayerStateEnum.BETTING) {
				List<Integer> allowed = new ArrayList<>();
				for (int bet = 0; bet <= game.getNbCardsPlayerDeal(); bet++) {
					// The dealer bets last and may not bring the total to the number of cards
					// dealt: with 5 cards and 3 already bet, a bet of 2 is removed.
					if (game.getPlayerBetting() != dealer || game.getTotalBet() + bet != game.getNbCardsPlayerDeal()) {
						allowed.add(bet);
					}
				}
				assertEquals(allowed, players.get(game.getPlayerBetting()).bettingChoices);
				if (human.state == PlayerStateEnum.BETTING) {
					// The human always bets the highest allowed value.
					game.bet(allowed.get(allowed.size() - 1));
				}
			} else if (state == CardGameStateEnum.BET || state == CardGameStateEnum.BET_LAST) {
				// Once bets are in, the recorded total equals their sum and never equals the cards
				// dealt.
				assertEquals(players.stream().mapToInt(p -> p.bet).sum(), game.getTotalBet());
				assertNotEquals(game.getNbCardsPlayerDeal(), game.getTotalBet());
			} else if (human.state == PlayerStateEnum.PLAYING && state == CardGameStateEnum.PLAYING) {
				Card card = human.cards.get(0);
				game.playCard(card, false);
				// A card with a null value, such as a joker, is not played until a value is
				// chosen: the human stays PLAYING, and choosing 22 completes the play.
				if (card.value == null) {
					assertEquals(PlayerStateEnum.PLAYING, human.state);
					card.value = 22;
					game.playCard(card, false);
				}
				assertEquals(PlayerStateEnum.PLAYED, human.state);
			} else if (human.state == PlayerStateEnum.PLAYING && state == CardGameStateEnum.PLAYING_LAST && human.playedCard.value == null) {
				// In the last trick the human's card may still lack a value; 0 is chosen and the
				// card is played again with the second argument true.
				human.playedCard.value = 0;
				game.playCard(human.playedCard, true);
			} else if (state == CardGameStateEnum.PLAYED || state == CardGameStateEnum.PLAYED_LAST) {
				// The highest card takes the trick; the round is scored after its last trick.
				int best = 0;
				for (int i = 1; i < n; i++) {
					// Ties keep the earlier seat, since the comparison is strict.
					best = players.get(i).playedCard.value > players.get(best).playedCard.value ? i : best;
				}
				assertEquals(best, game.getGotPlayer());
				for (Player p : players) {
					// After an ordinary trick each hand is one card shorter than the count left
					// before it; after the last trick every hand is empty.
					assertEquals(state == CardGameStateEnum.PLAYED ? game.getNbCardsPlayerLeft() - 1 : 0, p.cards.size());
				}
				if (game.getNbCardsPlayerLeft() == 1) {
					expectedPoints = new ArrayList<>();
					for (int i = 0; i < n; i++) {
						Player p = players.get(i);
						// A player's points grow by the gap between bet and tricks taken, with
						// this trick counted for its winner: bet 2, got 0 so far, winning now
						// gives |2 - 0 - 1| = 1.
						expectedPoints.add(p.points + Math.abs(p.bet - p.got - (i == best ? 1 : 0)));
					}
				}
			}
			skipPacing(game);
			game.updateCardGame();
			if (expectedPoints != null) {
				rounds++;
				assertEquals(expectedPoints, players.stream().map(p -> p.points).collect(Collectors.toList()));
			}
			// A last trick followed by a new deal ends a cycle of tours: the dealer moves one seat
			// on, wrapping at n, and the tour count restarts at 0.
			if (state == CardGameStateEnum.PLAYED_LAST && game.getState() == CardGameStateEnum.DEALING) {
				lastTours++;
				assertEquals((dealer + 1) % n, game.getDealer());
				assertEquals(0, game.getGameTour());
			}
		}
		// The loop stops at FINISHING, which must come from some player reaching the maximum.
		assertTrue(players.stream().anyMatch(p -> p.points >= rules.maxPoints));
		return game;
	}

	private static LocalScore finish(CardGame game) throws ReflectiveOperationException {
		skipPacing(game);
		// One update moves FINISHING to FINISHED and saves the score; any further update returns
		// false.
		game.updateCardGame();
		assertEquals(CardGameStateEnum.FINISHED, game.getState());
		assertFalse(game.updateCardGame());
		LocalScore score = game.getLocalScore();
		assertNotNull(score);
		// The score is found by id in the local store, which shows it was saved.
		assertTrue(LocalScoreManagerImpl.getInstance().getLocalScores(RuntimeEnvironment.getApplication()).stream()
				.anyMatch(s -> s.getId() == score.getId()));
		return score;
	}

	@Test
	public void aGameAgainstThreeAIsRunsItsToursToTheMaximumAndSavesTheScore() throws Exception {
		// 16 points cannot be reached in the 5 + 4 + 3 + 2 + 1 cards of one cycle of tours.
		GameRules rules = new GameRules(3, 16, 1, false, false);
		CardGame game = playToTheLastRound(rules);
		// At least five scored rounds and at least one full cycle of tours.
		assertTrue(rounds >= 5 && lastTours >= 1);
		LocalScore score = finish(game);

		// Rank 0 has the fewest points; on equal points the human comes before the AIs.
		Player human = game.getHumanPlayer();
		List<Integer> iaPoints = game.getIAPlayerList().stream().map(p -> p.points).collect(Collectors.toList());
		// The human's rank is the number of AIs with strictly fewer points, so at this level ties
		// rank the human first.
		assertEquals(iaPoints.stream().filter(p -> p < human.points).count(), human.rank);
		boolean victory = human.rank == 0;
		assertEquals(victory, score.isVictory());
		assertEquals("Me", score.getPlayerName());
		// The expected score is recomputed through ScoreManager from the same inputs, with the
		// arguments as passed, and rounded as the stored score is.
		float expected = ScoreManager.INSTANCE.calculateScore(new ScoreCreator(human.points, 4, iaPoints, 1, 16, 99, false, false, victory));
		assertEquals(Math.round(expected), score.getPlayerScore());
	}

	@Test
	public void inKingModeTheHumanWinsOnlyIfTheKingReachesTheMaximum() throws Exception {
		// Two AIs, a maximum of 6, level 1, king mode on.
		GameRules rules = new GameRules(2, 6, 1, false, true, 1);
		CardGame game = playToTheLastRound(rules);
		List<Player> ias = game.getIAPlayerList();
		// The second AI is the king.
		assertEquals(Assets.txt_name_iaKing, ias.get(1).name);

		// First place with the other AI, not the king, at the maximum is a defeat.
		game.getHumanPlayer().points = 0;
		// Points are overwritten before the final update so the outcome is fixed: the human is
		// first with 0, but only the non-king AI has reached 6.
		ias.get(0).points = 6;
		ias.get(1).points = 5;
		LocalScore score = finish(game);
		assertEquals(0, game.getHumanPlayer().rank);
		assertFalse(score.isVictory());
		assertTrue(score.isKingMode());
	}

	@Test
	public void ranksGoFromTheFewestPointsAndOnEqualPointsTheLevelPutsTheHumanFirstOrLast() {
		// The same points are used at levels 1 and 2; only the tie between seat 0, the human, and
		// seat 1 is ordered differently.
		for (int level = 1; level <= 2; level++) {
			CardGame game = (CardGame) CardGameFactory.getInstance().getNewCardGame(new GameRules(3, 15, level, false, false), RuntimeEnvironment.getApplication());
			int[] points = {3, 3, 1, 5};
			for (int i = 0; i < 4; i++) {
				game.getPlayerList().get(i).points = points[i];
			}
			List<Integer> ranks = game.getUpToDatePlayerList().stream().map(p -> p.rank).collect(Collectors.toList());
			// Points 3, 3, 1, 5: the 1 gets rank 0 and the 5 gets rank 3; the tied human gets rank
			// 1 at level 1 and rank 2 at level 2.
			assertEquals(level < 2 ? Arrays.asList(1, 2, 0, 3) : Arrays.asList(2, 1, 0, 3), ranks);
		}
	}

	@Test
	public void inGrosPectsModeAnAIHoldingTheJokerTakesTheHumansTwentyOne() throws Exception {
		Settings.humanName = "Me";
		CardGame game = (CardGame) CardGameFactory.getInstance().getNewCardGame(new GameRules(2, 15, 0, true, false), RuntimeEnvironment.getApplication());
		List<Player> players = game.getPlayerList();
		// Seat 0, the human, holds 21 and 5; seat 1 holds the joker, with no value and choices 0
		// or 22, and the 1; seat 2 holds 2 and 3.
		int[][] hands = {{21, 5}, {0, 1}, {2, 3}};
		int[] bets = {1, 1, 0};
		for (int i = 0; i < 3; i++) {
			for (int value : hands[i]) {
				players.get(i).cards.add(value == 0 ? new Card(null, new int[] {0, 22}, CardTypeEnum.JOKER) : new Card(value, new int[] {value}, CardTypeEnum.REGULAR));
			}
			players.get(i).bet = bets[i];
			players.get(i).got = 0;
		}
		// The dealer is the last seat, so the human leads the first trick.
		game.setDealer(2);
		game.setNbCardsPlayerDeal(2);
		game.setNbCardsPlayerLeft(2);
		game.setTotalBet(2);
		// Starting from BET with the hands and bets set above skips dealing and betting.
		game.setState(CardGameStateEnum.BET);
		skipPacing(game);
		game.updateCardGame();
		// The human leads 21; the loop then lets the AIs play until the trick is complete.
		game.playCard(game.getHumanPlayer().cards.get(0), false);
		while (game.getState() == CardGameStateEnum.PLAYING) {
			skipPacing(game);
			game.updateCardGame();
		}
		assertEquals(CardTypeEnum.JOKER, players.get(1).playedCard.cardType);
		// Against 21 the AI gives its joker 22, the higher choice, so seat 1 takes the trick.
		assertEquals(Integer.valueOf(22), players.get(1).playedCard.value);
		assertEquals(1, game.getGotPlayer());
	}

	/** Two jokers compare and hash as equal, as two regular cards of one value hash alike. */
	@Test
	public void equalCardsCompareAsEqualAndHashAlike() {
		Card joker = new Card(null, new int[] {0, 22}, CardTypeEnum.JOKER);
		Card other = new Card(22, new int[] {0, 22}, CardTypeEnum.JOKER);
		// compareTo treats a joker with no value and a joker valued 22 as equal, in both
		// directions.
		assertEquals(0, joker.compareTo(other));
		assertEquals(0, other.compareTo(joker));
		Set<Card> cards = new HashSet<>(Arrays.asList(joker, other, new Card(7, new int[] {7}, CardTypeEnum.REGULAR),
				new Card(7, new int[] {7}, CardTypeEnum.REGULAR)));
		// Four cards, two distinct: the two jokers and the two 7s each collapse to one.
		assertEquals(2, cards.size());
	}

	/** Drawing more marked cards than exist, or more cards than the stock holds, cannot happen. */
	@Test
	public void impossibleDrawsHaveProbabilityZero() {
		// With a stock of 4 holding 1 marked card, drawing 2 gets it with probability
		// C(3,1)/C(4,2) = 3/6 = 0.5.
		assertEquals(0.5, EnculetteMath.draw(4, 1, 2, 1), 1e-9);
		assertEquals(0, EnculetteMath.draw(4, 1, 2, 2), 0);
		assertEquals(0, EnculetteMath.draw(4, 1, 5, 1), 0);
	}
}
