/*
 * Runs the in-game screen of a card game. On each update it reads touch and key events and maps
 * the card game's state, plus the human player's state, onto a local GameState. It then passes the
 * events to the handler for that GameState, which may bet, play a card, pause, resume or leave the
 * screen. present draws the layers for the same GameState through the UIAssets singleton, whose
 * per-player texts, scores, cards and bet buttons are refreshed on every update. The card game
 * comes from CardGameFactory, either reloaded from the last save or built from Settings, and is
 * saved again on pause and dispose.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input.KeyEvent;
import com.melnovio.djul.android.games.enculette.framework.Input.TouchEvent;
import com.melnovio.djul.android.games.enculette.framework.Screen;
import com.melnovio.djul.android.games.enculette.game.beans.Card;
import com.melnovio.djul.android.games.enculette.game.beans.CardGameFactory;
import com.melnovio.djul.android.games.enculette.game.beans.CardGameInterface;
import com.melnovio.djul.android.games.enculette.game.beans.GameRules;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.Player;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;
import com.melnovio.djul.android.games.enculette.game.manager.CardDisplayManager;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends Screen {

    /**
     * Shared singleton holding every button and text drawn here; the same objects are hit-tested
     * in the handlers and drawn in present, so a button's touch state and its drawing stay in
     * step.
     */
    private UIAssets uIAssetsProvider;

    /**
     * Model of the running game; every state decision and every bet or card played goes through
     * it, and it is what gets saved and disposed.
     */
    private CardGameInterface cardGame;

    private CardDisplayManager cardDisplayManager;

    // Differentes variables pour l'affichage et les choix du joueur humain
    private boolean drawHumanExtraItems;
    /**
     * True while the human has opened the bet choices; updateGameStateAccordingToCardGameState
     * reads it to pick BETTING_CHOOSING over BETTING, so toggling it moves the screen on the next
     * update.
     */
    private boolean bettingChoosing;
    /**
     * Last accepted bet value, or -1 when the touch did not land on an enabled choice.
     */
    private int bet;
    /**
     * Indexed by bet value: entry i is true when i is among the human's bettingChoices, so every
     * choice must lie in 0..7 to fit the eight slots.
     */
    private boolean[] betChoices;
    /**
     * Copy of the human's hand, rebuilt on every update in the same order as the strings given to
     * UIAssets, so a touched index from UIAssets points at the matching card.
     */
    private List<Card> humanPlayingCards;
    /**
     * Card picked by the last touch; it is reset to null when a touch hits no card.
     */
    private Card chosenCard;

    /**
     * Frames counted since startTime; once a second the count is shown through updateFps and
     * reset, giving frames per second.
     */
    private int frames;
    private long startTime;

    /**
     * Screen-side states. The _LAST variants are picked while the card game is in one of its
     * *_LAST states and draw fewer controls. The CHOOSING variants are picked when the human must
     * choose a bet, or a value for a played card whose value is still null.
     */
    enum GameState {
        RUNNING, RUNNING_LAST, BETTING, BETTING_CHOOSING, BETTING_CHOOSING_LAST, PLAYING, PLAYING_CHOOSING, PLAYING_LAST, PLAYING_CHOOSING_LAST, PAUSED, END
    }

    private GameState state;

    /**
     * Builds the screen and its model. A saved game is tried only when gameAlreadyStarted is true,
     * and a new game is built whenever no game was loaded. The game passed in must be an
     * EnculetteGame, because it is cast to one here and in several handlers.
     */
    public GameScreen(Game game, boolean gameAlreadyStarted) {
        super(game);
        startTime = System.nanoTime();
        // Starts as RUNNING; the first update replaces it with the state derived from the card
        // game.
        state = GameState.RUNNING;
        bettingChoosing = false;
        // -1 marks that no bet has been chosen yet.
        bet = -1;
        betChoices = new boolean[8];
        humanPlayingCards = new ArrayList<>();
        chosenCard = null;
        drawHumanExtraItems = true;
        Log.i("GameScreen", "GameScreen constructor, resumeGame [" + gameAlreadyStarted + "]");
        // The application context is needed both to load the saved game and to build a new one.
        Context context = ((EnculetteGame) this.game).getBaseContext();
        // Chargement du jeu sauvegarde s'il existe
        if (gameAlreadyStarted) {
            // A null result, such as when no save can be read, falls through to the creation of a
            // new game below.
            cardGame = CardGameFactory.getInstance().loadLastGame(context);
            if (cardGame != null) {
                Log.i("GameScreen", "GameLoaded");
            } else {
                Log.i("GameScreen", "Impossible to resume the game");
            }
        } else {
            Log.i("GameScreen", "New Game");
        }

        // Creation d'un nouveau jeu
        if (cardGame == null) {
            ((EnculetteGame) this.game).updatePreferencesFromFacebook();
            // Rules for a new game come from the static Settings, read after
            // updatePreferencesFromFacebook has run on the game, so any values it refreshes are
            // the ones used.
            GameRules gameRules = new GameRules(Settings.nbIAPlayers, Settings.maxPoints, Settings.IALevel, Settings.grosPectsMode,
                    Settings.kingMode);

            cardGame = CardGameFactory.getInstance().getNewCardGame(gameRules, context);
            Log.i("GameScreen", "getNewCardGame from CardGameFactory Ok");
        }
        // Chargement des assets necessaires
        uIAssetsProvider = UIAssets.INSTANCE;
        // UIAssets is set up from the rules of whichever game was loaded or created, so a resumed
        // game keeps its own king mode instead of the current Settings.
        uIAssetsProvider.init(cardGame.getGameRules().kingMode, cardGame.getGameRules().iAKingId);
        // Chargement du cardDisplayManager
        cardDisplayManager = CardDisplayManager.INSTANCE;
    }

    /*
     * Gere l'ecran en fonction de l'etat courant
     */
    @Override
    public void update(float deltaTime) {
        // Both lists are fetched once and shared by the redraw check and the state handler below,
        // so every event is seen by one handler in this frame.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        List<KeyEvent> keyEvents = game.getInput().getKeyEvents();

        // Si des actions de l'humain ont ete detectees, on informe le jeu pour
        // une
        // mise a jour de l'affichage
        int len = touchEvents.size();
        // Any touch or key event, even one that hits no button, marks the game as updated so it
        // will be redrawn.
        if (len > 0) {
            game.setHasBeenUpdated();
        }
        if (keyEvents.size() > 0) {
            game.setHasBeenUpdated();
        }
        // Recherche si cardGame est a jour
        if (updateGameStateAccordingToCardGameState(deltaTime)) {
            game.setHasBeenUpdated();
        }
        // On met a jour l'affichage, et on recupere les actions de
        // l'utilisateur si necessaire
        switch (state) {
        // Each case hands the events to the handler for the current state. Most handlers stop at
        // the first event that triggers an action, so at most one action is taken per frame.
        case RUNNING:
            updateRunning(touchEvents, keyEvents, deltaTime);
            break;
        case RUNNING_LAST:
            updateRunningLast(touchEvents, keyEvents, deltaTime);
            break;
        case BETTING:
            updateBetting(touchEvents, keyEvents);
            break;
        case BETTING_CHOOSING:
            updateBettingChoosing(touchEvents, keyEvents);
            break;
        case BETTING_CHOOSING_LAST:
            updateBettingChoosingLast(touchEvents, keyEvents);
            break;
        case PLAYING:
            updatePlaying(touchEvents, keyEvents);
            break;
        case PLAYING_CHOOSING:
            updatePlayingChoosing(touchEvents, keyEvents);
            break;
        case PLAYING_LAST:
            updatePlayingLast(touchEvents, keyEvents);
            break;
        case PLAYING_CHOOSING_LAST:
            updatePlayingChoosingLast(touchEvents, keyEvents);
            break;
        case PAUSED:
            updatePaused(touchEvents, keyEvents);
            break;
        case END:
            updateEnd(touchEvents, keyEvents);
            break;
        }
    }

    /**
     * Met a jour l'etat du jeu en fonction de l'etat du cardgame
     *
     * @param deltaTime
     *            temps ecoule entre cet update et le precendent
     * @return vrai ssi il etait necessaire de mettre a jour l'interface
     */
    private boolean updateGameStateAccordingToCardGameState(float deltaTime) {
        // Maps the card game's state onto GameState and decides whether the human's extra items
        // are drawn. The UIAssets data is refreshed on every call, whether or not the state
        // changed.
        boolean updateNeeded = false;
        GameState oldState = state;
        // Example: the card game is BETTING and the human player is BETTING. If bettingChoosing is
        // true the screen becomes BETTING_CHOOSING, otherwise BETTING. If another player is
        // betting, the screen becomes RUNNING.
        switch (cardGame.getCardGameState()) {
        case STARTING:
        case STARTED:
        case DEALED:
        case FINISHING:
            // These phases need no input from the human, so the screen uses RUNNING_LAST, which
            // only listens to the action bar and draws no up/down button.
            drawHumanExtraItems = true;
            state = GameState.RUNNING_LAST;
            break;
        case DEALING:
        case DEALING_LAST:
        case DEALED_LAST:
        case BET_LAST:
            // Same as above, but the human's extra items are hidden during these phases.
            drawHumanExtraItems = false;
            state = GameState.RUNNING_LAST;
            break;
        case BETTING:
            drawHumanExtraItems = true;
            // Si le joueur doit parier et qu'il est Human
            if (PlayerStateEnum.BETTING.equals(cardGame.getHumanPlayer().state)) {
                if (bettingChoosing) {
                    state = GameState.BETTING_CHOOSING;
                } else {
                    state = GameState.BETTING;
                }
            } else {
                state = GameState.RUNNING;
            }
            break;
        case BETTING_LAST:
            drawHumanExtraItems = false;
            // Si le joueur doit parier et qu'il est Human
            if (PlayerStateEnum.BETTING.equals(cardGame.getHumanPlayer().state)) {
                // In the last round there is no toggle button, so the bet choices are shown as
                // soon as the human has to bet.
                state = GameState.BETTING_CHOOSING_LAST;
            } else {
                state = GameState.RUNNING_LAST;
            }
            break;
        case BET:
        case PLAYED:
            drawHumanExtraItems = true;
            state = GameState.RUNNING;
            break;
        case PLAYING:
            drawHumanExtraItems = true;
            // Si le joueur doit jouer un As et qu'il est Human
            if (PlayerStateEnum.PLAYING.equals(cardGame.getHumanPlayer().state)) {
                // A played card with a null value still needs its value chosen, so the screen asks
                // for it with PLAYING_CHOOSING instead of the normal card picking.
                if (cardGame.getHumanPlayer().playedCard != null && cardGame.getHumanPlayer().playedCard.value == null) {
                    state = GameState.PLAYING_CHOOSING;
                } else {
                    state = GameState.PLAYING;
                }
            } else {
                state = GameState.RUNNING;
            }
            break;
        case PLAYING_LAST:
            // Extra items are shown only once the human has played a card with a set value.
            if (cardGame.getHumanPlayer().playedCard != null && cardGame.getHumanPlayer().playedCard.value != null
                    && PlayerStateEnum.PLAYED.equals(cardGame.getHumanPlayer().state)) {
                drawHumanExtraItems = true;
            } else {
                drawHumanExtraItems = false;
            }
            // Si le joueur doit jouer un As et qu'il est Human
            if (PlayerStateEnum.PLAYING.equals(cardGame.getHumanPlayer().state)) {
                if (cardGame.getHumanPlayer().playedCard != null && cardGame.getHumanPlayer().playedCard.value == null) {
                    // Same value choice as in PLAYING, but the card is then played with isLastTour
                    // true.
                    state = GameState.PLAYING_CHOOSING_LAST;
                } else {
                    // In PLAYING_LAST, updatePlayingLast plays the human's preset playedCard
                    // directly.
                    state = GameState.PLAYING_LAST;
                }
            } else {
                state = GameState.RUNNING_LAST;
            }
            break;
        case PLAYED_LAST:
            drawHumanExtraItems = true;
            state = GameState.RUNNING_LAST;
            break;
        case FINISHED:
            drawHumanExtraItems = false;
            state = GameState.END;
            break;
        case PAUSED:
            drawHumanExtraItems = true;
            state = GameState.PAUSED;
            break;
        default:
            drawHumanExtraItems = false;
            state = GameState.RUNNING;
            break;
        }
        // The playing and betting players and the IALevel text are pushed to UIAssets on every
        // call.
        uIAssetsProvider.updatePlayerPlaying(cardGame.getPlayerPlaying());
        uIAssetsProvider.updatePlayerBetting(cardGame.getPlayerBetting());
        uIAssetsProvider.updateIALevel(String.valueOf(cardGame.getGameRules().IALevel));
        // Calcul des choix de mise disponibles pour l'humain
        updateBetChoiceEnabledOrNot();
        // Calcul des donnees liees aux joueurs
        updatePlayersData();
        // Any change of state forces a redraw so the layers of the new state are shown.
        if (oldState == null || oldState != state) {
            // Si on change d'etat, on a besoin de reinitialiser l'affichage si
            // besoin
            updateNeeded = true;
        }
        // updateCardGame is called before the || so it runs on every call and is never skipped
        // when a state change already made updateNeeded true.
        updateNeeded = cardGame.updateCardGame() || updateNeeded;
        return updateNeeded;
    }

    /**
     * Gere les evenements en a la fin du jeu
     *
     * @param touchEvents
     *            evenements tactile detectes
     * @param keyEvents
     *            evenements clavier detectes
     */
    private void updateEnd(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        // At the end of the game, a touch on one of the end menu buttons is handled first; the
        // back key then leaves for the main menu.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (testAndUpdateMenuEndExtendedButton(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                game.setScreen(new MainMenuScreen(game));
                return;
            }
        }
    }

    /**
     * Gere les evenements en pause du jeu
     *
     * @param touchEvents
     *            evenements tactile detectes
     * @param keyEvents
     *            evenements clavier detectes
     */
    private void updatePaused(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        // In pause, the back key leaves for the main menu without resuming the card game.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (testAndUpdateMenuPauseButton(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                game.setScreen(new MainMenuScreen(game));
                return;
            }
        }
    }

    /**
     * Gere les evenements quand le joueur doit choisir la carte As a n'importe
     * quel tour
     *
     * @param touchEvents
     *            evenements tactile detectes
     * @param keyEvents
     *            evenements clavier detectes
     */
    private void updatePlayingChoosing(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        // Handles the value choice for a played card outside the last round, playing it with
        // isLastTour false.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Example: a touch on HUMAN_CHOOSING_CARD_RIGHT sets the value to 22 and plays the
            // card, so the action bar is not tested for that event.
            if (testAndUpdatePlayingChoosing(event, false) || testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les evenements quand le joueur doit choisir la carte As au dernier
     * tour
     *
     * @param touchEvents
     *            evenements tactile detectes
     * @param keyEvents
     *            evenements clavier detectes
     */
    private void updatePlayingChoosingLast(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Same as updatePlayingChoosing, but the card is played with isLastTour true.
            if (testAndUpdatePlayingChoosingLast(event, true) || testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les actions possibles quand le joueur doit jouer une carte
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updatePlaying(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Order matters: the up/down button is tested first, then the hand, then the action
            // bar. testAndUpdateHumanPlayingCard returns false even when it plays a card, so the
            // action bar is still tested for that touch.
            if (testAndUpdateUpDownButton(event) || testAndUpdateHumanPlayingCard(event) || testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Play la carte choisie par le joueur humain pour le dernier tour
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updatePlayingLast(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        // Plays the human's current playedCard with isLastTour true on every update while the
        // screen is in PLAYING_LAST, before any event is looked at.
        cardGame.playCard(cardGame.getHumanPlayer().playedCard, true);
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les actions quand il faut parier en n'importe quel tour
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updateBetting(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        // Outside the last round, betting starts with the inactive bet button. Touching it sets
        // bettingChoosing, and the next state sync switches the screen to BETTING_CHOOSING.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (UIAssets.HUMAN_B_BET_INACTIVE.updateAndGetIsTouchedUpOnTouchEvent(event)) {
                bettingChoosing = true;
                return;
            } else if (testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les actions quand il faut parier au dernier tour
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updateBettingChoosingLast(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // The bet buttons are tested without checking bettingChoosing, because in the last
            // round the choices are always open.
            if (testAndUpdateBetButton(event) || testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les actions quand le joueur doit choisir sa mise
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updateBettingChoosing(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents) {
        // Touching the active bet button closes the choices. bettingChoosing becomes false, and
        // the next state sync goes back to BETTING.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (UIAssets.HUMAN_B_BET_ACTIVE.updateAndGetIsTouchedUpOnTouchEvent(event)) {
                bettingChoosing = false;
                return;
            } else if ((bettingChoosing && testAndUpdateBetButton(event)) || testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les actions quand le jeu se deroule normalement en interne (cartes
     * distribuees, ...)
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updateRunning(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents, float deltaTime) {
        // While others act, the human can still flip the hand with the up/down button or use the
        // action bar.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (testAndUpdateUpDownButton(event) || testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Gere les actions quand le jeu se deroule normalement en interne (cartes
     * distribuees, ...) au dernier tour
     *
     * @param touchEvents
     *            les evenements tactiles detectes
     * @param keyEvents
     *            les touches appuyees detectees
     */
    private void updateRunningLast(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents, float deltaTime) {
        // In RUNNING_LAST only the action bar and the back key are handled.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (testAndUpdateActionBarButtons(event)) {
                return;
            }
        }
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            if (isBackPressed(event)) {
                cardGame.pauseGame();
                return;
            }
        }
    }

    /**
     * Test les actions possible sur les boutons en fin du jeu
     *
     * @param event
     * @return
     */
    private boolean testAndUpdateMenuEndExtendedButton(TouchEvent event) {
        // Only one end menu button is acted on per event, checked in this order: return, then
        // comment, then share.
        boolean menuEndButtonTouched = false;
        if (uIAssetsProvider.getMenuPauseReturnExtended().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            menuEndButtonTouched = true;
            // Return starts a new game on a fresh GameScreen built with gameAlreadyStarted false,
            // so the finished game is not reloaded.
            game.setScreen(new GameScreen(game, false));
            ((EnculetteGame) game).getNewAd();
        } else if (uIAssetsProvider.getCommentGuideExtended().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            redirectToMarket(false);
            menuEndButtonTouched = true;
        } else if (uIAssetsProvider.getMenuPauseFbShareExtended().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            ((EnculetteGame) game).postScoreToWallAsync(cardGame.getUpToDateLocalScore());
            menuEndButtonTouched = true;
        }
        return menuEndButtonTouched;
    }

    /**
     * Test les actions possible sur les boutons en pause
     *
     * @param event
     * @return
     */
    private boolean testAndUpdateMenuPauseButton(TouchEvent event) {
        boolean menuPauseButtonTouched = false;
        if (uIAssetsProvider.getMenuPauseReturn().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            menuPauseButtonTouched = true;
            // The pause return button resumes the card game. The next state sync then leaves
            // PAUSED on its own, because the screen state follows the card game's state.
            cardGame.resumeGame();
            ((EnculetteGame) game).getNewAd();
        } else if (uIAssetsProvider.getCommentGuide().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            redirectToMarket(false);
            menuPauseButtonTouched = true;
        }
        return menuPauseButtonTouched;
    }

    /**
     * Test les actions possible sur les boutons de la barre d'action
     *
     * @param event
     * @return
     */
    private boolean testAndUpdateActionBarButtons(TouchEvent event) {
        // The four checks are separate ifs, not else-ifs, so every action bar button sees every
        // event and updates its own touch state. More than one button could act on the same event.
        boolean actionBarButtonTouched = false;
        if (uIAssetsProvider.getActionBarHome().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            // The card game is paused before the screen changes to the main menu.
            cardGame.pauseGame();
            game.setScreen(new MainMenuScreen(game));
            actionBarButtonTouched = true;
        }
        if (uIAssetsProvider.getActionBarPause().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            cardGame.pauseGame();
            actionBarButtonTouched = true;
        }
        if (uIAssetsProvider.getActionBarMusic().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            ((EnculetteGame) game).switchAndUpdateSoundPreferences(Assets.MUSIC_KEY);
            actionBarButtonTouched = true;
        }
        if (uIAssetsProvider.getActionBarSound().updateAndGetIsTouchedUpOnTouchEvent(event)) {
            ((EnculetteGame) game).switchAndUpdateSoundPreferences(Assets.SOUND_KEY);
            actionBarButtonTouched = true;
        }
        return actionBarButtonTouched;
    }

    /**
     * Redirige vers le market
     */
    private void redirectToMarket(boolean extended) {
        ((EnculetteGame) game).redirectToMarket(extended);
    }

    /**
     * Joue la carte touchee par le joueur humain
     *
     * @param event
     *            l'evenement detecte
     * @return toujours faux
     */
    private boolean testAndUpdateHumanPlayingCard(TouchEvent event) {
        // Hit-tests the hand through UIAssets, which returns the index of the touched card or
        // null. The index is read against humanPlayingCards, which has the same order as the
        // strings UIAssets was given.
        boolean concernThisZone = false;
        Integer index = uIAssetsProvider.updateHumanPlayingCardsAndGetTouchedOnTouchEvent(event);
        if (index != null) {
            chosenCard = humanPlayingCards.get(index);
        } else {
            chosenCard = null;
        }
        if (chosenCard != null) {
            cardGame.playCard(chosenCard, false);
        }
        // Returns false whether or not a card was played, so a touch on the hand never stops the
        // caller's loop.
        return concernThisZone;
    }

    /**
     * @param event
     *            l'evenement detecte
     * @param isLastTour
     *            la variable de la fonction playCard
     * @return vrai ssi l'action concerne cette zone
     */
    private boolean testAndUpdatePlayingChoosing(TouchEvent event, boolean isLastTour) {
        // Uses the human's playedCard, whose value is still null, and sets it to 0 for the left
        // button or 22 for the right button. The card is played only once a value is set, so a
        // touch elsewhere changes nothing and returns false.
        boolean concernThisZone = false;
        chosenCard = cardGame.getHumanPlayer().playedCard;
        if (UIAssets.HUMAN_CHOOSING_CARD_LEFT.updateAndGetIsTouchedUpOnTouchEvent(event)) {
            // playedCard is not null here, since this state is only reached when playedCard is
            // non-null with a null value.
            chosenCard.value = 0;
        }
        if (UIAssets.HUMAN_CHOOSING_CARD_RIGHT.updateAndGetIsTouchedUpOnTouchEvent(event)) {
            chosenCard.value = 22;
        }
        if (chosenCard.value != null) {
            cardGame.playCard(chosenCard, isLastTour);
            concernThisZone = true;
        }
        return concernThisZone;
    }

    /**
     * @param event
     *            l'evenement detecte
     * @param isLastTour
     *            la variable de la fonction playCard
     * @return vrai ssi l'action concerne cette zone
     */
    private boolean testAndUpdatePlayingChoosingLast(TouchEvent event, boolean isLastTour) {
        // Same steps as testAndUpdatePlayingChoosing; the only difference is the isLastTour flag
        // the caller passes.
        boolean concernThisZone = false;
        chosenCard = cardGame.getHumanPlayer().playedCard;
        if (UIAssets.HUMAN_CHOOSING_CARD_LEFT.updateAndGetIsTouchedUpOnTouchEvent(event)) {
            chosenCard.value = 0;
        }
        if (UIAssets.HUMAN_CHOOSING_CARD_RIGHT.updateAndGetIsTouchedUpOnTouchEvent(event)) {
            chosenCard.value = 22;
        }
        if (chosenCard.value != null) {
            cardGame.playCard(chosenCard, isLastTour);
            concernThisZone = true;
        }
        return concernThisZone;
    }

    /**
     * @param event
     *            l'evenement detecte
     * @return vrai ssi l'action concerne cette zone
     */
    private boolean testAndUpdateBetButton(TouchEvent event) {
        // Example: bettingChoices {0, 2} leave betChoices[0] and betChoices[2] true. A touch on
        // choice 1 gives theBet 1, which is disabled, so bet becomes -1 and nothing is sent. A
        // touch on choice 2 sends cardGame.bet(2) and clears bettingChoosing.
        boolean concernThisZone = false;
        Integer theBet = uIAssetsProvider.updateHumanBetChoicesAndGetTouchedOnTouchEvent(event);
        if (theBet != null && betChoices[theBet]) {
            bet = theBet;
        } else {
            bet = -1;
        }
        if (bet > -1) {
            cardGame.bet(bet);
            bettingChoosing = false;
            concernThisZone = true;
        }
        return concernThisZone;
    }

    /**
     * @param event
     *            l'evenement detecte
     * @return vrai ssi l'action concerne cette zone
     */
    private boolean testAndUpdateUpDownButton(TouchEvent event) {
        // Toggling the up/down button asks UIAssets to change how the hand is shown; nothing is
        // sent to the card game.
        boolean concernThisZone = false;
        if (UIAssets.HUMAN_B_UPDOWN.updateAndGetIsTouchedUpOnTouchEvent(event)) {
            concernThisZone = true;
            uIAssetsProvider.changeUpDownHumanPlayingCards();
        }
        return concernThisZone;
    }

    private boolean isBackPressed(KeyEvent event) {
        return testKeyEvent(event, android.view.KeyEvent.KEYCODE_BACK);
    }

    private boolean testKeyEvent(KeyEvent event, int keyCode) {
        boolean isKeyPressed = false;
        // 1 : touche relachee
        if (event.type == 1 && event.keyCode == keyCode) {
            if (Settings.soundEnabled) {
                Assets.sound_click.play(Settings.soundVolume);
            }
            isKeyPressed = true;
        }
        return isKeyPressed;
    }

    @Override
    public void dispose() {
        // The game is saved before the factory disposes it, so the save is taken from the model
        // while it still exists.
        Log.i("GameScreen", "Game disposing");
        saveGame();
        CardGameFactory.getInstance().disposeCardGame(cardGame);
        Log.i("GameScreen", "Game disposed");
    }

    @Override
    public void pause() {
        Log.i("GameScreen", "Screen pause");
        // Saving on every pause lets a later GameScreen built with gameAlreadyStarted true reload
        // this game.
        saveGame();
        Log.i("GameScreen", "Screen paused");
        Utils.INSTANCE.pauseMusic();

    }

    private void saveGame() {
        // Uses the same context source as the constructor's load.
        CardGameFactory.getInstance().saveCardGame(cardGame, ((EnculetteGame) game).getBaseContext());
        Log.i("GameScreen", "GameSaved");
    }

    /*
     * Calcul la mise a jour de l'affichage en fonction des donnees
     */
    @Override
    public void present(float deltaTime) {
        // Draw order is background and action bar, then players, then state-specific controls.
        // PAUSED and END skip the players and draw their menus over the background instead.
        Graphics g = game.getGraphics();

        // Deboggage
        frames++;
        // 1000000000 ns is one second, so updateFps receives the number of frames drawn in roughly
        // the last second.
        if (System.nanoTime() - startTime > 1000000000) {
            uIAssetsProvider.updateFps(String.valueOf(frames));
            frames = 0;
            startTime = System.nanoTime();
        }
        switch (state) {
        case RUNNING:
            drawBackground(g);
            drawCardGame(g);
            drawRunningUI(g);
            drawForeground(g);
            break;
        case RUNNING_LAST:
        // PLAYING_LAST draws no controls because the preset card is played without input.
        case PLAYING_LAST:
            drawBackground(g);
            drawCardGame(g);
            drawForeground(g);
            break;
        case BETTING:
            drawBackground(g);
            drawCardGame(g);
            drawBettingUI(g);
            drawForeground(g);
            break;
        case BETTING_CHOOSING:
            drawBackground(g);
            drawCardGame(g);
            drawBettingChoosingUI(g);
            drawForeground(g);
            break;
        case BETTING_CHOOSING_LAST:
            drawBackground(g);
            drawCardGame(g);
            drawBettingChoosingLastUI(g);
            drawForeground(g);
            break;
        case PLAYING:
            drawBackground(g);
            drawCardGame(g);
            drawPlayingUI(g);
            drawForeground(g);
            break;
        case PLAYING_CHOOSING:
            drawBackground(g);
            drawCardGame(g);
            drawPlayingChoosingUI(g);
            drawForeground(g);
            break;
        case PLAYING_CHOOSING_LAST:
            drawBackground(g);
            drawCardGame(g);
            drawPlayingChoosingUI(g);
            drawForeground(g);
            break;
        case PAUSED:
            drawBackground(g);
            drawPausedUI(g);
            break;
        case END:
            drawBackground(g);
            drawEndUI(g);
            break;
        }
    }

    private void drawForeground(Graphics g) {
    }

    private void drawBackground(Graphics g) {
        // The game filter is drawn over the background, and the action bar buttons are drawn last
        // so they stay visible in every state.
        uIAssetsProvider.getBackground().draw(g);
        uIAssetsProvider.getBackgroundGameFilter().draw(g);
        uIAssetsProvider.getActionBarHome().draw(g);
        uIAssetsProvider.getActionBarPause().draw(g);
        uIAssetsProvider.getActionBarMusic().draw(g);
        uIAssetsProvider.getActionBarSound().draw(g);
    }

    private void drawPausedUI(Graphics g) {
        // The paused filter sits between the game background and the pause menu.
        uIAssetsProvider.getBackgroundGamePausedFilter().draw(g);
        uIAssetsProvider.getMenuPauseBack().draw(g);
        uIAssetsProvider.drawPauseMenuPlayers(g);
        uIAssetsProvider.getMenuPauseReturn().draw(g);
        uIAssetsProvider.getCommentGuide().draw(g);
    }

    private void drawEndUI(Graphics g) {
        uIAssetsProvider.getBackgroundGamePausedFilter().draw(g);
        uIAssetsProvider.getMenuEndBackExtended().draw(g);
        uIAssetsProvider.drawPauseMenuPlayersExtended(g);
        uIAssetsProvider.getMenuPauseFbShareExtended().draw(g);
        uIAssetsProvider.getMenuPauseReturnExtended().draw(g);
        uIAssetsProvider.getCommentGuideExtended().draw(g);
    }

    private void drawPlayingChoosingUI(Graphics g) {
        // Both value buttons are the ones hit-tested in testAndUpdatePlayingChoosing.
        UIAssets.HUMAN_CHOOSING_CARD_LEFT.draw(g);
        UIAssets.HUMAN_CHOOSING_CARD_RIGHT.draw(g);
    }

    private void drawPlayingUI(Graphics g) {
        drawUpDownButton(g);
        // The playing text is drawn only when IALevel is below 2, for example 0 or 1.
        if (cardGame.getGameRules().IALevel < 2) {
            uIAssetsProvider.drawPlayingText(g);
        }
    }

    private void drawBettingChoosingUI(Graphics g) {
        // Draws the active toggle button, which the player touches to close the choices, then the
        // choices themselves.
        UIAssets.HUMAN_B_BET_ACTIVE.draw(g);
        drawBetChoices(g);
        if (cardGame.getGameRules().IALevel < 2) {
            uIAssetsProvider.drawBettingText(g);
        }
    }

    private void drawBettingChoosingLastUI(Graphics g) {
        // The last round shows only the choices, with no toggle button and no text.
        drawBetChoices(g);
    }

    private void drawBettingUI(Graphics g) {
        // Draws the inactive toggle button, which the player touches to open the choices.
        UIAssets.HUMAN_B_BET_INACTIVE.draw(g);
        if (cardGame.getGameRules().IALevel < 2) {
            uIAssetsProvider.drawBettingText(g);
        }
    }

    private void drawRunningUI(Graphics g) {
        drawUpDownButton(g);
    }

    private void drawCardGame(Graphics g) {
        // drawHumanExtraItems is set on every state sync, so the same players layer shows or hides
        // the human's extras by phase.
        uIAssetsProvider.drawPlayers(g, drawHumanExtraItems);
    }

    /*
     * Mise a jour du modele de l'affichage en fonction des donnees
     */
    private void updatePlayersData() {
        // Builds parallel lists, one entry per player in the order of getUpToDatePlayerList, and
        // pushes them to UIAssets.
        List<String> playerGot = new ArrayList<>();
        List<String> playerBet = new ArrayList<>();
        List<String> playerCards = new ArrayList<>();
        List<Integer> playerScores = new ArrayList<>();
        List<Integer> playerRanks = new ArrayList<>();
        List<String> playerNames = new ArrayList<>();
        playerGot.clear();
        playerBet.clear();
        playerCards.clear();
        playerScores.clear();
        playerRanks.clear();
        playerNames.clear();
        List<Player> playerList = cardGame.getUpToDatePlayerList();
        GameRules gamesRules = cardGame.getGameRules();
        for (int i = 0; i < playerList.size(); i++) {
            playerGot.add(String.valueOf(playerList.get(i).got));
            playerBet.add(String.valueOf(playerList.get(i).bet));
            // A player with no played card gets a null entry, so the list keeps one entry per
            // player and stays aligned.
            playerCards.add(playerList.get(i).playedCard == null ? null
                    : cardDisplayManager.getValueFromCard(playerList.get(i).playedCard));
            playerScores.add(playerList.get(i).points);
            playerRanks.add(playerList.get(i).rank);
            playerNames.add(playerList.get(i).name);
        }
        uIAssetsProvider.updatePlayerGot(playerGot);
        uIAssetsProvider.updatePlayerBet(playerBet);
        uIAssetsProvider.updatePlayerCards(playerCards);
        uIAssetsProvider.updatePlayerScores(playerScores, gamesRules.maxPoints);
        uIAssetsProvider.updatePlayerRanks(playerRanks);
        uIAssetsProvider.updatePlayerNames(playerNames);
        // Passes the player count minus one, together with maxPoints.
        uIAssetsProvider.setPlayersConstantes(playerList.size() - 1, gamesRules.maxPoints);

        // Rebuilds the hand copy in place so that testAndUpdateHumanPlayingCard indexes the same
        // order as the strings below.
        humanPlayingCards.clear();
        humanPlayingCards.addAll(cardGame.getHumanPlayer().cards);
        List<String> humanPlayingCardsStr = new ArrayList<>();
        for (int i = 0; i < humanPlayingCards.size(); i++) {
            humanPlayingCardsStr.add(cardDisplayManager.getValueFromCard(humanPlayingCards.get(i)));
        }

        uIAssetsProvider.updateHumanPlayingCards(humanPlayingCardsStr);
        uIAssetsProvider.updateHumanBetChoices(betChoices);
        LocalScore localScore = cardGame.getUpToDateLocalScore();
        // The final score is pushed only when a local score exists; otherwise UIAssets keeps its
        // previous value.
        if (localScore != null) {
            uIAssetsProvider.updateHumanFinalScore(cardGame.getUpToDateLocalScore().getPlayerScore());
        }
    }

    /**
     * Affiche les choix de mise
     *
     * @param g
     */
    private void drawBetChoices(Graphics g) {
        drawBetChoicesBack(g);
        drawBetChoiceEnabledOrNot(g);
    }

    /**
     * Met à jour les choix de mise possibles pour l'humain
     */
    private void updateBetChoiceEnabledOrNot() {
        // All choices are cleared first so none stays enabled from an earlier round. If
        // bettingChoices is null, every choice stays disabled.
        for (int i = 0; i < betChoices.length; i++) {
            betChoices[i] = false;
        }
        if (cardGame.getHumanPlayer().bettingChoices != null) {
            for (Integer choice : cardGame.getHumanPlayer().bettingChoices) {
                betChoices[choice] = true;
            }
        }
    }

    /**
     * Dessine les choix de mise possibles pour l'humain
     *
     * @param g
     */
    private void drawBetChoiceEnabledOrNot(Graphics g) {
        // UIAssets draws the choices from the betChoices it received in updatePlayersData, not
        // from this screen.
        uIAssetsProvider.drawHumanBetChoices(g);

    }

    private void drawBetChoicesBack(Graphics g) {
        UIAssets.HUMAN_BET_CHOICES_BACK.draw(g);
    }

    private void drawUpDownButton(Graphics g) {
        UIAssets.HUMAN_B_UPDOWN.draw(g);
    }

    @Override
    public void resume() {
        // Restarts the music that pause stopped.
        Utils.INSTANCE.playMusic();
    }

}
