/*
 * Drives the main-menu jobs through Host as a user would: the tutorial and its pages, exiting with
 * back, and the mail button. The tutorial test leaves the tutorial preference at its default, so
 * new game opens TutoScreen. Closing the tutorial both starts the game and turns the tutorial off.
 * The mail test checks the intent the activity starts, read from the Robolectric shadow.
 */
package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs that start on the main menu, driven as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuJobsTest {

	private static final int NEW_GAME_X = 240, NEW_GAME_Y = 180;

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void tutorialPagesThenCloseTurnsItOffAndStartsTheGame() {
		EnculetteGame game = Host.start();
		Host.tap(NEW_GAME_X, NEW_GAME_Y);
		Host.waitForScreen(TutoScreen.class);
		// Back on the tutorial returns to the main menu without finishing the activity.
		Host.key(KeyEvent.KEYCODE_BACK);
		Host.waitForScreen(MainMenuScreen.class);
		assertFalse(game.isFinishing());

		Host.tap(NEW_GAME_X, NEW_GAME_Y);
		Host.waitForScreen(TutoScreen.class);
		// The first page is captured before paging, so the next frame can be compared against it.
		Bitmap firstPage = Host.screen();
		TutoScreen tuto = (TutoScreen) game.getCurrentScreen();
		Host.tap(360, 80);
		Host.waitFor(() -> Host.<Integer>field(tuto, "currentPage") == 1);
		Host.waitForFrame();
		assertFalse(firstPage.sameAs(Host.screen()));
		Host.tap(120, 80);
		Host.waitFor(() -> Host.<Integer>field(tuto, "currentPage") == 0);

		Host.tap(17, 62);
		Host.waitForScreen(GameScreen.class);
		// The default passed is true, so the check only passes if false was actually stored.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(game).getBoolean(Assets.TUTO_ON_KEY, true));
	}

	@Test
	public void backOnTheMainMenuExits() {
		EnculetteGame game = Host.start();
		Host.key(KeyEvent.KEYCODE_BACK);
		Host.waitFor(game::isFinishing);
	}

	@Test
	public void mailButtonOpensASendChooser() {
		EnculetteGame game = Host.start();
		Host.tap(50, 55);
		Host.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT. The body is only checked as a prefix,
		// since more text can follow it.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Assets.txt_mail_subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(Assets.txt_mail_body));
	}
}
