/*
 * Checks the jobs that depend on connectivity: market and other-game links, Facebook login and
 * logout, score sharing, and banner ads, each first with a connection and then without.
 * Connectivity is set on the activity's ConnectivityManager shadow after start. Results are read
 * from started intents, toasts, the activity's private preferences and the FacebookStandIn and
 * AdViewStandIn log tags. The ad throttle is driven by writing the private timeAtLastAdRequest
 * field, and the Facebook graph URL is redirected to a temporary folder and restored after each
 * test.
 */
package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.android.AsyncFacebookRunner;
import com.melnovio.djul.android.games.enculette.game.beans.CardGame;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerGenderEnum;
import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs that need the network or the stand-in services: market links, Facebook, ads; then
 * their rules: no connection, session branches, the ad throttle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineServicesTest {

	/**
	 * The temporary folder serves as the root that the graph URL is pointed at in the login test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The static value is captured when each test instance is built, so tearDown can restore it
	 * and later tests don't inherit a redirected URL.
	 */
	private final String graphUrl = Assets.txt_fb_url_graph;

	@After
	public void tearDown() {
		Host.stop();
		Assets.txt_fb_url_graph = graphUrl;
	}

	@Test
	public void linkAndCommentButtonsOpenTheMarketWhenOnline() {
		// With the tutorial off, pausedGame's tap at 240,180 reaches GameScreen directly.
		tutorialOff();
		EnculetteGame game = Host.start();
		online(game, true);
		// The taps open, in turn, the other game's link from the main menu, the market from the
		// high scores screen, the pause menu and the end screen. Each is checked by the intent it
		// starts.
		Host.tap(240, 660);
		assertView(game, Assets.txt_url_linkToAnotherGame);

		Host.tap(240, 540);
		Host.waitForScreen(HighScoresScreen.class);
		Host.tap(180, 680);
		assertView(game, Assets.txt_url_market_final);
		Host.key(KeyEvent.KEYCODE_BACK);
		Host.waitForScreen(MainMenuScreen.class);

		GameScreen screen = pausedGame(game);
		Host.tap(180, 560);
		assertView(game, Assets.txt_url_market_final);

		finish(screen);
		Host.tap(180, 620);
		assertView(game, Assets.txt_url_market_final);
	}

	@Test
	public void facebookLoginCopiesTheProfileAndLogoutDropsTheToken() throws Exception {
		// fb_login.png is copied under a folder named 1000 in the temporary root, and the graph
		// URL becomes that root's file URI. Requests built on that URL then read files from here.
		File picture = new File(folder.newFolder("1000"), "picture");
		Files.copy(new File("src/main/assets/fb_login.png").toPath(), picture.toPath());
		Assets.txt_fb_url_graph = folder.getRoot().toURI().toString();
		defaults().edit().putString(Assets.HUMAN_CHARACTER_TYPE_KEY, "FB").commit();
		EnculetteGame game = Host.start();
		online(game, true);
		// The picture is cleared so the wait only passes on a fresh load.
		Assets.player_Facebook = null;
		Host.tap(420, 40);
		Host.waitFor(() -> Assets.player_Facebook != null);
		assertEquals(100, Assets.player_Facebook.getWidth());
		assertEquals("Local Player", Settings.humanName);
		assertEquals(PlayerGenderEnum.FEMALE, Settings.humanPlayerGender);
		assertEquals("Local Player", defaults().getString(Assets.HUMAN_NAME_KEY, null));
		assertEquals("FEMALE", defaults().getString(Assets.HUMAN_GENDER_KEY, null));
		SharedPreferences session = game.getPreferences(Context.MODE_PRIVATE);
		// The token is kept in the activity's private preferences, with an expiry later than now.
		assertEquals(game.fb.getAccessToken(), session.getString("access_token", null));
		assertTrue(session.getLong("access_expires", 0) > System.currentTimeMillis());

		Host.tap(420, 80);
		Host.waitFor(() -> !session.contains("access_token"));
		// A default of -1 proves that 0 is actually stored after logout.
		assertEquals(0, session.getLong("access_expires", -1));
		assertFalse(game.isFbSessionValid());
	}

	@Test
	public void finalScoreIsSharedFromTheEndScreenWithTheSavedSession() {
		tutorialOff();
		// Activity.getPreferences uses a file named after the activity class, so this token
		// written under "EnculetteGame" is what the game finds on start. It expires one hour
		// (3600000 ms) from now.
		RuntimeEnvironment.getApplication().getSharedPreferences("EnculetteGame", Context.MODE_PRIVATE).edit()
				.putString("access_token", "saved").putLong("access_expires", System.currentTimeMillis() + 3600000)
				.commit();
		EnculetteGame game = Host.start();
		online(game, true);
		assertEquals("saved", game.fb.getAccessToken());
		Host.waitFor(() -> "Local Player".equals(Settings.humanName));
		Host.tap(240, 180);
		Host.waitForScreen(GameScreen.class);
		finish((GameScreen) game.getCurrentScreen());
		// Sharing from the end screen is proven by a FacebookStandIn log line whose description
		// starts with the human's name.
		Host.tap(400, 570);
		Host.waitFor(() -> !ShadowLog.getLogsForTag("FacebookStandIn").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("FacebookStandIn").get(0).msg.contains("description=Local Player got "));
	}

	@Test
	public void bannerOnCreateAndNewAdsFromThePauseMenuAndTheReplayButton() throws Exception {
		tutorialOff();
		EnculetteGame game = Host.start();
		assertTrue(ads().get(0).startsWith("Ad 1 loaded"));
		// The banner shows in the window's view tree with the text of the first load.
		assertFalse(find(game.getWindow().getDecorView(), "Ad 1").isEmpty());

		GameScreen screen = pausedGame(game);
		// Moving the last request 121 s back lets the tap leaving the pause menu load a second ad,
		// 2 minutes after the first.
		lastAdRequest(game, System.currentTimeMillis() - 121000);
		Host.tap(400, 580);
		Host.waitFor(() -> ads().size() == 2);
		assertTrue(ads().get(1).startsWith("Ad 2 loaded"));
		Host.waitFor(() -> Host.field(screen, "state") != GameScreen.GameState.PAUSED);

		finish(screen);
		lastAdRequest(game, System.currentTimeMillis() - 121000);
		// The replay tap must both load a third ad and replace the finished screen.
		Host.tap(400, 680);
		Host.waitFor(() -> ads().size() == 3 && game.getCurrentScreen() != screen);
		assertTrue(ads().get(2).startsWith("Ad 3 loaded"));
	}

	/** Offline, the market, the other game, Facebook login and sharing only show a toast. */
	@Test
	public void withoutConnectionOnlyANoConnectionToastIsShown() {
		EnculetteGame game = Host.start();
		online(game, false);
		// The four actions each add one toast, so action i expects i+1 toasts in all. Afterwards
		// no activity may have started and nothing may have been posted.
		Runnable[] actions = { () -> game.redirectToMarket(false),
				() -> game.redirectToAnotherGame(Assets.txt_url_linkToAnotherGame), () -> Host.tap(420, 40),
				() -> game.postScoreToWallAsync(score()) };
		for (int i = 0; i < actions.length; i++) {
			int toasts = i + 1;
			actions[i].run();
			Host.waitFor(() -> ShadowToast.shownToastCount() == toasts);
			assertEquals(Assets.txt_no_connection, ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(game.isFbSessionValid());
		assertTrue(ShadowLog.getLogsForTag("FacebookStandIn").isEmpty());
	}

	@Test
	public void sharingWithoutSessionSaysSoThenAuthorizesAndPosts() {
		EnculetteGame game = Host.start();
		online(game, true);
		// With no session, sharing shows txt_no_facebook, then authorizes, posts and saves the new
		// token.
		game.postScoreToWallAsync(score());
		Host.waitFor(() -> !ShadowLog.getLogsForTag("FacebookStandIn").isEmpty());
		assertEquals(Assets.txt_no_facebook, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("FacebookStandIn").get(0).msg.contains("description=Zoe got 3 points"));
		assertEquals(game.fb.getAccessToken(), game.getPreferences(Context.MODE_PRIVATE).getString("access_token", null));
	}

	/** An error answer to the profile request authorizes again, then the profile arrives. */
	@Test
	public void facebookErrorAnswerAuthorizesAgain() {
		EnculetteGame game = Host.start();
		online(game, true);
		game.fb.setAccessToken("revoked");
		final int[] requests = { 0 };
		// The first request gets an error JSON on a separate thread. Every later request goes to
		// the real runner. Two requests in all prove exactly one retry.
		game.asyncRunner = new AsyncFacebookRunner(game.fb) {
			@Override
			public void request(String graphPath, RequestListener listener) {
				if (requests[0]++ == 0) {
					new Thread(() -> listener.onComplete("{\"error\":{\"message\":\"revoked\"}}", null)).start();
				} else {
					super.request(graphPath, listener);
				}
			}
		};
		// The name is cleared so the wait only passes once the profile has been loaded again.
		Settings.humanName = null;
		game.updatePreferencesFromFacebook();
		Host.waitFor(() -> "Local Player".equals(Settings.humanName));
		assertEquals(2, requests[0]);
		assertNotEquals("revoked", game.getPreferences(Context.MODE_PRIVATE).getString("access_token", "revoked"));
	}

	/** getNewAd loads a new banner only after more than 120 s since the last load. */
	@Test
	public void newAdsAreThrottledTo120Seconds() throws Exception {
		EnculetteGame game = Host.start();
		game.getNewAd();
		lastAdRequest(game, System.currentTimeMillis() - 119000);
		game.getNewAd();
		// ads() counts the load made on create as well, so 1 means neither call loaded. For
		// example, 119 s back gives no load and 121 s gives one. Two immediate calls then add
		// exactly one.
		assertEquals(1, ads().size());
		lastAdRequest(game, System.currentTimeMillis() - 121000);
		game.getNewAd();
		game.getNewAd();
		assertEquals(2, ads().size());
	}

	private static void tutorialOff() {
		defaults().edit().putBoolean(Assets.TUTO_ON_KEY, false).commit();
	}

	private static SharedPreferences defaults() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static void online(EnculetteGame game, boolean up) {
		ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline is modelled as no active network. Online is a connected Wi-Fi network.
		shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private static void assertView(EnculetteGame game, String url) {
		Host.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent it returns, so the next assertView sees the
		// following one.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/**
	 * Starts a new game (the tutorial is off) and taps the action bar's pause button.
	 */
	private static GameScreen pausedGame(EnculetteGame game) {
		Host.tap(240, 180);
		Host.waitForScreen(GameScreen.class);
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		Host.tap(420, 25);
		Host.waitFor(() -> Host.field(screen, "state") == GameScreen.GameState.PAUSED);
		return screen;
	}

	/**
	 * Ends the game, with the render thread stopped, and waits for the end screen.
	 */
	private static void finish(GameScreen screen) {
		Host.controller().pause();
		// FINISHING is set while the render loop is stopped. The screen then moves itself to END.
		Host.<CardGame>field(screen, "cardGame").setState(CardGameStateEnum.FINISHING);
		Host.controller().resume();
		Host.waitFor(() -> Host.field(screen, "state") == GameScreen.GameState.END);
	}

	private static LocalScore score() {
		LocalScore score = new LocalScore();
		score.setPlayerName("Zoe");
		score.setPlayerScore(3);
		return score;
	}

	private static List<String> ads() {
		List<String> loads = new ArrayList<>();
		// The messages come in the order they were logged, so index 0 is the first ad load.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdViewStandIn")) {
			loads.add(item.msg);
		}
		return loads;
	}

	private static void lastAdRequest(EnculetteGame game, long time) throws Exception {
		Field field = EnculetteGame.class.getDeclaredField("timeAtLastAdRequest");
		field.setAccessible(true);
		// setLong writes straight into the private field, so the throttle test needs no real
		// waiting.
		field.setLong(game, time);
	}

	private static ArrayList<View> find(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// The search covers the whole tree under root, matching by displayed text.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}
}
