package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android would and writes its main menu to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void startsOnTheMainMenuDrawn() throws Exception {
		EnculetteGame game = Host.start();
		Host.writeScreen(new File("target/screen.png"));

		assertTrue(Assets.isLoaded() && Assets.isTextLoaded());
		Bitmap screen = Host.screen();
		// The new game button (47, 105, 386x160) is drawn over the background.
		assertNotEquals(screen.getPixel(5, 400), screen.getPixel(60, 180));
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}
}
