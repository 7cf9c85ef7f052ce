/*
 * Runs the tutorial as a framework Screen. update reads each frame's touch and key events and
 * moves a page index through the tutorial pages held by UIAssets.INSTANCE. present draws the
 * current page with the close, previous and next buttons. Closing the tutorial, or stepping past
 * its last page, clears Settings.tutoOn, pushes settings through EnculetteGame and opens a
 * GameScreen. Back opens the main menu, and pause and resume stop and restart music through Utils.
 */
package com.melnovio.djul.android.games.enculette.game;

import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input;
import com.melnovio.djul.android.games.enculette.framework.Screen;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;

import java.util.List;

/*
 * This class has the behavior of the tuto.
 */
public class TutoScreen extends Screen {

	private int currentPage = 0;
	/**
	 * nbPages is read once, so update keeps currentPage between 0 and nbPages - 1 and present
	 * never asks for a page outside the list.
	 */
	private int nbPages = 0;
	private UIAssets uIAssetsProvider = UIAssets.INSTANCE;

	/**
	 * Constructor for the class Tuto screen.
	 */
	public TutoScreen(Game game) {
		super(game);

		// Pages must be built before their count is read on the next line.
		uIAssetsProvider.initTutoPages();
		currentPage = 0;
		nbPages = uIAssetsProvider.getTutoPagesLength();
	}

	/*
	 * (non-Javadoc)
	 * @see com.melnovio.djul.android.games.enculette.framework.Screen#update(float)
	 */
	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			// Called for each touch event, whether or not it hits a button.
			game.setHasBeenUpdated();
			Input.TouchEvent event = touchEvents.get(i);
			// click on close
			if (uIAssetsProvider.getTutoCloseButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				Settings.tutoOn = false;
				((EnculetteGame) game).updateSomePreferencesFromSettings();
				// go to game Screen
				game.setScreen(new GameScreen(game, false));
				// Returning stops handling the rest of this frame's events, so none of them
				// reaches this screen after it has been replaced.
				return;
			} else if (uIAssetsProvider.getTutoNextButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				currentPage++;
				// With 3 pages, next on page 2 gives 3, which is >= nbPages, so the index resets
				// to 0 and the game opens just as with close.
				if (currentPage >= nbPages) {
					currentPage = 0;
					Settings.tutoOn = false;
					((EnculetteGame) game).updateSomePreferencesFromSettings();
					// go to game Screen
					game.setScreen(new GameScreen(game, false));
				}
				return;
			} else if (uIAssetsProvider.getTutoPreviousButton().updateAndGetIsTouchedUpOnTouchEvent(event)) {
				currentPage--;
				// Previous on the first page stays on page 0 rather than wrapping.
				if (currentPage < 0) {
					currentPage = 0;
				}
				return;
			}
		}

		// key pressed
		len = keyEvents.size();
		// Keys are checked only when no touch event in this frame hit a button, because each
		// button branch returns early.
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);

			// back pressed
			if (isBackPressed(event)) {
				game.setHasBeenUpdated();
				// menu Screen
				game.setScreen(new MainMenuScreen(game));
				return;
			}
		}
	}

	private boolean isBackPressed(Input.KeyEvent event) {
		return testKeyEvent(event, android.view.KeyEvent.KEYCODE_BACK);
	}

	private boolean testKeyEvent(Input.KeyEvent event, int keycode) {
		boolean isKeyPressed = false;
		// key released
		if (event.type == 1 && event.keyCode == keycode) {
			isKeyPressed = true;
			// The click sound plays only for a matching event, and only when sound is enabled.
			if (Settings.soundEnabled)
				Assets.sound_click.play(Settings.soundVolume);
		}
		return isKeyPressed;
	}

	@Override
	public void present(float deltaTime) {
		// The page is drawn first so that the three buttons are painted over it.
		Graphics g = game.getGraphics();
		// the page
		uIAssetsProvider.getTutoPage(currentPage).draw(g);
		// to close tuto
		uIAssetsProvider.getTutoCloseButton().draw(g);
		// to show previous page
		uIAssetsProvider.getTutoPreviousButton().draw(g);
		// to show next page
		uIAssetsProvider.getTutoNextButton().draw(g);
	}

	@Override
	public void pause() {
		// Music is paused on pause and restarted on resume, so it only plays while this screen is
		// active.
		Utils.INSTANCE.pauseMusic();
	}

	@Override
	public void resume() {
		Utils.INSTANCE.playMusic();
	}

	@Override
	public void dispose() {
	}

}
