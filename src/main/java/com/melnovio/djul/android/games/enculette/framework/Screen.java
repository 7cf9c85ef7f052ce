/*
 * Base for every game screen; it keeps the Game it was built with and receives update, present and
 * lifecycle calls.
 */
package com.melnovio.djul.android.games.enculette.framework;

public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);
	public abstract void present(float deltaTime);
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
}
