/*
 * Drives a game the way a user does, through the activity that Host builds, and checks what each
 * action leads to. Each test taps points of the 480x800 logical screen and then polls with
 * Host.waitFor until a private field reaches the expected value. The helpers read the current
 * screen's cardGame and state fields by reflection. Before rewriting hands, tours or points, a
 * test pauses the activity controller, which stops the render loop, and it resumes the controller
 * afterwards. Host.stop after every test destroys the activity, so each test starts from a fresh
 * launch.
 */
package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.melnovio.djul.android.games.enculette.framework.Screen;
import com.melnovio.djul.android.games.enculette.game.beans.Card;
import com.melnovio.djul.android.games.enculette.game.beans.CardGame;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.Player;
import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreCreator;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreManagerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs inside a game, driven as a user does: new game from the main menu (tutorial off).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {

	/**
	 * The same point does two jobs. In BETTING a tap there opens the bet choices (the screen state
	 * moves to BETTING_CHOOSING). In PLAYING a tap there flips UIAssets' upDownHumanPlayingCards.
	 */
	private static final int BET_BUTTON_X = 440, BET_BUTTON_Y = 585;

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * The preferences are committed, not applied, before Host.start, so they are written before
	 * the activity is created. With the tutorial off, the tap at 240,180 leads straight to
	 * GameScreen rather than TutoScreen. Two opponents give the three players the first test
	 * asserts.
	 */
	private static EnculetteGame startGame(String maxPoints) {
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		prefs.putBoolean(Assets.TUTO_ON_KEY, false).putString("enculette_maxPoints_key", maxPoints)
				.putString("enculette_listNbOpponents_key", "2").commit();
		EnculetteGame game = Host.start();
		Host.tap(240, 180);
		Host.waitForScreen(GameScreen.class);
		return game;
	}

	/**
	 * This reads whichever screen is current, so it only finds a card game while a GameScreen is
	 * shown. A resumed game brings a new instance, so callers must read it again after a screen
	 * change.
	 */
	private static CardGame cardGame(EnculetteGame game) {
		return Host.field(game.getCurrentScreen(), "cardGame");
	}

	private static String screenState(EnculetteGame game) {
		// String.valueOf gives the enum constant's name, or "null" before the field is set, so the
		// comparisons with literals never throw.
		return String.valueOf(Host.<Object>field(game.getCurrentScreen(), "state"));
	}

	private static void waitForHuman(CardGame cardGame, PlayerStateEnum state) {
		// The condition is written as state.equals(...), so a human state that is still null just
		// keeps the wait going.
		Host.waitFor(() -> state.equals(cardGame.getHumanPlayer().state));
	}

	private static void tapBet(EnculetteGame game, int bet) {
		// Bet buttons sit in two rows of four. The column is bet % 4 at x = column*100+50, and the
		// row is y 535 for bets 0 to 3 and 635 from 4 up. For example, bet 5 is tapped at 150,635
		// and bet 2 at 250,535. The wait uses Integer.equals, so a still-null bet doesn't throw.
		Host.tap((bet % 4) * 100 + 50, bet < 4 ? 535 : 635);
		Host.waitFor(() -> Integer.valueOf(bet).equals(cardGame(game).getHumanPlayer().bet));
	}

	private static Card card(int value) {
		// A card with value 0 becomes a joker with a null value and choices 0 and 22. Any other
		// value becomes a regular card whose only choice is that value. The test later sees the
		// joker's value set to 22.
		return value == 0 ? new Card(null, new int[] {0, 22}, CardTypeEnum.JOKER) : new Card(value, new int[] {value}, CardTypeEnum.REGULAR);
	}

	@Test
	public void playsTheLastRoundsToTheEndScreenAndSavesTheScore() {
		// Five as the maximum lets the final tour be set up with everyone on 4 points.
		EnculetteGame game = startGame("5");
		CardGame cardGame = cardGame(game);
		assertEquals(3, cardGame.getPlayerList().size());
		waitForHuman(cardGame, PlayerStateEnum.BETTING);

		// Near the end: the 2-card tour before the last one, the human holding the joker and the 21.
		Host.controller().pause();
		cardGame.setGameTour(5);
		cardGame.setNbCardsPlayerDeal(2);
		cardGame.setNbCardsPlayerLeft(2);
		List<Player> players = cardGame.getPlayerList();
		Card joker = card(0);
		for (int i = 0; i < 3; i++) {
			players.get(i).cards.clear();
			// Player 0 is the one given the joker, so it is taken as the human. i = 1 gets cards 1
			// and 2, and i = 2 gets cards 3 and 4.
			players.get(i).cards.addAll(i == 0 ? Arrays.asList(joker, card(21)) : Arrays.asList(card(2 * i - 1), card(2 * i)));
			players.get(i).state = PlayerStateEnum.WAITING;
		}
		// The state is set last, after every hand is in place, so the resumed loop finds complete
		// hands.
		cardGame.setState(CardGameStateEnum.DEALED);
		Host.controller().resume();

		Player human = cardGame.getHumanPlayer();
		waitForHuman(cardGame, PlayerStateEnum.BETTING);
		// The wait covers the screen's own state as well as the player's, because taps are read by
		// the screen's state.
		Host.waitFor(() -> "BETTING".equals(screenState(game)));
		Host.tap(BET_BUTTON_X, BET_BUTTON_Y);
		Host.waitFor(() -> "BETTING_CHOOSING".equals(screenState(game)));
		// The first offered choice is used, so the test doesn't depend on which bets the rules
		// allow in this tour.
		int bet = human.bettingChoices.get(0);
		tapBet(game, bet);

		// The hand is laid out in one row; the up/down button moves it to the other.
		waitForHuman(cardGame, PlayerStateEnum.PLAYING);
		Host.waitFor(() -> "PLAYING".equals(screenState(game)));
		// down is the opposite of the current layout. After the flip, cards are tapped on the
		// lower row (y 650) when down and on the upper row (y 520) otherwise.
		boolean down = !Host.<Boolean>field(UIAssets.INSTANCE, "upDownHumanPlayingCards");
		Host.tap(BET_BUTTON_X, BET_BUTTON_Y);
		Host.waitFor(() -> Host.<Boolean>field(UIAssets.INSTANCE, "upDownHumanPlayingCards") == down);
		Host.tap(100, down ? 650 : 520);
		Host.waitFor(() -> "PLAYING_CHOOSING".equals(screenState(game)));
		// The wait after this tap proves it is the choice that gives the joker the value 22.
		Host.tap(290, 425);
		Host.waitFor(() -> Integer.valueOf(22).equals(joker.value));

		// After the first card is played, one card is left and the human must be playing again
		// before the second tap.
		Host.waitFor(() -> cardGame.getNbCardsPlayerLeft() == 1 && human.state == PlayerStateEnum.PLAYING);
		Host.waitFor(() -> "PLAYING".equals(screenState(game)));
		Host.tap(200, down ? 650 : 520);
		Host.waitFor(human.cards::isEmpty);

		// The one-card last tour: everyone one point from the maximum, so the game ends with it.
		Host.waitFor(() -> cardGame.getState() == CardGameStateEnum.BETTING_LAST && cardGame.isWaitingForHumanAction());
		// The human's points after this tour are expected to be the distance from the bet to 2.
		// For example, bet 0 gives 2 points and bet 3 gives 1.
		assertEquals(Math.abs(bet - 2), human.points);
		Host.controller().pause();
		for (Player player : players) {
			player.points = 4;
		}
		// A null value marks the joker, as built by card. When the human's playedCard is the
		// joker, it is swapped with player 1's, so the human holds a regular card for the last
		// tour.
		if (human.playedCard.value == null) {
			Card dealtJoker = human.playedCard;
			human.playedCard = players.get(1).playedCard;
			players.get(1).playedCard = dealtJoker;
		}
		Host.controller().resume();
		Host.waitFor(() -> "BETTING_CHOOSING_LAST".equals(screenState(game)));
		tapBet(game, human.bettingChoices.get(0));

		Host.waitFor(() -> "END".equals(screenState(game)));
		// Besides the FINISHED state, the saved score must be stored with the same id and the
		// human's name, and at least one player must have reached 5 points.
		assertEquals(CardGameStateEnum.FINISHED, cardGame.getState());
		LocalScore saved = cardGame.getLocalScore();
		assertNotNull(saved);
		List<LocalScore> scores = LocalScoreManagerImpl.getInstance().getLocalScores(game);
		assertTrue(scores.stream().anyMatch(s -> s.getId() == saved.getId() && human.name.equals(s.getPlayerName())));
		assertFalse(players.stream().allMatch(p -> p.points < 5));

		// The end screen draws the same picture frame after frame.
		Screen end = game.getCurrentScreen();
		// The render view is paused so the two present calls don't race the render loop. A copy is
		// kept because frame is the live buffer that the second present draws into.
		game.getRenderView().pause();
		Bitmap frame = Host.field(game.getRenderView(), "framebuffer");
		end.present(0);
		Bitmap first = frame.copy(frame.getConfig(), false);
		end.present(0);
		assertTrue(first.sameAs(frame));
		game.getRenderView().resume();

		// The end screen's return button starts a new game.
		Host.tap(400, 650);
		// Returning from the end screen must show a new GameScreen, not the end screen again.
		Host.waitFor(() -> game.getCurrentScreen() != end && game.getCurrentScreen() instanceof GameScreen);
	}

	@Test
	public void pauseButtonAndBackPauseReturnResumesAndHomeGoesToTheMainMenu() {
		// A maximum of 15 keeps the game in play for the whole test.
		EnculetteGame game = startGame("15");
		CardGame cardGame = cardGame(game);
		waitForHuman(cardGame, PlayerStateEnum.BETTING);
		// The tap pauses both the screen and the card game. The tap at 400,580 then brings both
		// back to BETTING.
		Host.tap(420, 25);
		Host.waitFor(() -> "PAUSED".equals(screenState(game)));
		assertEquals(CardGameStateEnum.PAUSED, cardGame.getState());
		Host.tap(400, 580);
		Host.waitFor(() -> "BETTING".equals(screenState(game)));
		assertEquals(CardGameStateEnum.BETTING, cardGame.getState());

		// The back key on a running game pauses it just as the pause button does.
		Host.key(KeyEvent.KEYCODE_BACK);
		Host.waitFor(() -> "PAUSED".equals(screenState(game)));
		Host.tap(400, 580);
		Host.waitFor(() -> "BETTING".equals(screenState(game)));

		// Leaving for the main menu must not finish the activity.
		Host.tap(60, 25);
		Host.waitForScreen(MainMenuScreen.class);
		assertFalse(game.isFinishing());
	}

	@Test
	public void resumeGameLoadsTheGameLeftForTheMainMenu() {
		EnculetteGame game = startGame("15");
		CardGame left = cardGame(game);
		waitForHuman(left, PlayerStateEnum.BETTING);
		// The hand is copied so the later comparison is against the cards held when the game was
		// left.
		List<Card> hand = new ArrayList<>(left.getHumanPlayer().cards);
		int dealer = left.getDealer();
		Host.tap(60, 25);
		Host.waitForScreen(MainMenuScreen.class);

		// This tap opens a GameScreen with a different CardGame instance, the game saved when the
		// player left. It opens paused, and 400,580 resumes it.
		Host.tap(240, 300);
		Host.waitForScreen(GameScreen.class);
		CardGame resumed = cardGame(game);
		assertNotSame(left, resumed);
		Host.waitFor(() -> "PAUSED".equals(screenState(game)));
		Host.tap(400, 580);
		Host.waitFor(() -> "BETTING".equals(screenState(game)));
		assertEquals(hand, resumed.getHumanPlayer().cards);
		assertEquals(dealer, resumed.getDealer());
	}

	@Test
	public void musicAndSoundButtonsSwitchThePreferencesAndTheMusic() {
		EnculetteGame game = startGame("15");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		// The music must be playing before the first toggle, so the first tap is known to turn it
		// off.
		Host.waitFor(Assets.main_theme::isPlaying);
		Host.tap(300, 25);
		// The default passed is the opposite of the value awaited, so the wait only passes once
		// the key has actually been written.
		Host.waitFor(() -> !prefs.getBoolean("enculette_music_key", true));
		assertFalse(Settings.musicEnabled);
		assertFalse(Assets.main_theme.isPlaying());
		Host.tap(300, 25);
		Host.waitFor(() -> prefs.getBoolean("enculette_music_key", false));
		assertTrue(Settings.musicEnabled);
		assertTrue(Assets.main_theme.isPlaying());

		Host.tap(180, 25);
		Host.waitFor(() -> !prefs.getBoolean("enculette_sound_key", true));
		assertFalse(Settings.soundEnabled);
	}

	@Test
	public void highScoresShowTheSavedScoresBestFirstAndReturnToTheMainMenu() {
		EnculetteGame game = Host.start();
		// A score is saved before the screen opens, and the test expects it to fill the first of
		// the eight rows.
		LocalScore best = LocalScoreManagerImpl.getInstance().saveScore(game,
				new LocalScoreCreator("Best", 0, 5, new ArrayList<>(Arrays.asList(90, 99, 95, 99)), 3, 99, 99, true, true, true));
		Host.tap(240, 560);
		Host.waitForScreen(HighScoresScreen.class);
		List<UIElement> rows = Host.field(UIAssets.INSTANCE, "HIGHSCORE_SCORES");
		assertEquals(8, rows.size());
		assertEquals(best.getHighscoreDisplay(), Host.field(rows.get(0), "text"));
		// Each adjacent pair of rows must be in non-increasing score order.
		for (int i = 1; i < rows.size(); i++) {
			assertTrue(score(rows.get(i - 1)) >= score(rows.get(i)));
		}
		Host.tap(410, 690);
		Host.waitForScreen(MainMenuScreen.class);

		Host.tap(240, 560);
		Host.waitForScreen(HighScoresScreen.class);
		// The back key on the high scores screen also leads back to the main menu.
		Host.key(KeyEvent.KEYCODE_BACK);
		Host.waitForScreen(MainMenuScreen.class);
	}

	private static int score(UIElement row) {
		String text = Host.field(row, "text");
		// The score is taken as the number after the row text's last space. For example, a text
		// ending in " 42" gives 42.
		return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
	}
}
