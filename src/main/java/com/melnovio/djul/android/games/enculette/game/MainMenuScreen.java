/*
 * Main menu. It draws the background, the title and the buttons. Each touch event is offered to
 * the buttons in a fixed order, and the first that reports a touch-up acts and ends the update.
 * The actions are a new game (or the tutorial), a resumed game, a mail chooser, options, high
 * scores, a link to another game, or Facebook login and logout. Back finishes the activity. Which
 * Facebook button is drawn and tested depends on the session state at that moment.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.content.Intent;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input;
import com.melnovio.djul.android.games.enculette.framework.Screen;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;

import java.util.List;

public class MainMenuScreen extends Screen {

	private UIAssets uIAssetsProvider = UIAssets.INSTANCE;

	public MainMenuScreen(Game game) {
		super(game);	
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();

		int len = touchEvents.size();

		for(int i = 0; i < len; i++) {
			game.setHasBeenUpdated();
			Input.TouchEvent event = touchEvents.get(i);
			// Order matters: once a button reports a touch-up, the buttons after it are not
			// updated for that event.
			if(uIAssetsProvider.getNewGameButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				// With Settings.tutoOn set, a new game goes through TutoScreen first; otherwise it
				// starts a GameScreen with false.
				if(Settings.tutoOn) {
					game.setScreen(new TutoScreen(game));
				} else {
					game.setScreen(new GameScreen(game, false));
				}
				return;
			}
			if(uIAssetsProvider.getResumeGameButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				// The same GameScreen constructor as a new game, but with true.
				game.setScreen(new GameScreen(game, true));
				return;
			}
			if(uIAssetsProvider.getMailButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				// Opens a chooser for apps that handle ACTION_SEND with an email MIME type, with
				// the subject and with the body followed by the market link.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT, Assets.txt_mail_subject);
				intent.putExtra(Intent.EXTRA_TEXT, Assets.txt_mail_body + "\n \n" + Assets.txt_url_http_market_final);
				((EnculetteGame)game).startActivity(Intent.createChooser(intent, Assets.txt_mail_goal));
				return;
			}
			if(uIAssetsProvider.getOptionsMenuButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				((EnculetteGame)game).switchOptionsMenuByVersion();
				return;
			}
			if(uIAssetsProvider.getHighScoresMenuButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				game.setScreen(new HighScoresScreen(game));
				return;
			}
			if(uIAssetsProvider.getLinkToAnotherGameMenuButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				((EnculetteGame)game).redirectToAnotherGame(Assets.txt_url_linkToAnotherGame);
				return;
			}
			UIElement relevantFacebookButton;
			// The tested button must match the one present draws, so both check isFbSessionValid.
			if(((EnculetteGame)game).isFbSessionValid()){
				relevantFacebookButton = uIAssetsProvider.getFacebookLogoutButton();
						
			} else {
				relevantFacebookButton = uIAssetsProvider.getFacebookLoginButton();
			}
			if(relevantFacebookButton.updateAndGetIsTouchedUpOnTouchEvent(event)) {
				((EnculetteGame)game).manageFacebookClick(false);
				return;
			}
		}
		
		len = keyEvents.size();
		for(int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			// Back on this menu finishes the activity instead of changing screen.
			if(isBackPressed(event)) { 
				((EnculetteGame)game).finish();
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
				
		uIAssetsProvider.getBackground().draw(g);
		uIAssetsProvider.getHighScoresMenuButton().draw(g);
		uIAssetsProvider.getOptionsMenuButton().draw(g);
		uIAssetsProvider.getResumeGameButton().draw(g);
		uIAssetsProvider.getNewGameButton().draw(g);
		uIAssetsProvider.getMainTitleLine1().draw(g);
		uIAssetsProvider.getMainTitleLine2().draw(g);
		uIAssetsProvider.getLinkToAnotherGameMenuButton().draw(g);
		uIAssetsProvider.getMailButton().draw(g);
		
		Log.i("fb_ta", "testing which button to display : "+((EnculetteGame)game).isFbSessionValid());
		if(((EnculetteGame)game).isFbSessionValid()){
			uIAssetsProvider.getFacebookLogoutButton().draw(g);
		} else {
			uIAssetsProvider.getFacebookLoginButton().draw(g);
		}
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

	private boolean isBackPressed(Input.KeyEvent event) {
		return testKeyEvent(event, android.view.KeyEvent.KEYCODE_BACK);
	}

	private boolean testKeyEvent(Input.KeyEvent event, int keyCode) {

		boolean isKeyPressed = false;
		// type 1: key released
		if(event.type == 1 && event.keyCode == keyCode) {
			if(Settings.soundEnabled) {
				// Plays sound_click_exit here, since the matching Back leads to finish in update.
				Assets.sound_click_exit.play(Settings.soundVolume);
			}
			isKeyPressed = true;
		}

		return isKeyPressed;
	}
}
