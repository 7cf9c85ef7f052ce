/*
 * Plays a new game until a trick has started, sets some state to edge values, pauses it, saves it
 * through CardGameFactory, loads the last saved game back and compares the two. describe turns a
 * game's state, rules, played cards and every player's fields and cards into one string, so any
 * field lost or changed by the round trip shows up as a string difference. The loaded game must
 * also resume to PLAYING.
 */
package com.melnovio.djul.android.games.enculette.game.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import com.melnovio.djul.android.games.enculette.game.Settings;
import com.melnovio.djul.android.games.enculette.game.beans.Card;
import com.melnovio.djul.android.games.enculette.game.beans.CardGame;
import com.melnovio.djul.android.games.enculette.game.beans.CardGameFactory;
import com.melnovio.djul.android.games.enculette.game.beans.GameRules;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.Player;
import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A game saved mid-round to SQLite and loaded back through the factory, as GameScreen does.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveGameRoundTripTest {

	private static String describe(CardGame game) {
		StringBuilder text = new StringBuilder();
		GameRules rules = game.getGameRules();
		// The local score enters only by its id, null when the game has none, so a missing score
		// and a saved one stay distinct.
		text.append(Arrays.asList(game.getState(), game.getPreviousState(), game.getGameTour(), game.isHasALoser(), game.getDealer(),
				game.getBettingPlayer(), game.getPlayingPlayer(), game.getFirstPlayerToPlay(), game.getNbCardsPlayerDeal(),
				game.getNbCardsPlayerLeft(), game.getMaxPlayedCardValue(), game.getGotPlayer(), game.getTotalBet(),
				rules.nbIAPlayers, rules.nbPlayers, rules.maxPoints, rules.IALevel, rules.grosPectsMode, rules.kingMode, rules.iAKingId,
				game.getLocalScore() == null ? null : game.getLocalScore().getId()));
		describe(text, game.getPlayedCards());
		for (Player p : game.getPlayerList()) {
			text.append('\n').append(Arrays.asList(p.type, p.name, p.points, p.state, p.bet, p.got, p.bettingChoices));
			describe(text, p.cards);
			// playedCard is wrapped in a one-element list, so a player with nothing on the table
			// prints " -" instead of being skipped.
			describe(text, Arrays.asList(p.playedCard));
		}
		return text.toString();
	}

	private static void describe(StringBuilder text, List<Card> cards) {
		for (Card c : cards) {
			// A card prints type, value and possible values, so a null value still shows in the
			// text.
			text.append(c == null ? " -" : " " + c.cardType + c.value + Arrays.toString(c.possibleValues));
		}
	}

	@Test
	public void aGamePausedMidRoundLoadsBackEqual() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Settings.humanName = "Me";
		CardGame game = (CardGame) CardGameFactory.getInstance().getNewCardGame(new GameRules(3, 21, 2, false, true, 2), context);
		// tickTime is private, so it is reached by reflection and set to 10 before each
		// updateCardGame call, letting the loop advance the game without real time passing.
		Field tickTime = CardGame.class.getDeclaredField("tickTime");
		tickTime.setAccessible(true);
		// Deal and bet, the human betting 1, until the first card of a trick is on the table.
		while (game.getPlayedCards().isEmpty() || game.getState() != CardGameStateEnum.PLAYING) {
			if (game.getHumanPlayer().state == PlayerStateEnum.BETTING) {
				game.bet(game.getHumanPlayer().bettingChoices.get(1));
			} else if (game.getHumanPlayer().state == PlayerStateEnum.PLAYING) {
				// The human's first card is played whenever it is the human's turn, so the loop
				// never waits on the human.
				game.playCard(game.getHumanPlayer().cards.get(0), false);
			}
			tickTime.setFloat(game, 10f);
			game.updateCardGame();
		}
		Player human = game.getHumanPlayer();
		// Edge values that must survive the save: changed points, a joker valued 22, a joker with
		// a null value and a null got.
		human.points = 7;
		human.cards.set(0, new Card(22, new int[] {0, 22}, CardTypeEnum.JOKER));
		game.getPlayerList().get(3).cards.set(0, new Card(null, new int[] {0, 22}, CardTypeEnum.JOKER));
		game.getPlayerList().get(2).got = null;
		// A saved score is linked so its id goes through the save and load as well.
		game.setLocalScore(LocalScoreManagerImpl.getInstance().saveScore(context,
				new LocalScoreCreator("Me", 3, 4, new ArrayList<>(Arrays.asList(5, 9, 12)), 2, 21, 99, true, true, false)));
		// Paused before describing, so the saved text already holds the paused state and the
		// previous state the load must restore.
		game.pauseGame();
		String saved = describe(game);

		CardGameFactory.getInstance().saveCardGame(game, context);
		CardGame loaded = (CardGame) CardGameFactory.getInstance().loadLastGame(context);

		// A different object with the same description shows the game was rebuilt from storage.
		assertNotSame(game, loaded);
		assertEquals(saved, describe(loaded));
		LocalScore score = loaded.getLocalScore();
		assertEquals(game.getLocalScore().getPlayerScore(), score.getPlayerScore());
		// Resuming takes the loaded game out of the pause back to PLAYING, the state it had before
		// pauseGame.
		loaded.resumeGame();
		assertEquals(CardGameStateEnum.PLAYING, loaded.getState());
	}
}
