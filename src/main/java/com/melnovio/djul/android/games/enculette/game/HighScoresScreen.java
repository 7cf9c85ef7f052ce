/*
 * Shows locally saved scores and goes back to the main menu when the return button or Back is
 * used. The scores are read once in the constructor. They are sorted, reversed and handed to
 * UIAssets, which draws them during present. The comment-guide button opens the market page
 * without leaving the screen. Music pauses and resumes with the screen.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input;
import com.melnovio.djul.android.games.enculette.framework.Screen;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreManagerImpl;

import java.util.Collections;
import java.util.List;

public class HighScoresScreen extends Screen {
	
	
	private UIAssets uIAssetsProvider = UIAssets.INSTANCE;
	
	public HighScoresScreen(Game game) {
		super(game);	
		
		// The Game is cast to EnculetteGame to get an Android Context, so this screen works only
		// with that Game type.
		Context ctx = ((EnculetteGame)game).getBaseContext();
		loadHighScores(ctx);
	}
	
	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			// Any touch marks the game as updated, so the render loop redraws this screen even
			// when no button is hit.
			game.setHasBeenUpdated();
			Input.TouchEvent event = touchEvents.get(i);

			if(uIAssetsProvider.getHighScoresMenuReturn().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				// Returns at once, so the remaining events are not handled by a screen that is no
				// longer current.
				game.setScreen(new MainMenuScreen(game));
				return;
			}
			if(uIAssetsProvider.getHighScoresCommentGuide().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				redirectToMarket();
			}
		}
		
		// Back is checked after the touches, and only the first matching release acts, because of
		// the return.
		len = keyEvents.size();
		for(int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			if(isBackPressed(event)) { 
				game.setHasBeenUpdated();
				game.setScreen(new MainMenuScreen(game));
				return;
			}
		}
	}

	
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		uIAssetsProvider.getBackgroundGamePausedFilter().draw(g);
		uIAssetsProvider.getHighScoresMenuBack().draw(g);
		uIAssetsProvider.drawHighScores(g);
		uIAssetsProvider.getHighScoresMenuReturn().draw(g);
		uIAssetsProvider.getHighScoresCommentGuide().draw(g);
	}

	@Override
	public void pause() {
		Utils.INSTANCE.pauseMusic();

	}

	@Override
	public void resume() {
		Utils.INSTANCE.playMusic();
	}


	@Override
	public void dispose() {
	}

	
	
	
	private void loadHighScores(Context ctx){
		List<LocalScore> scores = LocalScoreManagerImpl.getInstance().getLocalScores(ctx);
		
		Log.d("Score", "LocalScores loaded : "+scores);
		
		// Sorts in place by LocalScore's natural order and then reverses it, so the list must be
		// modifiable, and what that order ranks last is shown first.
		Collections.sort(scores);
		Collections.reverse(scores);
		
		Log.d("Score", "LocalScores sorted : "+scores);
		
		uIAssetsProvider.updateHighScores(scores);
		
		Log.d("Score", "LocalScores updated : "+scores);
		
		
	}

	private boolean isBackPressed(Input.KeyEvent event) {
		return testKeyEvent(event, android.view.KeyEvent.KEYCODE_BACK);
	}

	private boolean testKeyEvent(Input.KeyEvent event, int keyCode) {

		// Only a release of the given key counts, so one Back press triggers a single action, with
		// a click when sound is on.
		boolean isKeyPressed = false;
		// type 1: key released
		if(event.type == 1 && event.keyCode == keyCode) {
			if(Settings.soundEnabled) {
				Assets.sound_click.play(Settings.soundVolume);
			}
			isKeyPressed = true;
		}

		return isKeyPressed;
	}

	private void redirectToMarket(){
		((EnculetteGame)game).redirectToMarket(false);
	}

}
