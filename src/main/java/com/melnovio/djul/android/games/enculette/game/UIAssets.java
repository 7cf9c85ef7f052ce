/*
 * Builds and keeps the UIElement objects for the menus and game screens of a card game on a fixed
 * 480 by 800 logical canvas, and copies game state pushed in by callers into their texts,
 * positions, colours and selection. Field initialisers create the menu, pause and button elements
 * when INSTANCE is built; init then builds the bet choices, the human hand and the five per-player
 * element sets, and must run before those are used. Callers feed lists indexed by player (0 is the
 * human) through the update methods, call setPlayersConstantes to lay them out, then draw. Several
 * getters move or retext a shared element on every call.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input.TouchEvent;
import com.melnovio.djul.android.games.enculette.framework.Pixmap;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerPixTypeEnum;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A single-constant enum makes INSTANCE the one shared object. Java builds INSTANCE, running all
 * instance field initialisers, before any static field below that is not a compile-time constant,
 * so those initialisers read Assets directly; every Assets pixmap whose getWidth or getHeight they
 * call must already be loaded when UIAssets is first touched, or construction fails.
 */
public enum UIAssets {
	
	INSTANCE;
	
	// ------------------------
	// GLOBAL
	// ------------------------
	
	// LOGICAL SIZE 480 * 800
	
	private static final int BACKGROUND_X = 0;
	/**
	 * Origin of the background; the bet-choice rows and the full-screen filters are offset from
	 * it.
	 */
	private static final int BACKGROUND_Y = 0;
	
	
	// ------------------------
	// SCREEN
	// ------------------------

	
	private static final int SCREEN_WIDTH = 480;
	/**
	 * Every position in this enum is in this 480 by 800 logical space. Many sizes are written as
	 * SCREEN_WIDTH/480*k or SCREEN_HEIGHT/800*k; integer division runs first, so at these sizes
	 * they equal k (SCREEN_WIDTH/480*13 is 1*13 = 13).
	 */
	private static final int SCREEN_HEIGHT = 800;
	
	
	// ------------------------
	// Tools
	// ------------------------
	
	
	private static final Pixmap FRONT_CARD_PIX = Assets.card_front;
	/**
	 * Selected and deselected faces for the hand and choosing cards; the selected one is passed
	 * first to createButtonWithTexts.
	 */
	private static final Pixmap FRONT_CARD_PIX_SELECTED = Assets.card_front_selected;
	
	/**
	 * Card back, drawn by drawPlayers in place of a player's played card while that player has no
	 * card value.
	 */
	private static final Pixmap BACK_CARD_PIX = Assets.card_back;
	
	private static final Pixmap HUMAN_B_BET_PIX_ACTIVE = Assets.button_bet_selected;
	private static final Pixmap HUMAN_B_BET_PIX_INACTIVE = Assets.button_bet_deselected;

	
	/**
	 * The bet button fills the right-hand strip: x 400 plus width 80 (480/12*2) ends at the 480
	 * edge, and it spans y 485 to 685 with height 200 (800/40*10).
	 */
	private static final int HUMAN_B_BET_X = 400;
	private static final int HUMAN_B_BET_Y = 485;
	
	private static final int HUMAN_B_BET_WIDTH = SCREEN_WIDTH/12*2;
	private static final int HUMAN_B_BET_HEIGHT = SCREEN_HEIGHT/40*10;
	
	/**
	 * Both bet buttons share position and pixmaps. The active one goes through createButtonScaled,
	 * from the pixmap's own size down to 80 by 200, and clicks with sound_click; the inactive one
	 * uses createButton at 80 by 200 with sound_click_peanut.
	 */
	public static UIElement HUMAN_B_BET_ACTIVE = UIElement.createButtonScaled(HUMAN_B_BET_X, HUMAN_B_BET_Y, 0, 0, HUMAN_B_BET_PIX_ACTIVE.getWidth(), HUMAN_B_BET_PIX_ACTIVE.getHeight(),  HUMAN_B_BET_WIDTH, HUMAN_B_BET_HEIGHT, HUMAN_B_BET_PIX_ACTIVE, HUMAN_B_BET_PIX_INACTIVE, Assets.sound_click);
	public static UIElement HUMAN_B_BET_INACTIVE = UIElement.createButton(HUMAN_B_BET_X, HUMAN_B_BET_Y, 0, 0, HUMAN_B_BET_WIDTH, HUMAN_B_BET_HEIGHT, HUMAN_B_BET_PIX_ACTIVE, HUMAN_B_BET_PIX_INACTIVE, Assets.sound_click_peanut);
	
	private static final Pixmap HUMAN_B_UPDOWN_PIX_SELECTED = Assets.button_updown_selected;
	private static final Pixmap HUMAN_B_UPDOWN_PIX_DESELECTED = Assets.button_updown_deselected;
	
	/**
	 * The up/down button reuses the bet button's rectangle, and its width also sets the hand's
	 * usable width in drawHumanPlayingCards: 480 - 80 = 400.
	 */
	private static final int HUMAN_B_UPDOWN_X = HUMAN_B_BET_X;
	private static final int HUMAN_B_UPDOWN_Y = HUMAN_B_BET_Y;
	
	private static final int HUMAN_B_UPDOWN_WIDTH = HUMAN_B_BET_WIDTH;
	private static final int HUMAN_B_UPDOWN_HEIGHT = HUMAN_B_BET_HEIGHT;
	
	public static UIElement HUMAN_B_UPDOWN = UIElement.createButtonScaled(HUMAN_B_UPDOWN_X, HUMAN_B_UPDOWN_Y, 0, 0, HUMAN_B_UPDOWN_PIX_SELECTED.getWidth(),  HUMAN_B_UPDOWN_PIX_SELECTED.getHeight(), HUMAN_B_UPDOWN_WIDTH, HUMAN_B_UPDOWN_HEIGHT, HUMAN_B_UPDOWN_PIX_SELECTED, HUMAN_B_UPDOWN_PIX_DESELECTED, Assets.sound_click);
	
	/**
	 * White at alpha 220 out of 255, so the backdrop is nearly opaque.
	 */
	private static final int COLOR_FILTER_BET_CHOICE = Color.argb(220, 255, 255, 255);
	
	/**
	 * Backdrop behind the bet choices: x 0 to 400 (480 minus the 80-wide bet button) and y 485 to
	 * 685 (height 800/4 = 200), covering both rows that setHumanBetChoices places at y 488 and
	 * 588.
	 */
	public static UIElement HUMAN_BET_CHOICES_BACK = UIElement.createRect(0, HUMAN_B_BET_Y, SCREEN_WIDTH-HUMAN_B_BET_WIDTH, SCREEN_HEIGHT/4, COLOR_FILTER_BET_CHOICE, 0);

	// ----------
	// HUMAN PLAYING CARDS
	// ----------

	private static final int HUMAN_PLAYING_CARD_HEIGHT = 121;
	/**
	 * Upper row at y 490 and lower row at y 560 with 121-high cards, so the rows overlap from 560
	 * to 611; drawHumanPlayingCards draws the lower row last and the touch handler tests it first,
	 * so the card on top is the one hit.
	 */
	private static final int HUMAN_PLAYING_CARD_DOWN_Y = 560;
	private static final int HUMAN_PLAYING_CARD_UP_Y = 490;
	private static final int HUMAN_PLAYING_CARD_WIDTH = 89;
	
	/**
	 * The label is drawn with Align.CENTER at x 44, about half the 89-wide card, and at y 76 with
	 * text size 46.
	 */
	private static final int HUMAN_PLAYING_CARD_TEXT_1_X = 44;
	private static final int HUMAN_PLAYING_CARD_TEXT_1_Y = 76;
	private static final int HUMAN_PLAYING_CARD_TEXT_1_HEIGHT = 46;

	private static final String HUMAN_PLAYING_CARD_TEXT_TITLE = "";
	
	/**
	 * Label colours passed as selected then deselected: black text on an unselected card, white on
	 * a selected one.
	 */
	private static final int HUMAN_PLAYING_CARD_DESELECTED = Color.BLACK;
	private static final int HUMAN_PLAYING_CARD_SELECTED = Color.WHITE;

	// ----------
	// HUMAN CHOOSING CARDS
	// ----------
	
	private static final int HUMAN_CHOOSING_CARD_Y = 365;
	
	/**
	 * Same size as a hand card, so the two choosing cards match the hand visually.
	 */
	private static final int HUMAN_CHOOSING_CARD_WIDTH = 89;
	private static final int HUMAN_CHOOSING_CARD_HEIGHT = 121;
	
	private static final int HUMAN_CHOOSING_CARD_DESELECTED = Color.BLACK;
	private static final int HUMAN_CHOOSING_CARD_SELECTED = Color.WHITE;
	
	/**
	 * Left choosing card spans x 152 to 241 and the right one 240 to 329 (the right X is
	 * SCREEN_WIDTH/2 = 240), both at y 365.
	 */
	private static final int HUMAN_CHOOSING_CARD_LEFT_X = 152;
	private static final String HUMAN_CHOOSING_CARD_LEFT_TEXT_TITLE = "0";
	
	/**
	 * Each choosing card gets two children in this order: a centred label (inner index 0) and a
	 * card-sized rectangle with no sound (index 1).
	 */
	private static UIElement HUMAN_CHOOSING_CARD_LEFT_TEXT_1 = UIElement.createButtonText(HUMAN_PLAYING_CARD_TEXT_1_X, HUMAN_PLAYING_CARD_TEXT_1_Y, HUMAN_PLAYING_CARD_TEXT_1_HEIGHT, HUMAN_CHOOSING_CARD_LEFT_TEXT_TITLE, Align.CENTER, HUMAN_PLAYING_CARD_SELECTED, HUMAN_PLAYING_CARD_DESELECTED);
	private static UIElement HUMAN_CHOOSING_CARD_LEFT_STROKE = UIElement.createButtonRect(0, 0, HUMAN_PLAYING_CARD_WIDTH, HUMAN_PLAYING_CARD_HEIGHT, 0, 0, 0, 0, null);
	
	/**
	 * Static initialisers run in text order, so FRONT_CARD_PIX, FRONT_CARD_PIX_SELECTED and the
	 * two children above are already set when this runs.
	 */
	public static UIElement HUMAN_CHOOSING_CARD_LEFT = UIElement.createButtonWithTexts(HUMAN_CHOOSING_CARD_LEFT_X, HUMAN_CHOOSING_CARD_Y, 0, 0, HUMAN_CHOOSING_CARD_WIDTH, HUMAN_CHOOSING_CARD_HEIGHT, FRONT_CARD_PIX_SELECTED, FRONT_CARD_PIX, Assets.sound_click, createListFromUIElements(HUMAN_CHOOSING_CARD_LEFT_TEXT_1, HUMAN_CHOOSING_CARD_LEFT_STROKE));
	
	private static final int HUMAN_CHOOSING_CARD_MIDDLE_X = SCREEN_WIDTH/2;
	
	private static final int HUMAN_CHOOSING_CARD_RIGHT_X = HUMAN_CHOOSING_CARD_MIDDLE_X;
	private static final String HUMAN_CHOOSING_CARD_RIGHT_TEXT_TITLE = "22";
	
	private static UIElement HUMAN_CHOOSING_CARD_RIGHT_TEXT_1 = UIElement.createButtonText(HUMAN_PLAYING_CARD_TEXT_1_X, HUMAN_PLAYING_CARD_TEXT_1_Y, HUMAN_PLAYING_CARD_TEXT_1_HEIGHT, HUMAN_CHOOSING_CARD_RIGHT_TEXT_TITLE, Align.CENTER, HUMAN_PLAYING_CARD_SELECTED, HUMAN_PLAYING_CARD_DESELECTED);
	private static UIElement HUMAN_CHOOSING_CARD_RIGHT_STROKE = UIElement.createButtonRect(0, 0, HUMAN_PLAYING_CARD_WIDTH, HUMAN_PLAYING_CARD_HEIGHT, 0, 0, 0, 0, null);
	
	public static UIElement HUMAN_CHOOSING_CARD_RIGHT = UIElement.createButtonWithTexts(HUMAN_CHOOSING_CARD_RIGHT_X, HUMAN_CHOOSING_CARD_Y, 0, 0, HUMAN_CHOOSING_CARD_WIDTH, HUMAN_CHOOSING_CARD_HEIGHT, FRONT_CARD_PIX_SELECTED, FRONT_CARD_PIX, Assets.sound_click, createListFromUIElements(HUMAN_CHOOSING_CARD_RIGHT_TEXT_1, HUMAN_CHOOSING_CARD_RIGHT_STROKE));

	// BET CHOICE

	private static final int HUMAN_BET_CHOICE_MAX_WIDTH = SCREEN_WIDTH/12*2+SCREEN_WIDTH/480*13;
	/**
	 * Width of one stacked pixmap inside a bet choice; setHumanBetChoices also uses it as the x
	 * start of the stack.
	 */
	private static final int HUMAN_BET_CHOICE_WIDTH = 43;
	
	/**
	 * One opaque colour per bet value 0 to 7, indexed by the same i as HUMAN_BET_CHOICES: red
	 * stays near 255 while green falls from 242 to 169 and blue rises 0 to 7. The selected array
	 * repeats these at alpha 100.
	 */
	private static final int[] HUMAN_BET_CHOICE_ENABLED_DESELECTED = {Color.argb(255, 255, 242, 0), Color.argb(255, 254, 235, 1), Color.argb(255, 253, 224, 2), Color.argb(255, 250, 214, 3), Color.argb(255, 249, 202, 4), Color.argb(255, 247, 190, 5), Color.argb(255, 245, 180, 6), Color.argb(255, 243, 169, 7)};
	private static final int[] HUMAN_BET_CHOICE_ENABLED_SELECTED = {Color.argb(100, 255, 242, 0), Color.argb(100, 254, 235, 1), Color.argb(100, 253, 224, 2), Color.argb(100, 250, 214, 3), Color.argb(100, 249, 202, 4), Color.argb(100, 247, 190, 5), Color.argb(100, 245, 180, 6), Color.argb(100, 243, 169, 7)};
	
	/**
	 * A disabled choice gets transparent fill in both states, so only its stroke and content show.
	 */
	private static final int HUMAN_BET_CHOICE_DISABLED_DESELECTED = Color.TRANSPARENT;
	private static final int HUMAN_BET_CHOICE_DISABLED_SELECTED = Color.TRANSPARENT;
	
	private static final int HUMAN_BET_CHOICE_TEXT_DESELECTED = Color.BLACK;
	private static final int HUMAN_BET_CHOICE_TEXT_SELECTED = Color.BLACK;

	private static final int HUMAN_BET_CHOICE_COLOR = Color.TRANSPARENT;
	
	/**
	 * Stroke colours that updateHumanBetChoices gives each choice whether enabled or not: white
	 * unselected, black selected.
	 */
	private static final int HUMAN_BET_CHOICE_DESELECTED_STROKE = Color.WHITE;
	private static final int HUMAN_BET_CHOICE_SELECTED_STROKE = Color.BLACK;
	
	/**
	 * Raw rows at y 485 and 585, exactly HUMAN_BET_CHOICE_HEIGHT_RAW (100) apart, from x 0 across
	 * the 400-wide area left of the bet button.
	 */
	private static final int HUMAN_BET_CHOICE_Y_UP_RAW = BACKGROUND_Y+SCREEN_HEIGHT/800*485;
	private static final int HUMAN_BET_CHOICE_Y_DOWN_RAW = BACKGROUND_Y+SCREEN_HEIGHT/800*585;
	private static final int HUMAN_BET_CHOICE_X_RAW = BACKGROUND_X+SCREEN_WIDTH/480*0;
	private static final int HUMAN_BET_CHOICE_WIDTH_RAW = 400;
	private static final int HUMAN_BET_CHOICE_HEIGHT_RAW = 100;
	
	/**
	 * Rows start 3 below the raw lines: 488 for bets 0 to 3 and 588 for bets 4 to 7.
	 */
	private static final int HUMAN_BET_CHOICE_Y_UP = HUMAN_BET_CHOICE_Y_UP_RAW + 3;
	private static final int HUMAN_BET_CHOICE_Y_DOWN = HUMAN_BET_CHOICE_Y_DOWN_RAW + 3;
	/**
	 * Offsets for the stacked pixmaps: each layer shifts 3 left (X_DELTA_PEANUT) and 3 up
	 * (Y_DELTA).
	 */
	private static final int HUMAN_BET_CHOICE_Y_DELTA = SCREEN_HEIGHT/800*3;
	private static final int HUMAN_BET_CHOICE_X_DELTA = SCREEN_WIDTH/480*7;
	private static final int HUMAN_BET_CHOICE_Y_DELTA_PEANUT = HUMAN_BET_CHOICE_Y_DELTA;
	private static final int HUMAN_BET_CHOICE_X_DELTA_PEANUT = SCREEN_WIDTH/480*3;
	/**
	 * Choice height 94, so each 100-high row leaves 6 of gap; the number label sits at (23, 75)
	 * with text size 51.
	 */
	private static final int HUMAN_BET_CHOICE_HEIGHT = 94;
	private static final int HUMAN_BET_CHOICE_TEXT_X = 23;
	private static final int HUMAN_BET_CHOICE_TEXT_Y = 75;
	private static final int HUMAN_BET_CHOICE_TEXT_HEIGHT = 51;
	
	/**
	 * setHumanBetChoices alternates these two pixmaps through each stack and swaps which one is
	 * the selected face.
	 */
	private static final Pixmap HUMAN_BET_CHOICE_PIX_1 = Assets.button_bet_choice_color1;
	private static final Pixmap HUMAN_BET_CHOICE_PIX_2 = Assets.button_bet_choice_color2;

	/**
	 * Stays null until init; updateHumanBetChoices, drawHumanBetChoices and the touch handler
	 * return early or do nothing while it is null.
	 */
	private List<UIElement> HUMAN_BET_CHOICES = null;
	
	/**
	 * PLAYERS_PIX must be filled before setPlayers, which reads it for every player. The pictures
	 * come from Settings, so calling init again after a settings change rebuilds all player
	 * elements; iAKingId counts computer players from 0.
	 */
	public void init(boolean kingMode, int iAKingId){
		HUMAN_BET_CHOICES = setHumanBetChoices();
		HUMAN_PLAYING_CARDS = setHumanPlayingCards();
		PLAYERS_PIX = setPlayersPixmap();
		setPlayers(kingMode, iAKingId);
	}
	
	/**
	 * Builds one full-screen image at (0,0) per entry of Assets.tuto_pages, in the same order.
	 * tuto_pages stays null until this runs, so getTutoPagesLength and getTutoPage need it first.
	 */
	public void initTutoPages(){
		tuto_pages = new ArrayList<UIElement>();
		for (int i = 0; i < Assets.tuto_pages.length; i++){
			tuto_pages.add(UIElement.createImg(0, 0, Assets.tuto_pages[i]));
		}
	}

	/**
	 * Returns six pictures: index 0 the human, then the five from getIaPlayersPixmapList, the last
	 * being the king picture that setPlayers takes with PLAYERS_PIX.size()-1.
	 */
	private List<Pixmap> setPlayersPixmap(){
		List<Pixmap> playersPix = new LinkedList<Pixmap>();
		List<Pixmap> iaPlayersPix = new LinkedList<Pixmap>();
				
		Pixmap humanPlayerPixmap = getHumanPixmap();
		iaPlayersPix = getIaPlayersPixmapList();
		
		playersPix.add(humanPlayerPixmap);
		playersPix.addAll(iaPlayersPix);
		
		return playersPix;
	}
	
	// -------------------------
	// TUTO
	// -------------------------

	public ArrayList<UIElement> tuto_pages;
	
	/**
	 * Tutorial hit areas: close at (0, 45), 35 by 35; previous below at (80, 60) and next at (320,
	 * 60), each 80 by 40 (480/6 wide, 800/80*6 down, 800/20 high).
	 */
	private UIElement TUTO_CLOSE_BUTTON = UIElement.createButtonRect(0, 45, 35, 35, 0, 0, 0, 0, Assets.sound_click);
	
	private UIElement TUTO_PREVIOUS_BUTTON = UIElement.createButtonRect(SCREEN_WIDTH/6, SCREEN_HEIGHT/80*6, SCREEN_WIDTH/6, SCREEN_HEIGHT/20, 0, 0, 0, 0, Assets.sound_click);
	private UIElement TUTO_NEXT_BUTTON = UIElement.createButtonRect(4*SCREEN_WIDTH/6, SCREEN_HEIGHT/80*6, SCREEN_WIDTH/6, SCREEN_HEIGHT/20, 0, 0, 0, 0, Assets.sound_click);

	/**
	 * Both are -1 until setPlayersConstantes runs; the loops in drawPlayers, drawPauseMenuPlayers
	 * and updatePlayerPlaying run up to nbPlayersToDisplay, so before then they draw or select
	 * nothing.
	 */
	private int nbIAPlayersToDisplay = -1;
	private int nbPlayersToDisplay = -1;

	/**
	 * Divisor for every life-bar width and shown after the slash in the top summary; set by
	 * setPlayersConstantes.
	 */
	private int maxPoints = -1;
	
	/**
	 * Looked up in Assets.txt_levelOpponentsValues by the pause and end menus to find the level
	 * text they show; set by updateIALevel.
	 */
	private String iALevel = "";
	
	// -------------------------
	// BACKGROUND
	// -------------------------
	
	private final int COLOR_FILTER_BACKGROUND = Color.argb(180, 255, 255, 255);
	
	/**
	 * Background image at its own size from the origin; the filter covers the whole 480 by 800
	 * canvas so anything drawn beneath it is lightened.
	 */
	private UIElement BACKGROUND_MAIN_MENU = UIElement.createImg(BACKGROUND_X, BACKGROUND_Y, Assets.background);
	private UIElement BACKGROUND_GAME_FILTER = UIElement.createRect(BACKGROUND_X, BACKGROUND_Y, SCREEN_WIDTH, SCREEN_HEIGHT, COLOR_FILTER_BACKGROUND, 0);
	
	// -------------------------
	// MAIN TITLE
	// -------------------------
	
	private final int TXT_MAIN_TITLE_TEXT_LINE_1_X = 115;
	private final int TXT_MAIN_TITLE_TEXT_LINE_2_X = 110;
	
	private final int TXT_MAIN_TITLE_TEXT_LINE_1_Y = 40;
	private final int TXT_MAIN_TITLE_TEXT_LINE_2_Y = 95;
	private final int TXT_MAIN_TITLE_TEXT_HEIGHT = 44;
	
	private final String TXT_MAIN_TITLE_TEXT_LINE_1_TITLE = "";
	private final String TXT_MAIN_TITLE_TEXT_LINE_2_TITLE = "";
	
	private final int TXT_MAIN_TITLE_TEXT_COLOR = Color.BLACK;
	
	private String txt_line_1 = "";
	private String txt_line_2 = "";
	
	/**
	 * Title lines start with no text; getMainTitleLine1 and getMainTitleLine2 write the current
	 * Assets strings on every call.
	 */
	private UIElement TXT_MAIN_TITLE_LINE_1 = UIElement.createText(TXT_MAIN_TITLE_TEXT_LINE_1_X, TXT_MAIN_TITLE_TEXT_LINE_1_Y, TXT_MAIN_TITLE_TEXT_HEIGHT, TXT_MAIN_TITLE_TEXT_LINE_1_TITLE, Align.LEFT, TXT_MAIN_TITLE_TEXT_COLOR);
	private UIElement TXT_MAIN_TITLE_LINE_2 = UIElement.createText(TXT_MAIN_TITLE_TEXT_LINE_2_X, TXT_MAIN_TITLE_TEXT_LINE_2_Y, TXT_MAIN_TITLE_TEXT_HEIGHT, TXT_MAIN_TITLE_TEXT_LINE_2_TITLE, Align.LEFT, TXT_MAIN_TITLE_TEXT_COLOR);
	
	// -------------------------
	// MAIN TEAM
	// -------------------------
	
	private final int TXT_MAIN_TEAM_TEXT_LINE_1_X = 180;
	private final int TXT_MAIN_TEAM_TEXT_LINE_2_X = 240;
	
	private final int TXT_MAIN_TEAM_TEXT_LINE_1_Y = 740;
	private final int TXT_MAIN_TEAM_TEXT_LINE_2_Y = 790;
	
	private final int TXT_MAIN_TEAM_TEXT_HEIGHT = 33;
	
	private final String TXT_MAIN_TEAM_TEXT_LINE_1_TITLE = "";
	private final String TXT_MAIN_TEAM_TEXT_LINE_2_TITLE = "";
	
	private final int TXT_MAIN_TEAM_TEXT_COLOR = Color.BLACK;
	
	/**
	 * Team lines are centred at x 180 and 240, near the bottom at y 740 and 790; their text is
	 * written by getMainTeamLine1 and getMainTeamLine2 on each call.
	 */
	private UIElement TXT_MAIN_TEAM_LINE_1 = UIElement.createText(TXT_MAIN_TEAM_TEXT_LINE_1_X, TXT_MAIN_TEAM_TEXT_LINE_1_Y, TXT_MAIN_TEAM_TEXT_HEIGHT, TXT_MAIN_TEAM_TEXT_LINE_1_TITLE, Align.CENTER, TXT_MAIN_TEAM_TEXT_COLOR);
	public UIElement TXT_MAIN_TEAM_LINE_2 = UIElement.createText(TXT_MAIN_TEAM_TEXT_LINE_2_X, TXT_MAIN_TEAM_TEXT_LINE_2_Y, TXT_MAIN_TEAM_TEXT_HEIGHT, TXT_MAIN_TEAM_TEXT_LINE_2_TITLE, Align.CENTER, TXT_MAIN_TEAM_TEXT_COLOR);

	// -------------------------
	// FPS
	// -------------------------
	
	private final int TXT_FPS_LINE_X = SCREEN_WIDTH/2;
	private final int TXT_FPS_LINE_Y = 715;
	private final int TXT_FPS_HEIGHT = 16;
	
	private final int TXT_FPS_COLOR = Color.BLACK;
	
	/**
	 * FPS readout, text size 16, centred at (240, 715); updateFps rewrites its text.
	 */
	private UIElement TXT_FPS = UIElement.createText(TXT_FPS_LINE_X, TXT_FPS_LINE_Y, TXT_FPS_HEIGHT, "", Align.CENTER, TXT_FPS_COLOR);

	// -------------------------
	// PAUSE BUTTON MENU 	
	// -------------------------
	
	private final int B_MENU_PAUSE_Y = 530;
	
	/**
	 * 480 - 80 - 50 = 350, so the 100-wide return button spans x 350 to 450 at y 530.
	 */
	private final int B_MENU_PAUSE_RETURN_X = SCREEN_WIDTH-80-SCREEN_WIDTH/480*50;
	private final int B_MENU_PAUSE_RETURN_WIDTH = 100;
	private final int B_MENU_PAUSE_RETURN_HEIGHT = 105;
	
	private final Pixmap B_MENU_PAUSE_RETURN_PIX_SELECTED = Assets.button_close_selected;
	private final Pixmap B_MENU_PAUSE_RETURN_PIX_DESELECTED = Assets.button_close_deselected;
	
	/**
	 * Scaled from the close pixmap's own size to 100 by 105; the extended end menu moves this same
	 * element, so getMenuPauseReturn puts it back.
	 */
	private UIElement B_MENU_PAUSE_RETURN = UIElement.createButtonScaled(B_MENU_PAUSE_RETURN_X, B_MENU_PAUSE_Y, 0, 0, B_MENU_PAUSE_RETURN_PIX_SELECTED.getWidth(), B_MENU_PAUSE_RETURN_PIX_SELECTED.getHeight(),  B_MENU_PAUSE_RETURN_WIDTH, B_MENU_PAUSE_RETURN_HEIGHT, B_MENU_PAUSE_RETURN_PIX_SELECTED, B_MENU_PAUSE_RETURN_PIX_DESELECTED, Assets.sound_click);

	/**
	 * Share button reuses the return button's x and size, placed above it at y 475.
	 */
	private final int B_MENU_PAUSE_FB_SHARE_X = B_MENU_PAUSE_RETURN_X;
	private final int B_MENU_PAUSE_FB_SHARE_Y = 475;
	
	private final int B_MENU_PAUSE_FB_SHARE_WIDTH = B_MENU_PAUSE_RETURN_WIDTH;
	private final int B_MENU_PAUSE_FB_SHARE_HEIGHT = B_MENU_PAUSE_RETURN_HEIGHT;
	
	private final Pixmap B_MENU_PAUSE_FB_SHARE_PIX_SELECTED = Assets.button_fb_selected;
	private final Pixmap B_MENU_PAUSE_FB_SHARE_PIX_DESELECTED = Assets.button_fb_deselected;
	
	/**
	 * Scaled like the return button but clicks with sound_click_go_online.
	 */
	private UIElement B_MENU_PAUSE_FB_SHARE = UIElement.createButtonScaled(B_MENU_PAUSE_FB_SHARE_X, B_MENU_PAUSE_FB_SHARE_Y, 0, 0, B_MENU_PAUSE_FB_SHARE_PIX_SELECTED.getWidth(), B_MENU_PAUSE_FB_SHARE_PIX_SELECTED.getHeight(),  B_MENU_PAUSE_FB_SHARE_WIDTH, B_MENU_PAUSE_FB_SHARE_HEIGHT, B_MENU_PAUSE_FB_SHARE_PIX_SELECTED, B_MENU_PAUSE_FB_SHARE_PIX_DESELECTED, Assets.sound_click_go_online);

	// -------------------------
	// MAIN MENU BUTTONS 	
	// -------------------------
	
	private final int B_MAIN_MENU_X = 47;
	/**
	 * Main menu buttons are 386 wide at x 47, leaving 480 - 433 = 47 on the right too, so they are
	 * centred.
	 */
	private final int B_MAIN_MENU_WIDTH = 386;
	private final int B_MAIN_MENU_HEIGHT = 160;
	private final int B_MAIN_MENU_TEXT_HEIGHT = 44;
	
	// ------------
	// NEW GAME 	
	// ------------
	
	private final int B_NEW_GAME_Y = 105;
	
	/**
	 * Text x 193 is half of the 386 button width, and the labels use Align.CENTER, so they are
	 * centred; the two lines sit at y 72 and 118.
	 */
	private final int B_NEW_GAME_TEXT_X = 193;
	
	private final int B_NEW_GAME_TEXT_LINE_1_Y = 72;
	private final int B_NEW_GAME_TEXT_LINE_2_Y = 118;
	
	private final String B_NEW_GAME_TEXT_LINE_1_TITLE = "";
	private final String B_NEW_GAME_TEXT_LINE_2_TITLE = "";
	
	/**
	 * Selected text is the same light blue on all four menu buttons; the deselected yellow darkens
	 * slightly from button to button: 245,233,64 then 244,223,60, 242,212,55 and 240,202,49.
	 */
	private final int B_NEW_GAME_TEXT_COLOR_SELECTED = Color.argb(255, 158, 212, 250); // blue
	private final int B_NEW_GAME_TEXT_COLOR_DESELECTED = Color.argb(255, 245, 233, 64); // yellow
	
	private UIElement B_NEW_GAME_TEXT_LINE_1 = UIElement.createButtonText(B_NEW_GAME_TEXT_X, B_NEW_GAME_TEXT_LINE_1_Y, B_MAIN_MENU_TEXT_HEIGHT, B_NEW_GAME_TEXT_LINE_1_TITLE, Align.CENTER, B_NEW_GAME_TEXT_COLOR_SELECTED, B_NEW_GAME_TEXT_COLOR_DESELECTED);
	private UIElement B_NEW_GAME_TEXT_LINE_2 = UIElement.createButtonText(B_NEW_GAME_TEXT_X, B_NEW_GAME_TEXT_LINE_2_Y, B_MAIN_MENU_TEXT_HEIGHT, B_NEW_GAME_TEXT_LINE_2_TITLE, Align.CENTER, B_NEW_GAME_TEXT_COLOR_SELECTED, B_NEW_GAME_TEXT_COLOR_DESELECTED);
	
	private List<UIElement> B_NEW_GAME_TEXT = createListFromUIElements(B_NEW_GAME_TEXT_LINE_1, B_NEW_GAME_TEXT_LINE_2) ;
	
	/**
	 * Scaled from the leaf pixmap's own size to 386 by 160, with leaf_selected as the pressed
	 * face.
	 */
	private UIElement B_NEW_GAME = UIElement.createButtonScaledWithTexts(B_MAIN_MENU_X, B_NEW_GAME_Y, 0, 0, Assets.button_leaf_deselected.getWidth(), Assets.button_leaf_deselected.getHeight(), B_MAIN_MENU_WIDTH, B_MAIN_MENU_HEIGHT, Assets.button_leaf_selected, Assets.button_leaf_deselected, Assets.sound_click_main_menu, B_NEW_GAME_TEXT);

	// ------------
	// RESUME GAME 	
	// ------------
	
	private final int B_RESUME_GAME_Y = 225; 

	private final int B_RESUME_GAME_TEXT_X = 193;
	
	private final int B_RESUME_GAME_TEXT_LINE_1_Y = 72;
	private final int B_RESUME_GAME_TEXT_LINE_2_Y = 118;
	
	private final String B_RESUME_GAME_TEXT_LINE_1_TITLE = "";
	private final String B_RESUME_GAME_TEXT_LINE_2_TITLE = "";
	
	private final int B_RESUME_TEXT_COLOR_SELECTED = Color.argb(255, 158, 212, 250); // blue
	private final int B_RESUME_TEXT_COLOR_DESELECTED = Color.argb(255, 244, 223, 60); // yellow
	
	private UIElement B_RESUME_GAME_TEXT_LINE_1 = UIElement.createButtonText(B_RESUME_GAME_TEXT_X, B_RESUME_GAME_TEXT_LINE_1_Y, B_MAIN_MENU_TEXT_HEIGHT, B_RESUME_GAME_TEXT_LINE_1_TITLE, Align.CENTER, B_RESUME_TEXT_COLOR_SELECTED, B_RESUME_TEXT_COLOR_DESELECTED);
	private UIElement B_RESUME_GAME_TEXT_LINE_2 = UIElement.createButtonText(B_RESUME_GAME_TEXT_X, B_RESUME_GAME_TEXT_LINE_2_Y, B_MAIN_MENU_TEXT_HEIGHT, B_RESUME_GAME_TEXT_LINE_2_TITLE, Align.CENTER, B_RESUME_TEXT_COLOR_SELECTED, B_RESUME_TEXT_COLOR_DESELECTED);
	
	private List<UIElement> B_RESUME_GAME_TEXT = createListFromUIElements(B_RESUME_GAME_TEXT_LINE_1, B_RESUME_GAME_TEXT_LINE_2) ;

	/**
	 * Same leaf pixmaps, size and x as the new game button, 120 lower.
	 */
	private UIElement B_RESUME_GAME = UIElement.createButtonScaledWithTexts(B_MAIN_MENU_X, B_RESUME_GAME_Y, 0, 0, Assets.button_leaf_deselected.getWidth(), Assets.button_leaf_deselected.getHeight(), B_MAIN_MENU_WIDTH, B_MAIN_MENU_HEIGHT, Assets.button_leaf_selected, Assets.button_leaf_deselected, Assets.sound_click_main_menu, B_RESUME_GAME_TEXT);

	// ------------
	// OPEN OPTIONS
	// ------------
	
	private final int B_OPEN_OPTIONS_Y = 345;
	
	/**
	 * Options reuses the new game text positions, so all the leaf buttons lay out their labels
	 * alike.
	 */
	private final int B_OPEN_OPTIONS_TEXT_X = B_NEW_GAME_TEXT_X;
	
	private final int B_OPEN_OPTIONS_TEXT_LINE_1_Y =  B_NEW_GAME_TEXT_LINE_1_Y;
	private final int B_OPEN_OPTIONS_TEXT_LINE_2_Y = B_NEW_GAME_TEXT_LINE_2_Y;
	
	private final String B_OPEN_OPTIONS_TEXT_LINE_1_TITLE = "";
	private final String B_OPEN_OPTIONS_TEXT_LINE_2_TITLE = "";
	
	private final int B_OPEN_OPTIONS_TEXT_COLOR_SELECTED = Color.argb(255, 158, 212, 250); // blue
	private final int B_OPEN_OPTIONS_TEXT_COLOR_DESELECTED = Color.argb(255, 242, 212, 55); // yellow
	
	private UIElement B_OPEN_OPTIONS_TEXT_LINE_1 = UIElement.createButtonText(B_OPEN_OPTIONS_TEXT_X, B_OPEN_OPTIONS_TEXT_LINE_1_Y, B_MAIN_MENU_TEXT_HEIGHT, B_OPEN_OPTIONS_TEXT_LINE_1_TITLE, Align.CENTER, B_OPEN_OPTIONS_TEXT_COLOR_SELECTED, B_OPEN_OPTIONS_TEXT_COLOR_DESELECTED);
	private UIElement B_OPEN_OPTIONS_TEXT_LINE_2 = UIElement.createButtonText(B_OPEN_OPTIONS_TEXT_X, B_OPEN_OPTIONS_TEXT_LINE_2_Y, B_MAIN_MENU_TEXT_HEIGHT, B_OPEN_OPTIONS_TEXT_LINE_2_TITLE, Align.CENTER, B_OPEN_OPTIONS_TEXT_COLOR_SELECTED, B_OPEN_OPTIONS_TEXT_COLOR_DESELECTED);
	
	private List<UIElement> B_OPEN_OPTIONS_TEXT = createListFromUIElements(B_OPEN_OPTIONS_TEXT_LINE_1, B_OPEN_OPTIONS_TEXT_LINE_2) ;

	/**
	 * Third leaf button at y 345.
	 */
	private UIElement B_OPEN_OPTIONS = UIElement.createButtonScaledWithTexts(B_MAIN_MENU_X, B_OPEN_OPTIONS_Y, 0, 0, Assets.button_leaf_deselected.getWidth(), Assets.button_leaf_deselected.getHeight(), B_MAIN_MENU_WIDTH, B_MAIN_MENU_HEIGHT, Assets.button_leaf_selected, Assets.button_leaf_deselected, Assets.sound_click_main_menu, B_OPEN_OPTIONS_TEXT);

	// ---------------------
	// HIGH SCORES BUTTONS OPEN HIGH SCORES MENU 
	// ---------------------
	
	private final int B_HIGHSCORES_MENU_Y = 465;
	
	private final int B_HIGHSCORES_MENU_TEXT_X = B_NEW_GAME_TEXT_X;
	
	private final int B_HIGHSCORES_MENU_TEXT_LINE_1_Y =  B_NEW_GAME_TEXT_LINE_1_Y;
	private final int B_HIGHSCORES_MENU_TEXT_LINE_2_Y = B_NEW_GAME_TEXT_LINE_2_Y;
	
	private final String B_HIGHSCORES_MENU_TEXT_LINE_1_TITLE = "";
	private final String B_HIGHSCORES_MENU_TEXT_LINE_2_TITLE = "";
	
	private final int B_HIGHSCORES_MENU_TEXT_COLOR_SELECTED = Color.argb(255, 158, 212, 250); // blue
	private final int B_HIGHSCORES_MENU_TEXT_COLOR_DESELECTED = Color.argb(255, 240, 202, 49); // yellow
	
	private UIElement B_HIGHSCORES_MENU_TEXT_LINE_1 = UIElement.createButtonText(B_HIGHSCORES_MENU_TEXT_X, B_HIGHSCORES_MENU_TEXT_LINE_1_Y, B_MAIN_MENU_TEXT_HEIGHT, B_HIGHSCORES_MENU_TEXT_LINE_1_TITLE, Align.CENTER, B_HIGHSCORES_MENU_TEXT_COLOR_SELECTED, B_HIGHSCORES_MENU_TEXT_COLOR_DESELECTED);
	private UIElement B_HIGHSCORES_MENU_TEXT_LINE_2 = UIElement.createButtonText(B_HIGHSCORES_MENU_TEXT_X, B_HIGHSCORES_MENU_TEXT_LINE_2_Y, B_MAIN_MENU_TEXT_HEIGHT, B_HIGHSCORES_MENU_TEXT_LINE_2_TITLE, Align.CENTER, B_HIGHSCORES_MENU_TEXT_COLOR_SELECTED, B_HIGHSCORES_MENU_TEXT_COLOR_DESELECTED);
	
	private List<UIElement> B_HIGHSCORES_MENU_TEXT = createListFromUIElements(B_HIGHSCORES_MENU_TEXT_LINE_1, B_HIGHSCORES_MENU_TEXT_LINE_2) ;

	/**
	 * Fourth leaf button at y 465.
	 */
	private UIElement B_HIGHSCORES_MENU = UIElement.createButtonScaledWithTexts(B_MAIN_MENU_X, B_HIGHSCORES_MENU_Y, 0, 0, Assets.button_leaf_deselected.getWidth(), Assets.button_leaf_deselected.getHeight(), B_MAIN_MENU_WIDTH, B_MAIN_MENU_HEIGHT, Assets.button_leaf_selected, Assets.button_leaf_deselected, Assets.sound_click_main_menu, B_HIGHSCORES_MENU_TEXT);

	// ------------------
	// LINK TO ANOTHER GAME BUTTON 
	// ------------------------
	
	private final int B_LINKTOANOTHERGAME_MENU_Y = 610;
	
	/**
	 * Drawn at the image's own size at (47, 610), with the same image for both states, so pressing
	 * it does not change its look.
	 */
	private UIElement B_LINKTOANOTHERGAME_MENU = UIElement.createButton(B_MAIN_MENU_X, B_LINKTOANOTHERGAME_MENU_Y, 0, 0, Assets.linkToAnotherGame.getWidth(), Assets.linkToAnotherGame.getHeight(), Assets.linkToAnotherGame, Assets.linkToAnotherGame, Assets.sound_click_main_menu);
	
	// ---------------------
	// MESSAGES BUTTONS OPEN MAIL 
	// ---------------------
	
	private final int B_MAIL_MENU_LOGIN_Y = SCREEN_HEIGHT/32*1;
	/**
	 * 800/32 = 25 and 480/96 = 5: the mail button sits near the top-left corner at its image's own
	 * size.
	 */
	private final int B_MAIL_MENU_LOGIN_X = SCREEN_WIDTH/96*1;
	
	private UIElement B_MAIL_MENU = UIElement.createButton(B_MAIL_MENU_LOGIN_X, B_MAIL_MENU_LOGIN_Y, 0, 0, Assets.button_mail.getWidth(), Assets.button_mail.getHeight(), Assets.button_mail, Assets.button_mail, Assets.sound_click_peanut);

	// ---------------------
	// FACEBOOK BUTTONS OPEN FACEBOOK 
	// ---------------------
	
	private final int B_FACEBOOK_MENU_LOGIN_Y = SCREEN_HEIGHT/40*1;
	/**
	 * Login at (370, 20) since 800/40 = 20; logout at (370, 60) since 800/400*3*10 = 2*3*10.
	 */
	private final int B_FACEBOOK_MENU_LOGIN_X = 370;

	private final int B_FACEBOOK_MENU_LOGOUT_Y = SCREEN_HEIGHT/400*3*10;
	private final int B_FACEBOOK_MENU_LOGOUT_X = 370;

	/**
	 * Login shows fb_login_down while pressed and fb_login otherwise; logout likewise with its own
	 * pair and sound_click_exit.
	 */
	private UIElement B_FACEBOOK_MENU_LOGIN = UIElement.createButton(B_FACEBOOK_MENU_LOGIN_X, B_FACEBOOK_MENU_LOGIN_Y, 0, 0, Assets.fb_login.getWidth(), Assets.fb_login.getHeight(), Assets.fb_login_down, Assets.fb_login, Assets.sound_click_peanut);
	private UIElement B_FACEBOOK_MENU_LOGOUT = UIElement.createButton(B_FACEBOOK_MENU_LOGOUT_X, B_FACEBOOK_MENU_LOGOUT_Y, 0, 0, Assets.fb_logout.getWidth(), Assets.fb_logout.getHeight(), Assets.fb_logout_down, Assets.fb_logout, Assets.sound_click_exit);
	
	// ------------
	// ACTION BAR 	
	// ------------
	
	private UIElement ACTIONBAR_HOME = UIElement.createButton(0, 0, 0, 0, 0, 50, 120, 50, Assets.action_bar, Assets.sound_click);
	/**
	 * Four 120 by 50 action-bar buttons sit along the top at x 0, 120, 240 and 360, all cut from
	 * Assets.action_bar.
	 */
	private UIElement ACTIONBAR_PAUSE = UIElement.createButton(360, 0, 360, 0, 360, 50, 120, 50, Assets.action_bar, Assets.sound_click);
	
	private UIElement ACTIONBAR_SOUND_OFF = UIElement.createButton(120, 0, 120, 100, 120, 150, 120, 50, Assets.action_bar, Assets.sound_click);
	/**
	 * Sound on and off share a position; getActionBarSound chooses between them on each call, and
	 * the music pair works the same way.
	 */
	private UIElement ACTIONBAR_SOUND_ON = UIElement.createButton(120, 0, 120, 0, 120, 50, 120, 50, Assets.action_bar, Assets.sound_click);
	
	private UIElement ACTIONBAR_MUSIC_OFF = UIElement.createButton(240, 0, 240, 100, 240, 150, 120, 50, Assets.action_bar, Assets.sound_click);
	private UIElement ACTIONBAR_MUSIC_ON = UIElement.createButton(240, 0, 240, 0, 240, 50, 120, 50, Assets.action_bar, Assets.sound_click);
	
	// ------------------------
	// GAME COMPONENTS
	// ------------------------
	
	public int getTutoPagesLength(){
		return tuto_pages.size();
	}
	
	/**
	 * ArrayList.get throws IndexOutOfBoundsException outside 0 to getTutoPagesLength()-1.
	 */
	public UIElement getTutoPage(int index) {
		return tuto_pages.get(index);
	}

	public UIElement getTutoCloseButton(){
		return TUTO_CLOSE_BUTTON;
	}
	
	public UIElement getTutoPreviousButton(){
		return TUTO_PREVIOUS_BUTTON;
	}
	
	public UIElement getTutoNextButton(){
		return TUTO_NEXT_BUTTON;
	}
	
	// ----------
	// BACKGROUND
	// ----------
	
	public UIElement getBackground(){
		return BACKGROUND_MAIN_MENU;
	}
	
	public UIElement getBackgroundGameFilter(){
		return BACKGROUND_GAME_FILTER;
	}
	
	// ----------
	// TITLE
	// ----------
	
	public UIElement getMainTitleLine1(){
		// The text is also kept in txt_line_1; the element is rewritten on each call so a changed
		// Assets string shows at once.
		txt_line_1 = Assets.txt_main_title_1;

		TXT_MAIN_TITLE_LINE_1.setText(txt_line_1);
	
		return TXT_MAIN_TITLE_LINE_1;
	}
	
	public UIElement getMainTitleLine2(){
		// Second title line joins two Assets strings with a single space between them.
		txt_line_2 = Assets.txt_main_title_2 + " " +  Assets.txt_main_title_free;
		
		TXT_MAIN_TITLE_LINE_2.setText(txt_line_2);
	
		return TXT_MAIN_TITLE_LINE_2;
	}
	
	// ----------
	// TEAM
	// ----------
	
	public UIElement getMainTeamLine1(){
		TXT_MAIN_TEAM_LINE_1.setText(Assets.txt_melnovio_1);
	
		return TXT_MAIN_TEAM_LINE_1;
	}
	
	public UIElement getMainTeamLine2(){
		TXT_MAIN_TEAM_LINE_2.setText(Assets.txt_melnovio_2);
	
		return TXT_MAIN_TEAM_LINE_2;
	}
	
	// ----------
	// FPS
	// ----------

	public UIElement updateFps(String fps){
		// The caller's value comes first, then Assets.txt_fps; the same element is returned and
		// also reachable through getFps.
		TXT_FPS.setText(fps + Assets.txt_fps);
		return TXT_FPS;
	}
	
	public UIElement getFps(){
		return TXT_FPS;
	}
	
	// ----------
	// PAUSE BUTTON MENU
	// ----------

	public UIElement getMenuPauseReturn() {
		// getMenuPauseReturnExtended moves this same element to (350, 600), so the normal pause
		// position (350, 530) is set again before returning it.
		B_MENU_PAUSE_RETURN.setX(B_MENU_PAUSE_RETURN_X);
		B_MENU_PAUSE_RETURN.setY(B_MENU_PAUSE_Y);
	
		return B_MENU_PAUSE_RETURN;
	}

	public UIElement getMenuPauseFbShare() {
		// Undoes getMenuPauseFbShareExtended, which moves the shared button to (350, 540); here it
		// goes back to (350, 475).
		B_MENU_PAUSE_FB_SHARE.setX(B_MENU_PAUSE_FB_SHARE_X);
		B_MENU_PAUSE_FB_SHARE.setY(B_MENU_PAUSE_FB_SHARE_Y);
	
		return B_MENU_PAUSE_FB_SHARE;
	}
	
	// ----------
	// MAIN MENU BUTTONS
	// ----------

	// ----------
	// NEW GAME	
	// ---------

	public UIElement getNewGameButton() {
		// Both labels are written from Assets on every call so a language change shows without
		// rebuilding the button.
		B_NEW_GAME.setInnerText(Assets.txt_new_game_1, 0);
		B_NEW_GAME.setInnerText(Assets.txt_new_game_2, 1);
		
		return B_NEW_GAME;
	}
	
	// ----------
	// RESUME GAME	
	// ---------

	public UIElement getResumeGameButton() {
		B_RESUME_GAME.setInnerText(Assets.txt_resume_game_1, 0);
		B_RESUME_GAME.setInnerText(Assets.txt_resume_game_2, 1);
		
		return B_RESUME_GAME;
	}
	
	// ----------
	// OPEN OPTIONS	
	// ---------

	public UIElement getOptionsMenuButton() {
		B_OPEN_OPTIONS.setInnerText(Assets.txt_options_menu_1, 0);
		B_OPEN_OPTIONS.setInnerText(Assets.txt_options_menu_2, 1);
		
		return B_OPEN_OPTIONS;
	}
	
	// ----------
	// OPEN HIGHSCORES	
	// ---------

	public UIElement getHighScoresMenuButton() {
		B_HIGHSCORES_MENU.setInnerText(Assets.txt_highscores_menu_1, 0);
		B_HIGHSCORES_MENU.setInnerText(Assets.txt_highscores_menu_2, 1);
		
		return B_HIGHSCORES_MENU;
	}

	// ----------
	// OPEN LINK TO ANOTHER GAME
	// ---------

	public UIElement getLinkToAnotherGameMenuButton() {
		
		// Returned as built: no text or position changes.
		return B_LINKTOANOTHERGAME_MENU;
	}
	
	// ----------
	// MAIL	
	// ---------

	public UIElement getMailButton() {
		return B_MAIL_MENU;
	}
	
	// ----------
	// FACEBOOK	
	// ---------

	public UIElement getFacebookLoginButton() {
		return B_FACEBOOK_MENU_LOGIN;
	}

	public UIElement getFacebookLogoutButton() {
		return B_FACEBOOK_MENU_LOGOUT;
	}
	
	
	// ----------
	// ACTION BAR	
	// ---------

	public UIElement getActionBarHome() {
		return ACTIONBAR_HOME;
	}
	
	public UIElement getActionBarPause() {
		return ACTIONBAR_PAUSE;
	}
	
	public UIElement getActionBarSound() {
		// Read on every call, so toggling Settings.soundEnabled switches the drawn button on the
		// next frame.
		return Settings.soundEnabled ? ACTIONBAR_SOUND_ON : ACTIONBAR_SOUND_OFF;
	}

	public UIElement getActionBarMusic() {
		// Same choice as the sound button, driven by Settings.musicEnabled.
		return Settings.musicEnabled ? ACTIONBAR_MUSIC_ON : ACTIONBAR_MUSIC_OFF;
	}
	
	// ----------
	// HUMAN BET CHOICES
	// ----------
	
	private List<UIElement> setHumanBetChoices(){
		// Builds the 8 bet choices for values 0 to 7. Each is a 93 by 94 clickable rectangle with
		// no sound yet, holding the number label and a stack of as many pixmaps as its value;
		// colours and sound are added later by updateHumanBetChoices.
		List<UIElement> humanBetChoices = new ArrayList<UIElement>(8);
		
		UIElement HUMAN_BET_CHOICE;
		UIElement HUMAN_BET_CHOICE_DISPLAY;
		UIElement HUMAN_BET_CHOICE_TEXT;

		for (int i=0; i<=7; i++){
			List<UIElement> innerElements = new ArrayList<UIElement>();
			// Label showing the bet value i; it is the first child, so inner index 0.
			HUMAN_BET_CHOICE_TEXT = UIElement.createButtonText(HUMAN_BET_CHOICE_TEXT_X, HUMAN_BET_CHOICE_TEXT_Y, HUMAN_BET_CHOICE_TEXT_HEIGHT, String.valueOf(i), Align.CENTER, HUMAN_BET_CHOICE_TEXT_SELECTED, HUMAN_BET_CHOICE_TEXT_DESELECTED);
			
			innerElements.add(HUMAN_BET_CHOICE_TEXT);
			
			// Bet i gets i stacked pixmaps. For i = 3: j = 0 at (46, 0), j = 1 at (43, -3), j = 2
			// at (40, -6), since x = 43 + 3 - 3j and y = -3j. Bet 0 has none.
			for (int j=0; j<i; j++){
				// When j + i is even PIX_1 is the selected face and PIX_2 the unselected one,
				// otherwise they swap, so neighbouring layers and neighbouring bets alternate.
				HUMAN_BET_CHOICE_DISPLAY = UIElement.createButton(HUMAN_BET_CHOICE_WIDTH + HUMAN_BET_CHOICE_X_DELTA_PEANUT - j*HUMAN_BET_CHOICE_X_DELTA_PEANUT, -j*HUMAN_BET_CHOICE_Y_DELTA, 0, 0, HUMAN_BET_CHOICE_WIDTH, HUMAN_BET_CHOICE_HEIGHT, ((j+i)%2==0?HUMAN_BET_CHOICE_PIX_1:HUMAN_BET_CHOICE_PIX_2), ((j+i)%2==0?HUMAN_BET_CHOICE_PIX_2:HUMAN_BET_CHOICE_PIX_1), null);
				innerElements.add(HUMAN_BET_CHOICE_DISPLAY);
			}
			
			// x = (i%4)*400/4 + getXInterval(400, 93, 4) = (i%4)*100 + 3, giving 3, 103, 203, 303
			// for each row; bets 0 to 3 use y 488 and bets 4 to 7 y 588.
			HUMAN_BET_CHOICE = UIElement.createButtonRectWithTexts(i % 4*HUMAN_BET_CHOICE_WIDTH_RAW/4+getXInterval(HUMAN_BET_CHOICE_WIDTH_RAW, HUMAN_BET_CHOICE_MAX_WIDTH, 4), (i<4)?HUMAN_BET_CHOICE_Y_UP:HUMAN_BET_CHOICE_Y_DOWN, HUMAN_BET_CHOICE_MAX_WIDTH, HUMAN_BET_CHOICE_HEIGHT, 0, 0, 0, 0, null, innerElements);
			humanBetChoices.add(HUMAN_BET_CHOICE);
		}
		
		return humanBetChoices;
	}

	public void updateHumanBetChoices(boolean[] betEnabledOrNot){
		// The flags must match the choices one to one; a null array, an unbuilt list or any other
		// length leaves the choices unchanged.
		if ((betEnabledOrNot == null) || (HUMAN_BET_CHOICES == null) || (betEnabledOrNot.length != HUMAN_BET_CHOICES.size())) return;
		
		for (int i=0; i<betEnabledOrNot.length; i++){
			// An enabled bet i clicks with sound_click and takes colour i from the two ramps; a
			// disabled one has no sound and transparent fill.
			if (betEnabledOrNot[i]){
				HUMAN_BET_CHOICES.get(i).setSound(Assets.sound_click);
				HUMAN_BET_CHOICES.get(i).setColorFillDeselected(HUMAN_BET_CHOICE_ENABLED_DESELECTED[i]);
				HUMAN_BET_CHOICES.get(i).setColorFillSelected(HUMAN_BET_CHOICE_ENABLED_SELECTED[i]);
			} else {
				HUMAN_BET_CHOICES.get(i).setSound(null);
				HUMAN_BET_CHOICES.get(i).setColorFillDeselected(HUMAN_BET_CHOICE_DISABLED_DESELECTED);
				HUMAN_BET_CHOICES.get(i).setColorFillSelected(HUMAN_BET_CHOICE_DISABLED_SELECTED);
			}
			HUMAN_BET_CHOICES.get(i).setColorStrokeDeselected(HUMAN_BET_CHOICE_DESELECTED_STROKE);
			HUMAN_BET_CHOICES.get(i).setColorStrokeSelected(HUMAN_BET_CHOICE_SELECTED_STROKE);
		}
	}
	
	public void drawHumanBetChoices(Graphics g){
		// Does nothing before init; choices are drawn in index order, so a later one covers an
		// earlier one where they overlap.
		if (HUMAN_BET_CHOICES == null) return;
		
		for (int i=0; i<HUMAN_BET_CHOICES.size(); i++){
			HUMAN_BET_CHOICES.get(i).draw(g);
		}
	}

	public List<UIElement> getHumanBetChoices() {
		return HUMAN_BET_CHOICES;
	}
	
	/**
	 * Every choice receives the event (there is no break), so each updates its own pressed state.
	 * If several report a touch-up the highest index wins; null means none did, or the choices are
	 * not built yet.
	 */
	public Integer updateHumanBetChoicesAndGetTouchedOnTouchEvent(TouchEvent event){
		Integer touched = null;
		
		if (HUMAN_BET_CHOICES != null){
			for (int i=0; i<HUMAN_BET_CHOICES.size(); i++){
				if (HUMAN_BET_CHOICES.get(i).updateAndGetIsTouchedUpOnTouchEvent(event)){
					touched = i;
				}
			}
		}
			
		return touched;
	}

	
	// ----------
	// HUMAN PLAYING CARDS
	// ----------

	private List<UIElement> HUMAN_PLAYING_CARDS = null;
	/**
	 * Number of cards in the hand, set by updateHumanPlayingCards; it decides how many of the 8
	 * cards are drawn and how they split between rows.
	 */
	private int HUMAN_PLAYING_CARDS_LENGTH = 0;
	
	/**
	 * Toggled by changeUpDownHumanPlayingCards; it swaps which part of the hand goes to the upper
	 * row.
	 */
	private boolean upDownHumanPlayingCards = false;
	
	/**
	 * Index of the last card the touch handler hit; that card is deselected at the start of the
	 * next touch event.
	 */
	private Integer previousHumanPlayingCardTouched = null;
	
	/**
	 * Builds 8 hand cards at (0,0); drawHumanPlayingCards sets their positions every frame. Each
	 * card's children are a centred label (index 0) and a card-sized rectangle (index 1).
	 */
	private List<UIElement> setHumanPlayingCards(){
		List<UIElement> humanPlayingCards = new ArrayList<UIElement>(8);
		
		UIElement HUMAN_PLAYING_CARD;
		UIElement HUMAN_PLAYING_CARD_TEXT_1;
		UIElement HUMAN_PLAYING_CARD_STROKE;

		for (int i=0; i<=7; i++){

			HUMAN_PLAYING_CARD_TEXT_1 = UIElement.createButtonText(HUMAN_PLAYING_CARD_TEXT_1_X, HUMAN_PLAYING_CARD_TEXT_1_Y, HUMAN_PLAYING_CARD_TEXT_1_HEIGHT, HUMAN_PLAYING_CARD_TEXT_TITLE, Align.CENTER, HUMAN_PLAYING_CARD_SELECTED, HUMAN_PLAYING_CARD_DESELECTED);
			HUMAN_PLAYING_CARD_STROKE = UIElement.createButtonRect(0, 0, HUMAN_PLAYING_CARD_WIDTH, HUMAN_PLAYING_CARD_HEIGHT, 0, 0, 0, 0, null);
			
			HUMAN_PLAYING_CARD = UIElement.createButtonWithTexts(0, 0, 0, 0, HUMAN_PLAYING_CARD_WIDTH, HUMAN_PLAYING_CARD_HEIGHT, FRONT_CARD_PIX_SELECTED, FRONT_CARD_PIX, Assets.sound_click, createListFromUIElements(HUMAN_PLAYING_CARD_TEXT_1, HUMAN_PLAYING_CARD_STROKE));
			
			humanPlayingCards.add(HUMAN_PLAYING_CARD);
		}
		
		return humanPlayingCards;
	}	
	
	public void updateHumanPlayingCards(List<String> cardValues){
		// A null list or unbuilt hand leaves the cards unchanged. More than 8 values makes get(i)
		// throw IndexOutOfBoundsException; with fewer, the extra cards keep their old text but are
		// not drawn because HUMAN_PLAYING_CARDS_LENGTH caps the draw loops.
		if ((cardValues == null) || (HUMAN_PLAYING_CARDS == null)) return;

		HUMAN_PLAYING_CARDS_LENGTH = cardValues.size();
		
		for (int i=0; i<cardValues.size(); i++){
			HUMAN_PLAYING_CARDS.get(i).setInnerText(cardValues.get(i), 0);
			HUMAN_PLAYING_CARDS.get(i).setInnerText(cardValues.get(i), 1);
		}
	}	

	public void changeUpDownHumanPlayingCards(){
		upDownHumanPlayingCards = ! upDownHumanPlayingCards;
	}
	
	public void drawHumanPlayingCards(Graphics g, boolean drawHumanExtraItems){
		// Hidden unless drawHumanExtraItems is true. With 5 cards and the flag false, the upper
		// row holds 3 and the lower 2: indices 2, 3, 4 go up and 0, 1 down. With the flag true the
		// upper row holds 2 (indices 0, 1) and the lower 3 (2, 3, 4).
		if ((HUMAN_PLAYING_CARDS == null) || ! drawHumanExtraItems) return;
		
		int nbCardsUp = getNumberOfCardsUp(HUMAN_PLAYING_CARDS_LENGTH, upDownHumanPlayingCards);
		int nbCardsDown = getNumberOfCardsDown(HUMAN_PLAYING_CARDS_LENGTH, upDownHumanPlayingCards);
		
		int index;
		
		for (int i=0; i<nbCardsUp; i++){
			if (upDownHumanPlayingCards){
				index = i;
			} else {
				index = i+nbCardsDown;
			}
			// Each card gets an equal share of the 400 width left of the up/down button plus a
			// centring margin. With 3 cards up on a 480-wide Graphics: i*400/3 gives 0, 133, 266
			// and getXInterval(400, 89, 3) = 133/6 = 22, so x = 22, 155, 288.
			HUMAN_PLAYING_CARDS.get(index).setX(i*(SCREEN_WIDTH-HUMAN_B_UPDOWN_WIDTH)/nbCardsUp + getXInterval(g.getWidth()-HUMAN_B_UPDOWN_WIDTH, HUMAN_PLAYING_CARD_WIDTH, nbCardsUp));
			HUMAN_PLAYING_CARDS.get(index).setY(HUMAN_PLAYING_CARD_UP_Y);
			HUMAN_PLAYING_CARDS.get(index).draw(g);
		}
		
		for (int i=nbCardsUp; i<nbCardsUp+nbCardsDown; i++){
			if (upDownHumanPlayingCards){
				index = i;
			} else {				
				index = i-nbCardsUp;
			}
			// Lower row with 2 cards: 0 and 200 plus getXInterval(400, 89, 2) = 222/4 = 55, so x =
			// 55 and 255. The loop body does not run when a row is empty, so the division by
			// nbCardsDown only happens for a non-empty row.
			HUMAN_PLAYING_CARDS.get(index).setX((i-nbCardsUp)*(SCREEN_WIDTH-HUMAN_B_UPDOWN_WIDTH)/nbCardsDown + getXInterval(g.getWidth()-HUMAN_B_UPDOWN_WIDTH, HUMAN_PLAYING_CARD_WIDTH, nbCardsDown));
			HUMAN_PLAYING_CARDS.get(index).setY(HUMAN_PLAYING_CARD_DOWN_Y);
			HUMAN_PLAYING_CARDS.get(index).draw(g);
		}
	}

	/**
	 * With the flag false the upper row gets half the hand rounded up: 0→0, 1→1, 2 or 3→2, 4 or
	 * 5→3, 6 or 7→4; any other count gives 0. With the flag true it recurses with the flag flipped
	 * and takes the rest, so 5 cards give 5 - 3 = 2.
	 */
	private int getNumberOfCardsUp(int nbCards, boolean upDownHumanPlayingCards){
		int number = 0;
		if (! upDownHumanPlayingCards){
			switch (nbCards){
				case 0:
					number = 0;
					break;
				case 1:
					number = 1;
					break;
				case 2:
				case 3:
					number = 2;
					break;
				case 4:
				case 5:
					number = 3;
					break;
				case 6:
				case 7:
					number = 4;
					break;
			}
		} else {
			number = nbCards - getNumberOfCardsUp(nbCards, ! upDownHumanPlayingCards);
		}
		return number;
	}
	
	private int getNumberOfCardsDown(int nbCards, boolean upDownHumanPlayingCards){
		// The lower row takes whatever the upper row does not, so the two always add up to
		// nbCards.
		return nbCards - getNumberOfCardsUp(nbCards, upDownHumanPlayingCards);
	}

	public List<UIElement> getHumanPlayingCards() {
		return HUMAN_PLAYING_CARDS;
	}
	
	public Integer updateHumanPlayingCardsAndGetTouchedOnTouchEvent(TouchEvent event){
		Integer touchedUp = null;
		Integer touched = null;
		
		// Clearing the previous selection first leaves at most one card drawn as selected after
		// this event.
		if (previousHumanPlayingCardTouched != null){
			HUMAN_PLAYING_CARDS.get(previousHumanPlayingCardTouched).setSelected(false);
		}

		// lower row is checked first, then the upper row
		int index;
		boolean found = false;
		int nbCardsUp = getNumberOfCardsUp(HUMAN_PLAYING_CARDS_LENGTH, upDownHumanPlayingCards);
		int nbCardsDown = getNumberOfCardsDown(HUMAN_PLAYING_CARDS_LENGTH, upDownHumanPlayingCards);
		// Index mapping matches drawHumanPlayingCards, so the card tested is the one drawn at that
		// spot.
		for (int i=nbCardsUp; i<nbCardsUp+nbCardsDown && !found; i++){
			if (upDownHumanPlayingCards){
				index = i;
			} else {
				index = i-nbCardsUp;
			}
			if (HUMAN_PLAYING_CARDS.get(index).getIsTouchedOnTouchEvent(event)){
				touched = index;
				found = true;
				break;
			}
		}
		
		// The upper row is tried only when no lower card was hit.
		for (int i=0; i<nbCardsUp && (touched == null); i++){
			if (upDownHumanPlayingCards){
				index = i;
			} else {
				index = i+nbCardsDown;
			}
			if (HUMAN_PLAYING_CARDS.get(index).getIsTouchedOnTouchEvent(event)){
				touched = index;
				break;
			}
		}
		// Only the hit card is updated with the event. It returns that card's index if the card
		// reports a touch-up, and null while a finger is still down or nothing was hit.
		if (touched != null){
			previousHumanPlayingCardTouched = touched;
			if (HUMAN_PLAYING_CARDS.get(touched).updateAndGetIsTouchedUpOnTouchEvent(event)){
				touchedUp = touched;
			}
		}

		return touchedUp;
	}

	// ----------------------
	// PLAYERS 
	// ----------------------
	
	private final int IA_PLAYER_Y = 47;
	
	/**
	 * Human picture frame is 120 by 120 at (340, 355); computer frames share the size at y 47,
	 * with x set by setPlayersConstantes.
	 */
	private final int HUMAN_PLAYER_X = 340;
	
	private final int HUMAN_PLAYER_Y = 355;
	
	private final int PLAYER_WIDTH = 120;
	private final int PLAYER_HEIGHT = 120;
	
	/**
	 * Pictures that are Assets.player_Facebook are fitted into 110 by 110 inside the 120 frame
	 * instead of being stretched.
	 */
	private final int PLAYER_FB_WIDTH = 110;
	private final int PLAYER_FB_HEIGHT = 110;
	
	/**
	 * Computer console text is black, turning grey when selected; the human console text also uses
	 * the black value.
	 */
	private final int IA_COLOR_TEXT_DESELECTED = Color.BLACK;
	private final int IA_COLOR_TEXT_SELECTED = Color.GRAY;
	
	/**
	 * Computer consoles: y 160 (800/5), width 111 (480/160*37 = 3*37) and height 77, scaled from
	 * console_l's own size.
	 */
	private final int IA_CONSOLE_Y = SCREEN_HEIGHT/5;
	private final int IA_CONSOLE_WIDTH = SCREEN_WIDTH/160*37;
	private final int IA_CONSOLE_HEIGHT = 77;
	
	private final Pixmap IA_CONSOLE_PIX = Assets.console_l;
	
	/**
	 * Got text at x 33 and bet text at x 79, both at y 53 with size 44; they are console children
	 * 0 and 1, which updatePlayerGot and updatePlayerBet write.
	 */
	private final int IA_GOT_TEXT_X = 33;
	private final int IA_GOT_TEXT_Y = 53;
	private final int IA_GOT_TEXT_HEIGHT = 44;
	
	private final String IA_GOT_TEXT_TITLE = "";
	
	private final int IA_BET_TEXT_X = 79;
	private final int IA_BET_TEXT_Y = IA_GOT_TEXT_Y;
	private final int IA_BET_TEXT_HEIGHT = IA_GOT_TEXT_HEIGHT;
		
	private final String IA_BET_TEXT_TITLE = "";
	
	// ----------------------
	// CONSOLE
	// ----------------------
	
	private final int HUMAN_CONSOLE_X = 0;
	private final int HUMAN_CONSOLE_Y = 370;
	private final int HUMAN_CONSOLE_WIDTH = 161;
	private final int HUMAN_CONSOLE_HEIGHT = 111;
	
	private final Pixmap HUMAN_CONSOLE_PIX = Assets.console; 
	
	private final int HUMAN_GOT_TEXT_X = 48;
	private final int HUMAN_GOT_TEXT_Y = 77;
	private final int HUMAN_GOT_TEXT_HEIGHT = 55;
	
	private final String HUMAN_GOT_TEXT_TITLE = "";
	
	private final int HUMAN_BET_TEXT_X = 115;
	private final int HUMAN_BET_TEXT_Y = 77;
	private final int HUMAN_BET_TEXT_HEIGHT = 55;
	
	private final String HUMAN_BET_TEXT_TITLE = "";
	
	// ----------------------
	// PLAYED CARD / UNPLAYED / LIFE
	// ----------------------
	
	private static final int HUMAN_PLAYED_CARD_X = 200;
	private static final int HUMAN_PLAYED_CARD_Y = 365;
	
	private final int IA_PLAYED_CARD_Y = 240;
	private final int IA_PLAYED_CARD_WIDTH = 89;
	private final int IA_PLAYED_CARD_HEIGHT = 121;
	
	private final int IA_PLAYED_CARD_TEXT_1_X = 44;
	private final int IA_PLAYED_CARD_TEXT_1_Y = 76;
	private final int IA_PLAYED_CARD_TEXT_1_HEIGHT = 46;

	/**
	 * Computer life bars are 90 by 7 at y 226. The human bar is at (13, 464), 11 high and 480/12*3
	 * + 480/480*12 = 132 wide.
	 */
	private static final int IA_SCORE_Y = 226;
	private static final int IA_SCORE_HEIGHT = 7;
	private static final int IA_SCORE_WIDTH = 90;
	
	private static final int HUMAN_SCORE_X = SCREEN_WIDTH/480*13;
	private static final int HUMAN_SCORE_Y = 464;
	private static final int HUMAN_SCORE_WIDTH = SCREEN_WIDTH/12*3+SCREEN_WIDTH/480*12;
	private static final int HUMAN_SCORE_HEIGHT = 11;

	private final int SCORE_COLOR_BEFORE = Color.TRANSPARENT;
	/**
	 * The bar's inner rectangle is filled red with a transparent stroke; setPlayersConstantes sets
	 * its width.
	 */
	private final int SCORE_COLOR_AFTER = Color.RED;
	private final int SCORE_COLOR_STROKE = Color.TRANSPARENT;
	
	/**
	 * Shown in the extended end menu after Assets.txt_game_points; set by updateHumanFinalScore.
	 */
	private int HUMAN_FINAL_SCORE = 0;
	
	/**
	 * Parallel per-player lists: index 0 is the human and 1 to 4 the computer players. The
	 * capacity of 5 is only an initial size; setPlayers fills the element lists and the update
	 * methods fill the value lists.
	 */
	private List<UIElement> PLAYERS_CHARACTER = new ArrayList<UIElement>(5);
	private List<UIElement> PLAYERS_CONSOLE = new ArrayList<UIElement>(5);
	private List<UIElement> PLAYERS_PLAYED_CARD = new ArrayList<UIElement>(5);
	private List<UIElement> PLAYERS_UNPLAYED_CARD = new ArrayList<UIElement>(5);
	/**
	 * A null entry means that player has no played card, so drawPlayers shows the card back.
	 */
	private List<String> PLAYERS_CARD_VALUES = new ArrayList<String>(5);
	private List<UIElement> PLAYERS_LIFE = new ArrayList<UIElement>(5);
	/**
	 * After setPlayers every entry is null; updatePlayerSummaryDisplay puts the top or down
	 * summary in, so drawing these needs setPlayersConstantes first.
	 */
	private List<UIElement> PLAYERS_SUMMARY = new ArrayList<UIElement>(5);
	private List<UIElement> PLAYERS_TOP_SUMMARY = new ArrayList<UIElement>(5);
	private List<UIElement> PLAYERS_DOWN_SUMMARY = new ArrayList<UIElement>(5);
	/**
	 * Ranks count from 0: rank 0 gets the wide top summary and the others the smaller down
	 * summaries; the text shown is rank + 1.
	 */
	private List<Integer> PLAYERS_RANK = new ArrayList<Integer>(5);
	private List<String> PLAYERS_NAME = new ArrayList<String>(5);
	private List<Integer> PLAYERS_SCORE = new ArrayList<Integer>(5);
	
	//Summary:
	private final int MENU_TOP_PLAYER_DISPLAY_X = 15;
	private final int MENU_TOP_PLAYER_DISPLAY_X_IMG = 2;
	private final int MENU_TOP_PLAYER_DISPLAY_X_NAME = 130;
	private final int MENU_TOP_PLAYER_DISPLAY_Y_NAME = 110;
	private final int MENU_TOP_PLAYER_DISPLAY_X_RANK = 180;
	private final int MENU_TOP_PLAYER_DISPLAY_Y_RANK = 60;
	private final int MENU_TOP_PLAYER_DISPLAY_X_SCORE = 420;
	private final int MENU_TOP_PLAYER_DISPLAY_Y_SCORE = 60;
	private final int MENU_TOP_PLAYER_DISPLAY_Y = 130;
	private final int MENU_TOP_PLAYER_DISPLAY_TEXT_COLOR = Color.BLACK;
	private final int MENU_TOP_PLAYER_DISPLAY_LINE_COLOR = Color.TRANSPARENT;
	private final int MENU_TOP_PLAYER_DISPLAY_WIDTH = 420;
	private final int MENU_TOP_PLAYER_DISPLAY_HEIGHT = 120;
	private final int MENU_TOP_PLAYER_DISPLAY_TEXT_HEIGHT = 38;

	/**
	 * Down summaries are 200 by 120 in two columns at x 15 and 240, with rank, name and points
	 * right-aligned at x 200.
	 */
	private final int MENU_DOWN_PLAYER_DISPLAY_X1 = 15;
	private final int MENU_DOWN_PLAYER_DISPLAY_X2 = 240;
	private final int MENU_DOWN_PLAYER_DISPLAY_X_IMG = 0;
	private final int MENU_DOWN_PLAYER_DISPLAY_X_NAME = 200;
	private final int MENU_DOWN_PLAYER_DISPLAY_Y_NAME = 75;
	private final int MENU_DOWN_PLAYER_DISPLAY_X_RANK = 200;
	private final int MENU_DOWN_PLAYER_DISPLAY_Y_RANK = 40;
	private final int MENU_DOWN_PLAYER_DISPLAY_X_SCORE = 200;
	private final int MENU_DOWN_PLAYER_DISPLAY_Y_SCORE = 110;
	private final int MENU_DOWN_PLAYER_DISPLAY_Y = 250;
	private final int MENU_DOWN_PLAYER_DISPLAY_TEXT_COLOR = Color.BLACK;
	private final int MENU_DOWN_PLAYER_DISPLAY_LINE_COLOR = Color.TRANSPARENT;
	private final int MENU_DOWN_PLAYER_DISPLAY_WIDTH = 200;
	private final int MENU_DOWN_PLAYER_DISPLAY_HEIGHT = 120;
	private final int MENU_DOWN_PLAYER_DISPLAY_TEXT_HEIGHT = 24;

	/**
	 * Six pictures after init: the human first, then the five computer pictures, the last being
	 * the king.
	 */
	private List<Pixmap> PLAYERS_PIX = null;

	/**
	 * Picks the human picture from gender and type. FEMALE gives the girl pictures; MALE and any
	 * other gender give the boy pictures. Unknown types fall back to the elephant picture.
	 */
	private Pixmap getHumanPixmap(){
		
		Pixmap playerPixmap = null;
		
		switch(Settings.humanPlayerGender){
		case MALE:	
			switch(Settings.humanPlayerType){
				case HIPPO:
					playerPixmap = Assets.player_Hippo_angry_boy;
					break;
				case RHINO:
					playerPixmap = Assets.player_Rhino_angry_boy;
					break;
				case ELEFANT:
					playerPixmap = Assets.player_Elefant_angry_boy;
					break;
				// When Assets.player_Facebook is null the picture falls back on the computer
				// players' type: HIPPO or RHINO gives that animal, anything else the elephant;
				// both cases are logged.
				case FB:
					Log.i("fb_ta", "player type " + Settings.humanPlayerType + " should load FB picture.");
					if (Assets.player_Facebook != null){
						playerPixmap = Assets.player_Facebook;
					} else {
						switch(Settings.iaPlayersType){
							case HIPPO:
								playerPixmap = Assets.player_Hippo_angry_boy;
								break;
							case RHINO:
								playerPixmap = Assets.player_Rhino_angry_boy;
								break;
							case ELEFANT:
								playerPixmap = Assets.player_Elefant_angry_boy;
								break;
							case RANDOM:
								playerPixmap = Assets.player_Elefant_angry_boy;
								break;
							default:
								playerPixmap = Assets.player_Elefant_angry_boy;
								break;
						}
						Log.i("fb_ta", "player type " + Settings.humanPlayerType + " but can not load FB picture.");
					}
					break;
				default:
					playerPixmap = Assets.player_Elefant_angry_boy;
					break;
			}
			break;
		case FEMALE:
			switch(Settings.humanPlayerType){
				case HIPPO:
					playerPixmap = Assets.player_Hippo_angry_girl;
					break;
				case RHINO:
					playerPixmap = Assets.player_Rhino_angry_girl;
					break;
				case ELEFANT:
					playerPixmap = Assets.player_Elefant_angry_girl;
					break;
				case FB:
					Log.i("fb_ta", "player type " + Settings.humanPlayerType + " should load FB picture.");
					if (Assets.player_Facebook != null){
						playerPixmap = Assets.player_Facebook;
					} else {
						switch(Settings.iaPlayersType){
							case HIPPO:
								playerPixmap = Assets.player_Hippo_angry_girl;
								break;
							case RHINO:
								playerPixmap = Assets.player_Rhino_angry_girl;
								break;
							case ELEFANT:
								playerPixmap = Assets.player_Elefant_angry_girl;
								break;
							case RANDOM:
								playerPixmap = Assets.player_Elefant_angry_girl;
								break;
							default:
								playerPixmap = Assets.player_Elefant_angry_girl;
								break;
						}
						Log.i("fb_ta", "player type " + Settings.humanPlayerType + " but can not load FB picture.");
					}
					break;
				default:
					playerPixmap = Assets.player_Elefant_angry_girl;
					break;
			}
			break;
		default:
			switch(Settings.humanPlayerType){
				case HIPPO:
					playerPixmap = Assets.player_Hippo_angry_boy;
					break;
				case RHINO:
					playerPixmap = Assets.player_Rhino_angry_boy;
					break;
				case ELEFANT:
					playerPixmap = Assets.player_Elefant_angry_boy;
					break;
				case FB:
					Log.i("fb_ta", "player type " + Settings.humanPlayerType + " should load FB picture.");
					if (Assets.player_Facebook != null){
						playerPixmap = Assets.player_Facebook;
					} else {
						switch(Settings.iaPlayersType){
							case HIPPO:
								playerPixmap = Assets.player_Hippo_angry_boy;
								break;
							case RHINO:
								playerPixmap = Assets.player_Rhino_angry_boy;
								break;
							case ELEFANT:
								playerPixmap = Assets.player_Elefant_angry_boy;
								break;
							case RANDOM:
								playerPixmap = Assets.player_Elefant_angry_boy;
								break;
							default:
								playerPixmap = Assets.player_Elefant_angry_boy;
								break;
						}
						Log.i("fb_ta", "player type " + Settings.humanPlayerType + " but can not load FB picture.");
					}
					break;
				default:
					playerPixmap = Assets.player_Elefant_angry_boy;
					break;
			}
			break;
		}
		
		return playerPixmap;
	}
	
	/**
	 * Builds three lists of five in the same order (girl, glasses, lord, pirate, king). Computer
	 * player k takes entry k of the list for its own Settings type, so the fifth entry, chosen by
	 * iaKingPlayerType, is always a king picture.
	 */
	private List<Pixmap> getIaPlayersPixmapList(){

		List<Pixmap> iaPlayersPix = new LinkedList<Pixmap>();
		
		List<Pixmap> playersPixIAElefant = new LinkedList<Pixmap>();
		
		playersPixIAElefant.add(Assets.player_Elefant_girl);
		playersPixIAElefant.add(Assets.player_Elefant_glasses);
		playersPixIAElefant.add(Assets.player_Elefant_lord);
		playersPixIAElefant.add(Assets.player_Elefant_pirate);
		playersPixIAElefant.add(Assets.player_Elefant_king);
		
		List<Pixmap> playersPixIARhino = new LinkedList<Pixmap>();

		playersPixIARhino.add(Assets.player_Rhino_girl);
		playersPixIARhino.add(Assets.player_Rhino_glasses);
		playersPixIARhino.add(Assets.player_Rhino_lord);
		playersPixIARhino.add(Assets.player_Rhino_pirate);
		playersPixIARhino.add(Assets.player_Rhino_king);
		
		List<Pixmap> playersPixIAHippo = new LinkedList<Pixmap>();
		
		playersPixIAHippo.add(Assets.player_Hippo_girl);
		playersPixIAHippo.add(Assets.player_Hippo_glasses);
		playersPixIAHippo.add(Assets.player_Hippo_lord);
		playersPixIAHippo.add(Assets.player_Hippo_pirate);
		playersPixIAHippo.add(Assets.player_Hippo_king);
		
		Pixmap ia0PlayerPixmap = getIaPlayerPixmap(0, Settings.ia0PlayerType, playersPixIAElefant, playersPixIARhino, playersPixIAHippo);
		Pixmap ia1PlayerPixmap = getIaPlayerPixmap(1, Settings.ia1PlayerType, playersPixIAElefant, playersPixIARhino, playersPixIAHippo);
		Pixmap ia2PlayerPixmap = getIaPlayerPixmap(2, Settings.ia2PlayerType, playersPixIAElefant, playersPixIARhino, playersPixIAHippo);
		Pixmap ia3PlayerPixmap = getIaPlayerPixmap(3, Settings.ia3PlayerType, playersPixIAElefant, playersPixIARhino, playersPixIAHippo);
		Pixmap ia4PlayerPixmap = getIaPlayerPixmap(4, Settings.iaKingPlayerType, playersPixIAElefant, playersPixIARhino, playersPixIAHippo);
		
		iaPlayersPix.add(ia0PlayerPixmap);
		iaPlayersPix.add(ia1PlayerPixmap);
		iaPlayersPix.add(ia2PlayerPixmap);
		iaPlayersPix.add(ia3PlayerPixmap);
		iaPlayersPix.add(ia4PlayerPixmap);
		
		return iaPlayersPix;
		
	}
	
	/**
	 * HIPPO and RHINO pick their lists; ELEFANT and every other type, RANDOM included, take the
	 * elephant list. index must be 0 to 4.
	 */
	private Pixmap getIaPlayerPixmap(int index, PlayerPixTypeEnum iaPlayerType, List<Pixmap> playersPixIAElefant, List<Pixmap> playersPixIARhino, List<Pixmap> playersPixIAHippo){
		
		List<Pixmap> playersPixIA;
		
		switch(iaPlayerType){
			case HIPPO:
				playersPixIA = playersPixIAHippo;
				break;
			case RHINO:
				playersPixIA = playersPixIARhino;
				break;
			case ELEFANT:
				playersPixIA = playersPixIAElefant;
				break;
			default:
				playersPixIA = playersPixIAElefant;
				break;
		}
		
		return playersPixIA.get(index);
		
	}
	
	/**
	 * Kept for the pause and end menus, which read the king's score at KING_PLAYER_ID + 1.
	 */
	private boolean KING_MODE = false;
	private int KING_PLAYER_ID = 0;
	
	/**
	 * Builds the elements for all five player slots, even when fewer are shown: picture, console,
	 * played and unplayed card, life bar and both summaries. Only the human's positions are fixed
	 * here; computer x positions and the summaries' layout and texts come later from
	 * setPlayersConstantes.
	 */
	private void setPlayers(boolean kingMode, int kingPlayerId){
		// Clearing first lets init run again without adding a second set; the value lists (cards,
		// ranks, names, scores) are left for their update methods.
		PLAYERS_CHARACTER.clear();
		PLAYERS_CONSOLE.clear();
		PLAYERS_PLAYED_CARD.clear();
		PLAYERS_UNPLAYED_CARD.clear();
		PLAYERS_LIFE.clear();
		PLAYERS_SUMMARY.clear();
		PLAYERS_TOP_SUMMARY.clear();
		PLAYERS_DOWN_SUMMARY.clear();
		
		KING_MODE = kingMode;
		KING_PLAYER_ID = kingPlayerId;
		
		for (int i=0; i<5; i++){
			
			Pixmap player_pix = null;
			// The king picture replaces the normal one at slot kingPlayerId + 1, the +1 skipping
			// the human at 0. With kingPlayerId 2, slot 3 shows PLAYERS_PIX.get(5).
			if (kingMode && (i == kingPlayerId + 1)){
				player_pix = PLAYERS_PIX.get(PLAYERS_PIX.size()-1);
			} else {
				player_pix = PLAYERS_PIX.get(i);
			}
			
			UIElement player = null;
			if (i==0){ // HUMAN
				if (player_pix.equals(Assets.player_Facebook)){
					int player_pix_width = player_pix.getWidth();
					int player_pix_height = player_pix.getHeight();
					float ratio;
					// Scales the longer side to 110. A 200 by 100 picture: ratio 110/200 = 0.55
					// gives 110 by 55, then deltaX = (120 - 110)/2 = 5 and deltaY = 120 - 55 = 65,
					// so it is centred across and sits on the bottom of the frame.
					if (player_pix_width>player_pix_height){
						ratio = (float) PLAYER_FB_WIDTH / (float) player_pix_width;
					} else {
						ratio = (float) PLAYER_FB_HEIGHT / (float) player_pix_height;						
					}
					player_pix_width = (int) (player_pix_width*ratio);
					player_pix_height = (int) (player_pix_height*ratio);
					int deltaX = (PLAYER_WIDTH - player_pix_width)/2;
					int deltaY = PLAYER_HEIGHT - player_pix_height;
					Log.i("fb_ta", "Using fb picture width : " + player_pix.getWidth() + " and height : " + player_pix.getHeight() + " to width : " + player_pix_width + " and height : " + player_pix_height + " with ratio : " + ratio);
					UIElement playerImg = UIElement.createButtonScaled(deltaX, deltaY, 0, 0, player_pix.getWidth(), player_pix.getHeight(), player_pix_width, player_pix_height, player_pix, player_pix, null);
					player = UIElement.createButtonWithTexts(HUMAN_PLAYER_X, HUMAN_PLAYER_Y, 0, 0, PLAYER_WIDTH, PLAYER_HEIGHT, Assets.player_selected, Assets.player_deselected, null, createListFromUIElements(playerImg));
				} else {
					// Other pictures are drawn at the full 120 by 120 frame size inside the
					// player_selected / player_deselected frame.
					UIElement playerImg = UIElement.createButton(0, 0, 0, 0, PLAYER_WIDTH, PLAYER_HEIGHT, player_pix, player_pix, null);
					player = UIElement.createButtonWithTexts(HUMAN_PLAYER_X, HUMAN_PLAYER_Y, 0, 0, PLAYER_WIDTH, PLAYER_HEIGHT, Assets.player_selected, Assets.player_deselected, null, createListFromUIElements(playerImg));					
				}
			} else { // IA
				UIElement playerImg = UIElement.createButton(0, 0, 0, 0, PLAYER_WIDTH, PLAYER_HEIGHT, player_pix, player_pix, null);
				player = UIElement.createButtonWithTexts(0, IA_PLAYER_Y, 0, 0, PLAYER_WIDTH, PLAYER_HEIGHT, Assets.player_selected, Assets.player_deselected, null, createListFromUIElements(playerImg));
			}
			
			PLAYERS_CHARACTER.add(player);
			
			UIElement console = null;
			if (i==0){ // HUMAN
				// The human console is a plain scaled image with two plain texts; computer
				// consoles are buttons whose text colours change when selected.
				UIElement gotText = UIElement.createText(HUMAN_GOT_TEXT_X,HUMAN_GOT_TEXT_Y, HUMAN_GOT_TEXT_HEIGHT, "", Align.CENTER, IA_COLOR_TEXT_DESELECTED);
				UIElement betText = UIElement.createText(HUMAN_BET_TEXT_X,HUMAN_BET_TEXT_Y, HUMAN_BET_TEXT_HEIGHT, "", Align.CENTER, IA_COLOR_TEXT_DESELECTED);
				console = UIElement.createImgScaledWithTexts(HUMAN_CONSOLE_X, HUMAN_CONSOLE_Y, 0, 0, HUMAN_CONSOLE_PIX.getWidth(), HUMAN_CONSOLE_PIX.getHeight(), HUMAN_CONSOLE_WIDTH, HUMAN_CONSOLE_HEIGHT, HUMAN_CONSOLE_PIX, createListFromUIElements(gotText, betText));
			} else { // IA
				UIElement gotText = UIElement.createButtonText(IA_GOT_TEXT_X,IA_GOT_TEXT_Y, IA_GOT_TEXT_HEIGHT, "", Align.CENTER, IA_COLOR_TEXT_SELECTED, IA_COLOR_TEXT_DESELECTED);
				UIElement betText = UIElement.createButtonText(IA_BET_TEXT_X,IA_BET_TEXT_Y, IA_BET_TEXT_HEIGHT, "", Align.CENTER, IA_COLOR_TEXT_SELECTED, IA_COLOR_TEXT_DESELECTED);
				console = UIElement.createButtonScaledWithTexts(0, IA_CONSOLE_Y, 0, 0, IA_CONSOLE_PIX.getWidth(), IA_CONSOLE_PIX.getHeight(), IA_CONSOLE_WIDTH, IA_CONSOLE_HEIGHT, IA_CONSOLE_PIX, IA_CONSOLE_PIX, null, createListFromUIElements(gotText, betText));
			}
			PLAYERS_CONSOLE.add(console);

			UIElement playedCard;
			UIElement unplayedCard;
			if (i==0){ // HUMAN
				// Played card: the card face with one centred text, written by drawPlayers.
				// Unplayed card: the card back at the same spot.
				UIElement playedCardText1 = UIElement.createText(IA_PLAYED_CARD_TEXT_1_X, IA_PLAYED_CARD_TEXT_1_Y, IA_PLAYED_CARD_TEXT_1_HEIGHT, "", Align.CENTER, HUMAN_PLAYING_CARD_DESELECTED);
				playedCard = UIElement.createImgWithTexts(HUMAN_PLAYED_CARD_X, HUMAN_PLAYED_CARD_Y, FRONT_CARD_PIX, createListFromUIElements(playedCardText1));
				unplayedCard = UIElement.createImg(HUMAN_PLAYED_CARD_X, HUMAN_PLAYED_CARD_Y, BACK_CARD_PIX);
			} else { // IA
				UIElement playedCardText1 = UIElement.createText(IA_PLAYED_CARD_TEXT_1_X, IA_PLAYED_CARD_TEXT_1_Y, IA_PLAYED_CARD_TEXT_1_HEIGHT, "", Align.CENTER, HUMAN_PLAYING_CARD_DESELECTED);
				playedCard = UIElement.createImgWithTexts(0, IA_PLAYED_CARD_Y, FRONT_CARD_PIX, createListFromUIElements(playedCardText1));
				unplayedCard = UIElement.createImg(0, IA_PLAYED_CARD_Y, BACK_CARD_PIX);
			}
			PLAYERS_PLAYED_CARD.add(playedCard);
			PLAYERS_UNPLAYED_CARD.add(unplayedCard);
			
			UIElement life;
			if (i==0){ // HUMAN
				// Life bar: an outer rectangle with a single red child whose width starts at 0 and
				// is set by setPlayersConstantes.
				UIElement score = UIElement.createRect(0, 0, 0, HUMAN_SCORE_HEIGHT, SCORE_COLOR_AFTER, SCORE_COLOR_STROKE);
				life = UIElement.createRectWithTexts(HUMAN_SCORE_X, HUMAN_SCORE_Y, HUMAN_SCORE_WIDTH, HUMAN_SCORE_HEIGHT, 0, 0, createListFromUIElements(score));
			} else { // IA
				UIElement score = UIElement.createRect(0, 0, 0, IA_SCORE_HEIGHT, SCORE_COLOR_AFTER, SCORE_COLOR_STROKE);
				life = UIElement.createRectWithTexts(0, IA_SCORE_Y, IA_SCORE_WIDTH, IA_SCORE_HEIGHT, 0, 0, createListFromUIElements(score));
			}
			PLAYERS_LIFE.add(life);

			// Summary texts start null and are filled by updatePlayerSummaryDisplay.
			UIElement rank_top = UIElement.createText(MENU_TOP_PLAYER_DISPLAY_X_RANK, MENU_TOP_PLAYER_DISPLAY_Y_RANK, MENU_TOP_PLAYER_DISPLAY_TEXT_HEIGHT, null, Align.RIGHT, MENU_TOP_PLAYER_DISPLAY_TEXT_COLOR);
			UIElement img_top;
			if (player_pix.equals(Assets.player_Facebook)){
				int player_pix_width = player_pix.getWidth();
				int player_pix_height = player_pix.getHeight();
				float ratio;
				if (player_pix_width>player_pix_height){
					ratio = (float) PLAYER_FB_WIDTH / (float) player_pix_width;
				} else {
					ratio = (float) PLAYER_FB_HEIGHT / (float) player_pix_height;						
				}
				player_pix_width = (int) (player_pix_width*ratio);
				player_pix_height = (int) (player_pix_height*ratio);
				// Same 110-box fit as the player frame, here centred in a 120-wide slot using
				// MENU_TOP_PLAYER_DISPLAY_HEIGHT (120), then shifted right by 2.
				int deltaX = (MENU_TOP_PLAYER_DISPLAY_HEIGHT - player_pix_width)/2;
				int deltaY = MENU_TOP_PLAYER_DISPLAY_HEIGHT - player_pix_height;
				Log.i("fb_ta", "Using fb picture width : " + player_pix.getWidth() + " and height : " + player_pix.getHeight() + " to width : " + player_pix_width + " and height : " + player_pix_height + " with ratio : " + ratio);
				img_top = UIElement.createImgScaled(deltaX + MENU_TOP_PLAYER_DISPLAY_X_IMG, deltaY, 0, 0, player_pix.getWidth(), player_pix.getHeight(), player_pix_width, player_pix_height, player_pix);
			} else {
				// Keeps the aspect at height 120: a 240 by 200 picture is drawn 240*120/200 = 144
				// wide.
				img_top = UIElement.createImgScaled(MENU_TOP_PLAYER_DISPLAY_X_IMG, 0, 0, 0, player_pix.getWidth(), player_pix.getHeight(), (player_pix.getWidth()*MENU_TOP_PLAYER_DISPLAY_HEIGHT/player_pix.getHeight()), MENU_TOP_PLAYER_DISPLAY_HEIGHT, player_pix);					
			}

			UIElement name_top = UIElement.createText(MENU_TOP_PLAYER_DISPLAY_X_NAME, MENU_TOP_PLAYER_DISPLAY_Y_NAME, MENU_TOP_PLAYER_DISPLAY_TEXT_HEIGHT, null, Align.LEFT, MENU_TOP_PLAYER_DISPLAY_TEXT_COLOR);

			UIElement points_top = UIElement.createText(MENU_TOP_PLAYER_DISPLAY_X_SCORE, MENU_TOP_PLAYER_DISPLAY_Y_SCORE, MENU_TOP_PLAYER_DISPLAY_TEXT_HEIGHT, null, Align.RIGHT, MENU_TOP_PLAYER_DISPLAY_TEXT_COLOR);
			UIElement line_top = UIElement.createLine(0, MENU_TOP_PLAYER_DISPLAY_HEIGHT, MENU_TOP_PLAYER_DISPLAY_WIDTH, MENU_TOP_PLAYER_DISPLAY_HEIGHT, MENU_TOP_PLAYER_DISPLAY_LINE_COLOR);
			
			UIElement summary_top = UIElement.createRectWithTexts(MENU_TOP_PLAYER_DISPLAY_X, 0, MENU_TOP_PLAYER_DISPLAY_WIDTH, MENU_TOP_PLAYER_DISPLAY_HEIGHT, 0, 0, createListFromUIElements(rank_top, img_top, name_top, points_top, line_top));
			PLAYERS_TOP_SUMMARY.add(summary_top);
			
			UIElement rank_down = UIElement.createText(MENU_DOWN_PLAYER_DISPLAY_X_RANK, MENU_DOWN_PLAYER_DISPLAY_Y_RANK, MENU_DOWN_PLAYER_DISPLAY_TEXT_HEIGHT, null, Align.RIGHT, MENU_DOWN_PLAYER_DISPLAY_TEXT_COLOR);
			UIElement img_down;
			if (player_pix.equals(Assets.player_Facebook)){
				int player_pix_width = player_pix.getWidth();
				int player_pix_height = player_pix.getHeight();
				float ratio;
				if (player_pix_width>player_pix_height){
					ratio = (float) PLAYER_FB_WIDTH / (float) player_pix_width;
				} else {
					ratio = (float) PLAYER_FB_HEIGHT / (float) player_pix_height;						
				}
				player_pix_width = (int) (player_pix_width*ratio);
				player_pix_height = (int) (player_pix_height*ratio);
				int deltaX = (MENU_DOWN_PLAYER_DISPLAY_HEIGHT - player_pix_width)/2;
				int deltaY = MENU_DOWN_PLAYER_DISPLAY_HEIGHT - player_pix_height;
				Log.i("fb_ta", "Using fb picture width : " + player_pix.getWidth() + " and height : " + player_pix.getHeight() + " to width : " + player_pix_width + " and height : " + player_pix_height + " with ratio : " + ratio);
				img_down = UIElement.createImgScaled(deltaX + MENU_TOP_PLAYER_DISPLAY_X_IMG, deltaY, 0, 0, player_pix.getWidth(), player_pix.getHeight(), player_pix_width, player_pix_height, player_pix);
			} else {
				// Down pictures keep their aspect at height 120, from x 0.
				img_down = UIElement.createImgScaled(MENU_DOWN_PLAYER_DISPLAY_X_IMG, 0, 0, 0, player_pix.getWidth(), player_pix.getHeight(), (player_pix.getWidth()*MENU_DOWN_PLAYER_DISPLAY_HEIGHT/player_pix.getHeight()), MENU_DOWN_PLAYER_DISPLAY_HEIGHT, player_pix);					
			}

			UIElement name_down = UIElement.createText(MENU_DOWN_PLAYER_DISPLAY_X_NAME, MENU_DOWN_PLAYER_DISPLAY_Y_NAME, MENU_DOWN_PLAYER_DISPLAY_TEXT_HEIGHT, null, Align.RIGHT, MENU_DOWN_PLAYER_DISPLAY_TEXT_COLOR);

			UIElement points_down = UIElement.createText(MENU_DOWN_PLAYER_DISPLAY_X_SCORE, MENU_DOWN_PLAYER_DISPLAY_Y_SCORE, MENU_DOWN_PLAYER_DISPLAY_TEXT_HEIGHT, null, Align.RIGHT, MENU_DOWN_PLAYER_DISPLAY_TEXT_COLOR);
			UIElement line_down = UIElement.createLine(0, MENU_DOWN_PLAYER_DISPLAY_HEIGHT, MENU_DOWN_PLAYER_DISPLAY_WIDTH, MENU_DOWN_PLAYER_DISPLAY_HEIGHT, MENU_DOWN_PLAYER_DISPLAY_LINE_COLOR);

			// Same child order as the top summary; x and y are set by updatePlayerSummaryDisplay.
			UIElement summary_down = UIElement.createRectWithTexts(0, 0, MENU_DOWN_PLAYER_DISPLAY_WIDTH, MENU_DOWN_PLAYER_DISPLAY_HEIGHT, 0, 0, createListFromUIElements(rank_down, img_down, name_down, points_down, line_down));
			PLAYERS_DOWN_SUMMARY.add(summary_down);

			
			// Placeholder that keeps PLAYERS_SUMMARY the same length as the other lists until
			// updatePlayerSummaryDisplay replaces it.
			UIElement summary = null;
			
			PLAYERS_SUMMARY.add(summary);
		}
		
	}
	
	/**
	 * Lays out the shown players and fills their bars and summaries. It reads PLAYERS_SCORE,
	 * PLAYERS_RANK and PLAYERS_NAME, so the matching update methods and init must run first.
	 * nbIAPlayers and maxPoints must not be 0, as integer division by either throws
	 * ArithmeticException; nbIAPlayers above 4 runs past the five slots.
	 */
	public void setPlayersConstantes(int nbIAPlayers, int maxPoints){
		nbIAPlayersToDisplay = nbIAPlayers;
		nbPlayersToDisplay = nbIAPlayersToDisplay+1;
		
		this.maxPoints = maxPoints;
		
		// Each computer player gets an equal slice of the width: with 4 players 480/4 = 120, with
		// 3 players 160.
		int xIAPlayerZone = SCREEN_WIDTH/nbIAPlayers;

		int playerPixX;
		int playerConsoleX;
		int playerCardX;
		int playerLifeX;

		for (int i=0; i<nbPlayersToDisplay; i++){
			
			if (i==0){ // HUMAN
				// Bar width = score * 132 / maxPoints, capped at the full 132: score 30 of 60
				// gives 66, score 90 of 60 stays 132.
				PLAYERS_LIFE.get(i).setInnerWidth(Math.min(PLAYERS_SCORE.get(i) * HUMAN_SCORE_WIDTH / maxPoints, HUMAN_SCORE_WIDTH), 0);
			} else {  // IA
				// With 4 computer players, player 2 gets picture x 120 + (480 - 480)/8 = 120,
				// console x 120 + 60 - 55 + 1 = 126, card x 120 + (480 - 356)/8 = 135 and bar x
				// 120 + (480 - 360)/8 = 135.
				playerPixX = (i-1)*xIAPlayerZone + getXInterval(SCREEN_WIDTH, PLAYER_WIDTH, nbIAPlayersToDisplay);
				PLAYERS_CHARACTER.get(i).setX(playerPixX);
				
				playerConsoleX = (i-1)*xIAPlayerZone + xIAPlayerZone/2 - IA_CONSOLE_WIDTH/2 + 1;
				PLAYERS_CONSOLE.get(i).setX(playerConsoleX);
			
				playerCardX = (i-1)*xIAPlayerZone + getXInterval(SCREEN_WIDTH, IA_PLAYED_CARD_WIDTH, nbIAPlayersToDisplay);
				PLAYERS_PLAYED_CARD.get(i).setX(playerCardX);
				PLAYERS_UNPLAYED_CARD.get(i).setX(playerCardX);
				
				playerLifeX = (i-1)*xIAPlayerZone + getXInterval(SCREEN_WIDTH, IA_SCORE_WIDTH, nbIAPlayersToDisplay);
				PLAYERS_LIFE.get(i).setX(playerLifeX);
				// Computer bars scale to 90: score 30 of 60 gives 30*90/60 = 45.
				PLAYERS_LIFE.get(i).setInnerWidth(Math.min(PLAYERS_SCORE.get(i) * IA_SCORE_WIDTH / maxPoints, IA_SCORE_WIDTH), 0);			
			}
			
			// Runs for the human too, so every shown player gets a summary.
			updatePlayerSummaryDisplay(i);
		}
	}
	
	private void updatePlayerSummaryDisplay(int i){
		// Rank 0 gets the top box at y 130. Other ranks fill a 2 by 2 grid by rank - 1: 0 at (15,
		// 250), 1 at (240, 250), 2 at (15, 370), 3 at (240, 370); 370 is 250 plus the 120 box
		// height.
		if (PLAYERS_RANK.get(i) == 0){
			PLAYERS_TOP_SUMMARY.get(i).setY(MENU_TOP_PLAYER_DISPLAY_Y);
			PLAYERS_TOP_SUMMARY.get(i).setInnerText(Utils.INSTANCE.getRankForDisplay(PLAYERS_RANK.get(i)+1), 0);
			PLAYERS_TOP_SUMMARY.get(i).setInnerText(Utils.INSTANCE.getNameLongForDisplay(PLAYERS_NAME.get(i)), 2);
			// The top summary shows score over maximum, e.g. 45/60 in Utils' point format; down
			// summaries show only the score.
			PLAYERS_TOP_SUMMARY.get(i).setInnerText(PLAYERS_SCORE.get(i)+"/"+Utils.INSTANCE.getPointsForDisplay(maxPoints), 3);

			// PLAYERS_SUMMARY now points at the layout for this rank, which is what the pause and
			// end menus draw.
			PLAYERS_SUMMARY.set(i, PLAYERS_TOP_SUMMARY.get(i));
		} else {
			int downRank = PLAYERS_RANK.get(i) - 1;
			int downY;
			if (downRank < 2){
				downY = MENU_DOWN_PLAYER_DISPLAY_Y;
			} else {
				downY = MENU_DOWN_PLAYER_DISPLAY_Y + MENU_TOP_PLAYER_DISPLAY_HEIGHT;
			}
			int downX;
			if (downRank % 2 == 0){
				downX = MENU_DOWN_PLAYER_DISPLAY_X1;
			} else {
				downX = MENU_DOWN_PLAYER_DISPLAY_X2;
			}
			
			PLAYERS_DOWN_SUMMARY.get(i).setX(downX);
			PLAYERS_DOWN_SUMMARY.get(i).setY(downY);
			PLAYERS_DOWN_SUMMARY.get(i).setInnerText(Utils.INSTANCE.getRankForDisplay(PLAYERS_RANK.get(i)+1), 0);
			PLAYERS_DOWN_SUMMARY.get(i).setInnerText(Utils.INSTANCE.getNameShortForDisplay(PLAYERS_NAME.get(i)), 2);
			PLAYERS_DOWN_SUMMARY.get(i).setInnerText(Utils.INSTANCE.getPointsForDisplay(PLAYERS_SCORE.get(i)), 3);
			
			PLAYERS_SUMMARY.set(i, PLAYERS_DOWN_SUMMARY.get(i));
		}		
	}
	
	public void updatePlayerGot(List<String> gots){
		// Writes console child 0 for each entry; the text "null" in any letter case is shown as
		// blank. A list longer than the five consoles throws IndexOutOfBoundsException.
		for (int i=0; i<gots.size(); i++){
			PLAYERS_CONSOLE.get(i).setInnerText(gots.get(i).equalsIgnoreCase("null")?"":gots.get(i), 0);
		}
	}
	
	public void updatePlayerBet(List<String> bets){
		// Same as updatePlayerGot but for console child 1, the bet text.
		for (int i=0; i<bets.size(); i++){
			PLAYERS_CONSOLE.get(i).setInnerText(bets.get(i).equalsIgnoreCase("null")?"":bets.get(i), 1);
		}
	}
	
	public void updatePlayerCards(List<String> iaCards){
		// Replaces the played-card values read by drawPlayers; null entries mean a player has not
		// played.
		PLAYERS_CARD_VALUES.clear();
		PLAYERS_CARD_VALUES.addAll(iaCards);
	}

	public void updatePlayerRanks(List<Integer> ranks){
		// Replaces the ranks; setPlayersConstantes and the pause and end menus read them.
		PLAYERS_RANK.clear();
		PLAYERS_RANK.addAll(ranks);
	}

	public void updatePlayerNames(List<String> names){
		PLAYERS_NAME.clear();
		PLAYERS_NAME.addAll(names);
	}
		
	public void updatePlayerScores(List<Integer> scores, int maxValue){
		// Copies the scores that setPlayersConstantes turns into bar widths and summaries; the bar
		// scale comes from the maxPoints passed there.
		PLAYERS_SCORE.clear();
		PLAYERS_SCORE.addAll(scores);
	}
	
	public void updateHumanFinalScore(int score){
		HUMAN_FINAL_SCORE = score;
	}
	
	public void updateIALevel(String level){
		iALevel = level;
	}
	
	public void drawPlayers(Graphics g, boolean drawHumanExtraItems){

		for (int i=0; i<nbPlayersToDisplay; i++){
			PLAYERS_CHARACTER.get(i).draw(g);
			PLAYERS_CONSOLE.get(i).draw(g);
			PLAYERS_LIFE.get(i).draw(g);
			
			// The face is shown when the player has a value and is a computer player, or is the
			// human with drawHumanExtraItems true; otherwise the back is drawn.
			if ((PLAYERS_CARD_VALUES.get(i) != null) && ((i>0) || ((i==0) && drawHumanExtraItems))){
				PLAYERS_PLAYED_CARD.get(i).setInnerText(PLAYERS_CARD_VALUES.get(i), 0);
				PLAYERS_PLAYED_CARD.get(i).setInnerText(PLAYERS_CARD_VALUES.get(i), 1);
				PLAYERS_PLAYED_CARD.get(i).draw(g);
			} else {
				PLAYERS_UNPLAYED_CARD.get(i).draw(g);
			}
		}
		
		// The hand is drawn last so it lies over the player elements.
		drawHumanPlayingCards(g, drawHumanExtraItems);
		
	}
	
	// ----------------------
	// HIGHSCORE MENU 
	// ----------------------
	

	private final int MENU_HIGHSCORES_X = SCREEN_WIDTH/60;
	/**
	 * High score panel at (8, 5), since 480/60 = 8 and 800/160 = 5.
	 */
	private final int MENU_HIGHSCORES_Y = SCREEN_HEIGHT/160;
	private final int MENU_HIGHSCORES_WIDTH = 473;
	private final int MENU_HIGHSCORES_HEIGHT = 796;
	
	private final int MENU_HIGHSCORES_TITLE_X = 236;
	private final int MENU_HIGHSCORES_TITLE_Y = 75;
	private final int MENU_HIGHSCORES_TITLE_HEIGHT = 44;
	private final String MENU_HIGHSCORES_TITLE_TEXT = "";

	private final int MENU_HIGHSCORES_TEXT_COLOR = Color.BLACK;
	
	private UIElement MENU_HIGHSCORES_TITLE = UIElement.createText(MENU_HIGHSCORES_TITLE_X, MENU_HIGHSCORES_TITLE_Y, MENU_HIGHSCORES_TITLE_HEIGHT, MENU_HIGHSCORES_TITLE_TEXT, Align.CENTER, MENU_HIGHSCORES_TEXT_COLOR);
	
	/**
	 * The panel is the summary_highscores image at its own size with the title as child 0, which
	 * getHighScoresMenuBack writes.
	 */
	private UIElement MENU_HIGHSCORES_BORDER = UIElement.createButtonWithTexts(MENU_HIGHSCORES_X, MENU_HIGHSCORES_Y, 0, 0, Assets.summary_highscores.getWidth(), Assets.summary_highscores.getHeight(), Assets.summary_highscores, Assets.summary_highscores, null, createListFromUIElements(MENU_HIGHSCORES_TITLE));
	
	public UIElement getHighScoresMenuBack() {
		
		MENU_HIGHSCORES_BORDER.setInnerText(Assets.txt_title_highscores, 0);
		return MENU_HIGHSCORES_BORDER;
	}

	/**
	 * Return button at (360, 640) since 800/5*4 = 640; getHighScoresMenuReturn sets that position
	 * again on each call.
	 */
	private final int B_MENU_HIGHSCORES_Y = SCREEN_HEIGHT/5*4;

	private final int B_MENU_HIGHSCORES_RETURN_X = 360;
	private final int B_MENU_HIGHSCORES_RETURN_WIDTH = 100;
	private final int B_MENU_HIGHSCORES_RETURN_HEIGHT = 105;
	
	private final Pixmap B_MENU_HIGHSCORES_RETURN_PIX_SELECTED = Assets.button_close_selected;
	private final Pixmap B_MENU_HIGHSCORES_RETURN_PIX_DESELECTED = Assets.button_close_deselected;
	
	private UIElement B_MENU_HIGHSCORES_RETURN = UIElement.createButtonScaled(B_MENU_HIGHSCORES_RETURN_X, B_MENU_HIGHSCORES_Y, 0, 0, B_MENU_HIGHSCORES_RETURN_PIX_SELECTED.getWidth(), B_MENU_HIGHSCORES_RETURN_PIX_SELECTED.getHeight(),  B_MENU_HIGHSCORES_RETURN_WIDTH, B_MENU_HIGHSCORES_RETURN_HEIGHT, B_MENU_HIGHSCORES_RETURN_PIX_SELECTED, B_MENU_HIGHSCORES_RETURN_PIX_DESELECTED, Assets.sound_click);

	public UIElement getHighScoresMenuReturn() {
		B_MENU_HIGHSCORES_RETURN.setX(B_MENU_HIGHSCORES_RETURN_X);
		B_MENU_HIGHSCORES_RETURN.setY(B_MENU_HIGHSCORES_Y);
	
		return B_MENU_HIGHSCORES_RETURN;
	}

	private final int HIGHSCORES_COMMENT_GUIDE_X = SCREEN_WIDTH/48;
	/**
	 * Clickable guide box at (10, 600), 350 by 120, with sound_click_go_online and two
	 * left-aligned lines written by getHighScoresCommentGuide.
	 */
	private final int HIGHSCORES_COMMENT_GUIDE_Y = 600;
	
	private final int HIGHSCORES_COMMENT_GUIDE_WIDTH = 350;
	private final int HIGHSCORES_COMMENT_GUIDE_HEIGHT = 120;
	
	private final int HIGHSCORES_COMMENT_GUIDE_TITLE_1_X = 15;
	private final int HIGHSCORES_COMMENT_GUIDE_TITLE_1_Y = 80;
	
	private final int HIGHSCORES_COMMENT_GUIDE_TITLE_2_X = 25;
	private final int HIGHSCORES_COMMENT_GUIDE_TITLE_2_Y = 110;
	
	private final int HIGHSCORES_COMMENT_GUIDE_TITLE_HEIGHT = 22;

	private final String HIGHSCORES_COMMENT_GUIDE_TO_PLAY_TITLE_1 = "";
	private final String HIGHSCORES_COMMENT_GUIDE_TO_PLAY_TITLE_2 = "";
	
	private final int HIGHSCORES_COMMENT_GUIDE_TEXT_COLOR = Color.BLACK;

	private final int COLOR_HIGHSCORES_COMMENT_GUIDE_FILL = Color.TRANSPARENT;
	private final int COLOR_HIGHSCORES_COMMENT_GUIDE_STROKE = Color.TRANSPARENT;

	private UIElement HIGHSCORES_COMMENT_GUIDE_TEXT_1 = UIElement.createText(HIGHSCORES_COMMENT_GUIDE_TITLE_1_X, HIGHSCORES_COMMENT_GUIDE_TITLE_1_Y, HIGHSCORES_COMMENT_GUIDE_TITLE_HEIGHT, HIGHSCORES_COMMENT_GUIDE_TO_PLAY_TITLE_1, Align.LEFT, HIGHSCORES_COMMENT_GUIDE_TEXT_COLOR);
	private UIElement HIGHSCORES_COMMENT_GUIDE_TEXT_2 = UIElement.createText(HIGHSCORES_COMMENT_GUIDE_TITLE_2_X, HIGHSCORES_COMMENT_GUIDE_TITLE_2_Y, HIGHSCORES_COMMENT_GUIDE_TITLE_HEIGHT, HIGHSCORES_COMMENT_GUIDE_TO_PLAY_TITLE_2, Align.LEFT, HIGHSCORES_COMMENT_GUIDE_TEXT_COLOR);
	
	private UIElement HIGHSCORES_COMMENT_GUIDE_BORDER = UIElement.createButtonRectWithTexts(HIGHSCORES_COMMENT_GUIDE_X, HIGHSCORES_COMMENT_GUIDE_Y, HIGHSCORES_COMMENT_GUIDE_WIDTH, HIGHSCORES_COMMENT_GUIDE_HEIGHT, 0, 0, COLOR_HIGHSCORES_COMMENT_GUIDE_FILL, COLOR_HIGHSCORES_COMMENT_GUIDE_STROKE, Assets.sound_click_go_online, createListFromUIElements(HIGHSCORES_COMMENT_GUIDE_TEXT_1, HIGHSCORES_COMMENT_GUIDE_TEXT_2));

	public UIElement getHighScoresCommentGuide() {
		HIGHSCORES_COMMENT_GUIDE_BORDER.setX(HIGHSCORES_COMMENT_GUIDE_X);
		HIGHSCORES_COMMENT_GUIDE_BORDER.setY(HIGHSCORES_COMMENT_GUIDE_Y);

		HIGHSCORES_COMMENT_GUIDE_BORDER.setInnerText(Assets.txt_comment_guide_1, 0);
		HIGHSCORES_COMMENT_GUIDE_BORDER.setInnerText(Assets.txt_comment_guide_2, 1);
		
		return HIGHSCORES_COMMENT_GUIDE_BORDER;
	}
	private final int HIGHSCORES_RANK_TEXT_X = 23;
	private final int HIGHSCORES_RANK_TEXT_Y = 162;
	private final int HIGHSCORES_RANK_TEXT_DELTAY = 65;
	private final int HIGHSCORES_RANK_TEXT_HEIGHT = 38;
	
	private final int HIGHSCORES_SCORE_TEXT_X = 80;
	private final int HIGHSCORES_SCORE_TEXT_Y = 162;
	private final int HIGHSCORES_SCORE_TEXT_DELTAY = 65;
	private final int HIGHSCORES_SCORE_TEXT_HEIGHT = 33;
	
	private final int HIGHSCORES_NB_DISPLAYED = 8;
	
	private List<UIElement> HIGHSCORE_RANKS = new ArrayList<UIElement>(HIGHSCORES_NB_DISPLAYED);
	private List<UIElement> HIGHSCORE_SCORES = new ArrayList<UIElement>(HIGHSCORES_NB_DISPLAYED);
	
	/**
	 * Rebuilds up to 8 rows from the list, in its order. i runs to min(7, size - 1), so an empty
	 * list gives -1 and no rows. Row i sits at y 162 + 65i (row 7 at 617) and is labelled i + 1
	 * followed by a dot.
	 */
	public void updateHighScores(List<LocalScore> ls){
		HIGHSCORE_RANKS.clear();
		HIGHSCORE_SCORES.clear();
		
		for (int i=0; i<=Math.min(HIGHSCORES_NB_DISPLAYED-1, ls.size()-1); i++){
			UIElement rankText = UIElement.createText(HIGHSCORES_RANK_TEXT_X, HIGHSCORES_RANK_TEXT_Y+i*HIGHSCORES_RANK_TEXT_DELTAY, HIGHSCORES_RANK_TEXT_HEIGHT, String.valueOf(i+1)+".", Align.LEFT, Color.BLACK);
			UIElement scoreText = UIElement.createText(HIGHSCORES_SCORE_TEXT_X, HIGHSCORES_SCORE_TEXT_Y+i*HIGHSCORES_SCORE_TEXT_DELTAY, HIGHSCORES_SCORE_TEXT_HEIGHT, ls.get(i).getHighscoreDisplay(), Align.LEFT, Color.BLACK);
			
			HIGHSCORE_RANKS.add(rankText);
			HIGHSCORE_SCORES.add(scoreText);
		}
	}

	public void drawHighScores(Graphics g){
		// Ranks and scores are built in pairs, so both lists have the same length.
		for (int i=0; i<HIGHSCORE_RANKS.size(); i++){
			HIGHSCORE_RANKS.get(i).draw(g);
			HIGHSCORE_SCORES.get(i).draw(g);
		}
	}
	
	// ----------------------
	// PAUSE MENU 			
	// ----------------------
	

	private final int MENU_PAUSE_X = 0;
	private final int MENU_PAUSE_Y = 0;
	/**
	 * Pause panel is 481 wide (480 + 1) and 641 high (800 - 159), from the origin.
	 */
	private final int MENU_PAUSE_WIDTH = SCREEN_WIDTH+SCREEN_WIDTH/480*1;
	private final int MENU_PAUSE_HEIGHT = SCREEN_HEIGHT-SCREEN_HEIGHT/800*159;

	private final int MENU_PAUSE_PLAYER_STATUS_X = 25;
	private final int MENU_PAUSE_PLAYER_STATUS_Y = 540;
	private final int MENU_PAUSE_PLAYER_STATUS_HEIGHT = 22;
	
	private final int MENU_PAUSE_TITLE_X = SCREEN_WIDTH/2;
	private final int MENU_PAUSE_TITLE_Y = 55;
	private final int MENU_PAUSE_TITLE_HEIGHT = 38;
	private final String MENU_PAUSE_TITLE_TEXT = "";
	
	private final int MENU_PAUSE_LEVEL_X = SCREEN_WIDTH/2;
	private final int MENU_PAUSE_LEVEL_Y = 110;
	private final int MENU_PAUSE_LEVEL_HEIGHT = 38;
	
	private String MENU_PAUSE_LEVEL_TEXT = null;

	private final int MENU_PAUSE_TEXT_COLOR = Color.BLACK;
	
	/**
	 * Paused filter is white at alpha 120, lighter than the 180 game filter.
	 */
	private final int COLOR_FILTER_BACKGROUND_PAUSE = Color.argb(120, 255, 255, 255);
	
	private UIElement BACKGROUND_GAME_PAUSED_FILTER = UIElement.createRect(BACKGROUND_X, BACKGROUND_Y, SCREEN_WIDTH, SCREEN_HEIGHT, COLOR_FILTER_BACKGROUND_PAUSE, 0);

	private UIElement MENU_PAUSE_TITLE = UIElement.createText(MENU_PAUSE_TITLE_X, MENU_PAUSE_TITLE_Y, MENU_PAUSE_TITLE_HEIGHT, MENU_PAUSE_TITLE_TEXT, Align.CENTER, MENU_PAUSE_TEXT_COLOR);
	private UIElement MENU_PAUSE_LEVEL = UIElement.createText(MENU_PAUSE_LEVEL_X, MENU_PAUSE_LEVEL_Y, MENU_PAUSE_LEVEL_HEIGHT, null, Align.CENTER, MENU_PAUSE_TEXT_COLOR);
	private UIElement MENU_PAUSE_PLAYER_STATUS = UIElement.createText(MENU_PAUSE_PLAYER_STATUS_X, MENU_PAUSE_PLAYER_STATUS_Y, MENU_PAUSE_PLAYER_STATUS_HEIGHT, "", Align.LEFT, MENU_PAUSE_TEXT_COLOR);
	
	/**
	 * Child order sets the indices that getMenuPauseBack writes: title 0, level 1, status 2.
	 */
	private UIElement MENU_PAUSE_BORDER = UIElement.createButtonWithTexts(MENU_PAUSE_X, MENU_PAUSE_Y, 0, 0, MENU_PAUSE_WIDTH, MENU_PAUSE_HEIGHT, Assets.summary, Assets.summary, null, createListFromUIElements(MENU_PAUSE_TITLE, MENU_PAUSE_LEVEL, MENU_PAUSE_PLAYER_STATUS));
	
	public UIElement getBackgroundGamePausedFilter(){
		return BACKGROUND_GAME_PAUSED_FILTER;
	}

	/**
	 * Writes the title, the level line (Assets text plus the entry Utils finds for iALevel) and,
	 * once ranks are known, the human's status. The status also needs PLAYERS_SCORE to reach
	 * KING_PLAYER_ID + 1.
	 */
	public UIElement getMenuPauseBack() {
		
		MENU_PAUSE_BORDER.setInnerText(Assets.txt_game_paused, 0);
		
		MENU_PAUSE_LEVEL_TEXT = Assets.txt_game_paused_level + Utils.INSTANCE.getEntryFromValue(Assets.txt_levelOpponentsEntries, Assets.txt_levelOpponentsValues, iALevel).toString();
		MENU_PAUSE_BORDER.setInnerText(MENU_PAUSE_LEVEL_TEXT, 1);
		
		if (PLAYERS_RANK.size()>0){
			MENU_PAUSE_BORDER.setInnerText(Utils.INSTANCE.getCurrentStatusForDisplay(PLAYERS_RANK.get(0), KING_MODE, PLAYERS_SCORE.get(KING_PLAYER_ID+1), maxPoints), 2);
		}
		return MENU_PAUSE_BORDER;
	}

	// ----------------------
	// END MENU 			
	// ----------------------
	
	private final String MENU_END_TITLE_TEXT = "";

	private UIElement MENU_END_TITLE = UIElement.createText(MENU_PAUSE_TITLE_X, MENU_PAUSE_TITLE_Y, MENU_PAUSE_TITLE_HEIGHT, MENU_END_TITLE_TEXT, Align.CENTER, MENU_PAUSE_TEXT_COLOR);
	private UIElement MENU_END_LEVEL = UIElement.createText(MENU_PAUSE_LEVEL_X, MENU_PAUSE_LEVEL_Y, MENU_PAUSE_LEVEL_HEIGHT, null, Align.CENTER, MENU_PAUSE_TEXT_COLOR);

	private UIElement MENU_END_PLAYER_STATUS = UIElement.createText(MENU_PAUSE_PLAYER_STATUS_X, MENU_PAUSE_PLAYER_STATUS_Y, MENU_PAUSE_PLAYER_STATUS_HEIGHT, "", Align.LEFT, MENU_PAUSE_TEXT_COLOR);
	
	private UIElement MENU_END_BORDER = UIElement.createButtonWithTexts(MENU_PAUSE_X, MENU_PAUSE_Y, 0, 0, MENU_PAUSE_WIDTH, MENU_PAUSE_HEIGHT, Assets.summary, Assets.summary, null, createListFromUIElements(MENU_END_TITLE, MENU_END_LEVEL, MENU_END_PLAYER_STATUS));
	
	/**
	 * Same steps as getMenuPauseBack with the game-over title and the final status text.
	 */
	public UIElement getMenuEndBack() {
		
		MENU_END_BORDER.setInnerText(Assets.txt_game_over, 0);
		MENU_PAUSE_LEVEL_TEXT = Assets.txt_game_paused_level + Utils.INSTANCE.getEntryFromValue(Assets.txt_levelOpponentsEntries, Assets.txt_levelOpponentsValues, iALevel).toString();
		MENU_END_BORDER.setInnerText(MENU_PAUSE_LEVEL_TEXT, 1);
		if (PLAYERS_RANK.size()>0){
			MENU_END_BORDER.setInnerText(Utils.INSTANCE.getFinalStatusForDisplay(PLAYERS_RANK.get(0), KING_MODE, PLAYERS_SCORE.get(KING_PLAYER_ID+1), maxPoints), 2);
		}
		return MENU_END_BORDER;
	}

	public void drawPauseMenuPlayers(Graphics g){
		// Needs setPlayersConstantes first: before it, the PLAYERS_SUMMARY entries are null and
		// draw fails.
		for (int i=0; i<nbPlayersToDisplay; i++){
			PLAYERS_SUMMARY.get(i).draw(g);
		}
	}
	
	// ----------------------
	// END MENU EXTENDED 			
	// ----------------------

	private final int MENU_END_EXTENDED_PLAYER_SCORE_X = SCREEN_WIDTH/2;
	/**
	 * Final score line centred at (240, 165) with text size 38.
	 */
	private final int MENU_END_EXTENDED_PLAYER_SCORE_Y = 165;
	private final int MENU_END_EXTENDED_PLAYER_SCORE_HEIGHT = 38;

	private final int MENU_END_EXTENDED_X = 0;
	private final int MENU_END_EXTENDED_Y = 0;
	private final int MENU_END_EXTENDED_WIDTH = SCREEN_WIDTH+SCREEN_WIDTH/480*1;
	/**
	 * Extended end panel is 481 by 721, with the status line moved to y 600.
	 */
	private final int MENU_END_EXTENDED_HEIGHT = 721;
	
	private final int COMMENT_GUIDE_EXTENDED_X = SCREEN_WIDTH/48;
	private final int COMMENT_GUIDE_EXTENDED_Y = 560;

	private final int MENU_END_EXTENDED_STATUS_Y = 600;
	private final int MENU_END_EXTENDED_PLAYER_SUMMARY_DECAL_Y = SCREEN_HEIGHT/800*60;

	private final String MENU_END_EXTENDED_TITLE_TEXT = "";
	
	private UIElement MENU_END_EXTENDED_TITLE = UIElement.createText(MENU_PAUSE_TITLE_X, MENU_PAUSE_TITLE_Y, MENU_PAUSE_TITLE_HEIGHT, MENU_END_EXTENDED_TITLE_TEXT, Align.CENTER, MENU_PAUSE_TEXT_COLOR);
	private UIElement MENU_END_EXTENDED_LEVEL = UIElement.createText(MENU_PAUSE_LEVEL_X, MENU_PAUSE_LEVEL_Y, MENU_PAUSE_LEVEL_HEIGHT, null, Align.CENTER, MENU_PAUSE_TEXT_COLOR);
	
	private String MENU_END_EXTENDED_PLAYER_SCORE_TEXT = null;

	private UIElement MENU_END_EXTENDED_PLAYER_SCORE = UIElement.createText(MENU_END_EXTENDED_PLAYER_SCORE_X, MENU_END_EXTENDED_PLAYER_SCORE_Y, MENU_END_EXTENDED_PLAYER_SCORE_HEIGHT, null, Align.CENTER, MENU_PAUSE_TEXT_COLOR);

	private UIElement MENU_END_EXTENDED_PLAYER_STATUS = UIElement.createText(MENU_PAUSE_PLAYER_STATUS_X, MENU_END_EXTENDED_STATUS_Y, MENU_PAUSE_PLAYER_STATUS_HEIGHT, "", Align.LEFT, MENU_PAUSE_TEXT_COLOR);
	
	/**
	 * Child order: title 0, level 1, status 2, score 3; getMenuEndBackExtended writes all four.
	 */
	private UIElement MENU_END_EXTENDED_BORDER = UIElement.createButtonWithTexts(MENU_END_EXTENDED_X, MENU_END_EXTENDED_Y, 0, 0, MENU_END_EXTENDED_WIDTH, MENU_END_EXTENDED_HEIGHT, Assets.summary_extended, Assets.summary_extended, null, createListFromUIElements(MENU_END_EXTENDED_TITLE, MENU_END_EXTENDED_LEVEL, MENU_END_EXTENDED_PLAYER_STATUS, MENU_END_EXTENDED_PLAYER_SCORE));

	/**
	 * Like getMenuEndBack on the extended panel, plus the human's final score from
	 * updateHumanFinalScore at index 3.
	 */
	public UIElement getMenuEndBackExtended() {
		
		MENU_END_EXTENDED_BORDER.setInnerText(Assets.txt_game_over, 0);
		MENU_PAUSE_LEVEL_TEXT = Assets.txt_game_paused_level + Utils.INSTANCE.getEntryFromValue(Assets.txt_levelOpponentsEntries, Assets.txt_levelOpponentsValues, iALevel).toString();
		MENU_END_EXTENDED_BORDER.setInnerText(MENU_PAUSE_LEVEL_TEXT, 1);
		
		MENU_END_EXTENDED_PLAYER_SCORE_TEXT = Assets.txt_game_points + HUMAN_FINAL_SCORE;
		MENU_END_EXTENDED_BORDER.setInnerText(MENU_END_EXTENDED_PLAYER_SCORE_TEXT, 3);
		
		if (PLAYERS_RANK.size()>0){
			MENU_END_EXTENDED_BORDER.setInnerText(Utils.INSTANCE.getFinalStatusForDisplay(PLAYERS_RANK.get(0), KING_MODE, PLAYERS_SCORE.get(KING_PLAYER_ID+1), maxPoints), 2);
		}
		return MENU_END_EXTENDED_BORDER;
	}

	/**
	 * Reuses the normal comment guide: getCommentGuide resets its texts and puts it at (10, 500),
	 * then it is moved to (10, 560). The next getCommentGuide call moves it back.
	 */
	public UIElement getCommentGuideExtended() {
		COMMENT_GUIDE_BORDER = getCommentGuide();
		COMMENT_GUIDE_BORDER.setX(COMMENT_GUIDE_EXTENDED_X);
		COMMENT_GUIDE_BORDER.setY(COMMENT_GUIDE_EXTENDED_Y);
	
		return COMMENT_GUIDE_BORDER;
	}

	public UIElement getMenuPauseReturnExtended() {
		// Moves the shared return button to (350, 600) for the extended end menu;
		// getMenuPauseReturn restores it.
		B_MENU_PAUSE_RETURN.setX(B_MENU_END_EXTENDED_RETURN_X);
		B_MENU_PAUSE_RETURN.setY(B_MENU_END_EXTENDED_Y);
	
		return B_MENU_PAUSE_RETURN;
	}

	public UIElement getMenuPauseFbShareExtended() {
		// Moves the shared share button to (350, 540); getMenuPauseFbShare restores it.
		B_MENU_PAUSE_FB_SHARE.setX(B_MENU_PAUSE_FB_SHARE_EXTENDED_X);
		B_MENU_PAUSE_FB_SHARE.setY(B_MENU_PAUSE_FB_SHARE_EXTENDED_Y);
	
		return B_MENU_PAUSE_FB_SHARE;
	}
	
	/**
	 * Draws each summary 60 (800/800*60) below the y it holds, then puts that y back, so every call
	 * draws them at the same place.
	 */
	public void drawPauseMenuPlayersExtended(Graphics g){
		for (int i=0; i<nbPlayersToDisplay; i++){
			int y = PLAYERS_SUMMARY.get(i).getY();
			PLAYERS_SUMMARY.get(i).setY(y + MENU_END_EXTENDED_PLAYER_SUMMARY_DECAL_Y);
			PLAYERS_SUMMARY.get(i).draw(g);
			PLAYERS_SUMMARY.get(i).setY(y);
		}
	}

	// ----------------------
	// COMMENT GUIDE 			
	// ----------------------

	private final int B_MENU_PAUSE_FB_SHARE_EXTENDED_Y = 540;
	/**
	 * Extended end positions for the shared buttons: share at y 540 and return at y 600, both at
	 * the pause x 350.
	 */
	private final int B_MENU_PAUSE_FB_SHARE_EXTENDED_X = B_MENU_PAUSE_RETURN_X;
	
	private final int B_MENU_END_EXTENDED_Y = 600;
	private final int B_MENU_END_EXTENDED_RETURN_X = B_MENU_PAUSE_RETURN_X;

	/**
	 * Guide box at (10, 500) since 480/48 = 10, 350 by 120, with two left-aligned lines at (15,
	 * 80) and (25, 110).
	 */
	private final int COMMENT_GUIDE_X = SCREEN_WIDTH/48;
	private final int COMMENT_GUIDE_Y = 500;
	
	private final int COMMENT_GUIDE_WIDTH = 350;
	private final int COMMENT_GUIDE_HEIGHT = 120;
	
	private final int COMMENT_GUIDE_TITLE_1_X = 15;
	private final int COMMENT_GUIDE_TITLE_1_Y = 80;
	
	private final int COMMENT_GUIDE_TITLE_2_X = 25;
	private final int COMMENT_GUIDE_TITLE_2_Y = 110;
	
	private final int COMMENT_GUIDE_TITLE_HEIGHT = 22;

	private final String COMMENT_GUIDE_TO_PLAY_TITLE_1 = "";
	private final String COMMENT_GUIDE_TO_PLAY_TITLE_2 = "";
	
	private final int COMMENT_GUIDE_TEXT_COLOR = Color.BLACK;

	private final int COLOR_COMMENT_GUIDE_FILL = Color.TRANSPARENT;
	private final int COLOR_COMMENT_GUIDE_STROKE = Color.TRANSPARENT;

	private UIElement COMMENT_GUIDE_TEXT_1 = UIElement.createText(COMMENT_GUIDE_TITLE_1_X, COMMENT_GUIDE_TITLE_1_Y, COMMENT_GUIDE_TITLE_HEIGHT, COMMENT_GUIDE_TO_PLAY_TITLE_1, Align.LEFT, COMMENT_GUIDE_TEXT_COLOR);
	private UIElement COMMENT_GUIDE_TEXT_2 = UIElement.createText(COMMENT_GUIDE_TITLE_2_X, COMMENT_GUIDE_TITLE_2_Y, COMMENT_GUIDE_TITLE_HEIGHT, COMMENT_GUIDE_TO_PLAY_TITLE_2, Align.LEFT, COMMENT_GUIDE_TEXT_COLOR);
	
	/**
	 * Clickable with sound_click_go_online but transparent fill and stroke, so only its two lines
	 * show.
	 */
	private UIElement COMMENT_GUIDE_BORDER = UIElement.createButtonRectWithTexts(COMMENT_GUIDE_X, COMMENT_GUIDE_Y, COMMENT_GUIDE_WIDTH, COMMENT_GUIDE_HEIGHT, 0, 0, COLOR_COMMENT_GUIDE_FILL, COLOR_COMMENT_GUIDE_STROKE, Assets.sound_click_go_online, createListFromUIElements(COMMENT_GUIDE_TEXT_1, COMMENT_GUIDE_TEXT_2));

	public UIElement getCommentGuide() {
		COMMENT_GUIDE_BORDER.setX(COMMENT_GUIDE_X);
		COMMENT_GUIDE_BORDER.setY(COMMENT_GUIDE_Y);

		COMMENT_GUIDE_BORDER.setInnerText(Assets.txt_comment_guide_1, 0);
		COMMENT_GUIDE_BORDER.setInnerText(Assets.txt_comment_guide_2, 1);
		
		return COMMENT_GUIDE_BORDER;
	}
	
	// ----------------------
	// YOUR TURN 			
	// ----------------------
	
	private final int YOUR_TURN_X = SCREEN_WIDTH/8;
	/**
	 * Turn banners at (60, 675), 360 wide (480 - 120) and 40 high; the text x of 180 is the middle
	 * of that width.
	 */
	private final int YOUR_TURN_Y = 675;
	
	private final int YOUR_TURN_WIDTH = SCREEN_WIDTH-SCREEN_WIDTH/8*2;
	private final int YOUR_TURN_HEIGHT = 40;
	
	private final int YOUR_TURN_TITLE_X = 180;
	private final int YOUR_TURN_TITLE_Y = 40;
	private final int YOUR_TURN_TITLE_HEIGHT = 30;

	private final String YOUR_TURN_TO_PLAY_TITLE = "";
	private final String YOUR_TURN_TO_BET_TITLE = "";
	
	private final int YOUR_TURN_TEXT_COLOR = Color.BLACK;

	private final int COLOR_YOUR_TURN_FILL = Color.TRANSPARENT;
	private final int COLOR_YOUR_TURN_STROKE = Color.TRANSPARENT;

	private UIElement YOUR_TURN_TO_PLAY_TEXT = UIElement.createText(YOUR_TURN_TITLE_X, YOUR_TURN_TITLE_Y, YOUR_TURN_TITLE_HEIGHT, YOUR_TURN_TO_PLAY_TITLE, Align.CENTER, COMMENT_GUIDE_TEXT_COLOR);
	/**
	 * The play and bet banners share this rectangle; drawPlayingText and drawBettingText draw them
	 * separately.
	 */
	private UIElement YOUR_TURN_TO_PLAY_BORDER = UIElement.createRectWithTexts(YOUR_TURN_X, YOUR_TURN_Y, YOUR_TURN_WIDTH, YOUR_TURN_HEIGHT, COLOR_YOUR_TURN_FILL, COLOR_YOUR_TURN_STROKE, createListFromUIElements(YOUR_TURN_TO_PLAY_TEXT));

	private UIElement YOUR_TURN_TO_BET_TEXT = UIElement.createText(YOUR_TURN_TITLE_X, YOUR_TURN_TITLE_Y, YOUR_TURN_TITLE_HEIGHT, YOUR_TURN_TO_BET_TITLE, Align.CENTER, COMMENT_GUIDE_TEXT_COLOR);
	private UIElement YOUR_TURN_TO_BET_BORDER = UIElement.createRectWithTexts(YOUR_TURN_X, YOUR_TURN_Y, YOUR_TURN_WIDTH, YOUR_TURN_HEIGHT, COLOR_YOUR_TURN_FILL, COLOR_YOUR_TURN_STROKE, createListFromUIElements(YOUR_TURN_TO_BET_TEXT));

	public void updatePlayerPlaying(Integer index){
		// Selects the picture of the player at index and deselects the rest; null deselects all.
		// The banner shows text only when the human (0) is the one playing.
		for (int i=0; i<nbPlayersToDisplay; i++){
			PLAYERS_CHARACTER.get(i).setSelected((index != null) && (i == index));
		}
		
		if ((index != null) && (index == 0)){
			YOUR_TURN_TO_PLAY_BORDER.setInnerText(Assets.txt_your_turn_to_play, 0);
		} else {
			YOUR_TURN_TO_PLAY_BORDER.setInnerText("", 0);
		}
	}

	public void updatePlayerBetting(Integer index){
		// Same pattern as updatePlayerPlaying, selecting consoles and filling the bet banner.
		for (int i=0; i<nbPlayersToDisplay; i++){
			PLAYERS_CONSOLE.get(i).setSelected((index != null) && (i == index));
		}

		if ((index != null) && (index == 0)){
			YOUR_TURN_TO_BET_BORDER.setInnerText(Assets.txt_your_turn_to_bet, 0);
		} else {
			YOUR_TURN_TO_BET_BORDER.setInnerText("", 0);
		}
		
	}

	public void drawBettingText(Graphics g){
		YOUR_TURN_TO_BET_BORDER.draw(g);
	}

	public void drawPlayingText(Graphics g){
		YOUR_TURN_TO_PLAY_BORDER.draw(g);
	}

	// ------------------------
	// UTILS
	// ------------------------

	private int getXInterval(int totalWidth, int objectWidth, int nbObjects){
		// Half of the space left over per object, used as a centring margin: getXInterval(400, 93,
		// 4) = (400 - 372)/8 = 3. Integer division rounds toward zero, and nbObjects must not be
		// 0.
		return (totalWidth - nbObjects*objectWidth)/(nbObjects*2);
	}

	private static List<UIElement> createListFromUIElements(UIElement... ui){
		// Keeps argument order, which fixes the inner indices later used by setInnerText.
		List<UIElement> uiList = new ArrayList<UIElement>(ui.length);
		for (UIElement uiElement : ui){
			uiList.add(uiElement);
		}
		return uiList;
	}
}
