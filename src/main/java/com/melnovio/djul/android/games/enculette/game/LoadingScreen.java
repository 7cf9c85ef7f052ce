package com.melnovio.djul.android.games.enculette.game;

import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Screen;

/**
 * Start screen: loads the texts, then the pixmaps and sounds, and the settings, then shows the
 * main menu, whose resume starts the music as the settings say.
 */
public class LoadingScreen extends Screen {

	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		// Texts come first: the initialisers of UIAssets and Utils read them, and the pixmaps.
		Assets.loadText(game);
		Assets.load(game);
		Settings.load(game.getFileIO());
		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void present(float deltaTime) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
