/*
 * Holds the game's shared static state: preference keys and their value tables, localized
 * interface text, store and web addresses, and the bitmaps, sounds and music read from the game's
 * asset files. Two load paths fill it. loadText copies strings from Android resources through the
 * application context. load builds pixmaps and audio through the game's Graphics and Audio
 * objects. Each path has its own flag, so repeated calls do nothing until the matching unload
 * clears that flag. Until then the text fields hold empty or default strings and the asset fields
 * hold null.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Music;
import com.melnovio.djul.android.games.enculette.framework.Pixmap;
import com.melnovio.djul.android.games.enculette.framework.Sound;
import com.melnovio.djul.android.games.enculette.framework.impl.AndroidGame;

/**
 * Every member is static and the class keeps no instance state, so all screens read and write one
 * shared copy of each field.
 */
public class Assets {

    /**
     * Compile-time switch read by loadText to choose between the free and extended store
     * addresses; with false the free pair is copied into the final URL fields. As a static final
     * constant it is fixed at build time, so changing it needs a rebuild.
     */
    public static final boolean EXTENDED_VERSION = false;    
    public static final boolean AMAZON_VERSION = false;
    
    public static final long adRequestDelay = 120000;//millisecondes = 2mn
    
    /**
     * Asset path of the font file; FONT_SALSA is initialized from FONT, so both names give the
     * same path.
     */
    public static final String FONT = "fonts/salsaregular.ttf";
    public static final int FONT_SCALE = 55;
    public static final String FONT_SALSA = FONT;
	
	// Keys
	public static final String GROS_PECTS_MODE_KEY = "enculette_gros_pects_mode_key";
	/**
	 * Preference keys all share the enculette_ prefix and must stay distinct from one another; a
	 * value saved under a key is only found again under that exact string, so renaming a key
	 * leaves earlier saved values behind.
	 */
	public static final String KING_MODE_KEY = "enculette_king_mode_key";
	public static final String TUTO_ON_KEY = "enculette_tuto_on_key";
	public static final String MUSIC_KEY = "enculette_music_key";
	public static final String SOUND_KEY = "enculette_sound_key";
	public static final String HUMAN_GENDER_KEY = "enculette_genderPrefs_key";
	public static final String NB_OPPONENTS_KEY = "enculette_listNbOpponents_key";
	public static final String LEVEL_OPPONENTS_KEY = "enculette_levelOpponents_key";
	public static final String MAX_POINTS_KEY = "enculette_maxPoints_key";
	public static final String HUMAN_NAME_KEY = "enculette_namePrefs_key";
	public static final String HUMAN_CHARACTER_TYPE_KEY = "enculette_characterTypePrefs_key";
	public static final String OPPONENTS_CHARACTER_TYPE_KEY = "enculette_opponentsCharacterTypePrefs_key";
	
	// Prefs values
	public static final int minPointsValue = 5;
	/**
	 * The points setting has a range of 5 to 99 with a default of 15, which lies inside the range;
	 * referencePointsValue is set to the same 99 as maxPointsValue.
	 */
	public static final int defaultPointsValue = 15;
	public static final int maxPointsValue = 99;
	public static final int referencePointsValue = 99;
	/**
	 * Each Entries array pairs with the Values array declared next to it. The Entries array is
	 * null until loadText fills it with localized labels, while the Values array is fixed at
	 * declaration. Index i of the labels names index i of the codes: here four labels match "0" to
	 * "3", so the level3 string labels code "2".
	 */
	public static CharSequence[] txt_levelOpponentsEntries = null;
	public static final CharSequence[] txt_levelOpponentsValues = { "0","1","2","3" };
	/**
	 * Three labels for the codes "2", "3" and "4"; entry 0, read from opponents2, goes with value
	 * "2", so the label index is the opponent count minus two.
	 */
	public static CharSequence[] txt_nbOpponentsEntries = null;
	public static final CharSequence[] txt_nbOpponentsValues = { "2","3","4" };
	/**
	 * Two labels in the same order as the codes: index 0 is the male label for "MALE", and index 1
	 * is the female label for "FEMALE".
	 */
	public static CharSequence[] txt_humanGenderEntries = null;
	public static final CharSequence[] txt_humanGenderValues = { "MALE","FEMALE" };
	/**
	 * Four codes, with Random last. loadText must fill the labels in the same order, Elefant,
	 * Hippo, Rhino, Random, or each label would name a different code.
	 */
	public static CharSequence[] txt_opponentsCharacterTypeEntries = null;
	public static final CharSequence[] txt_opponentsCharacterTypeValues = { "ELEFANT","HIPPO","RHINO","RANDOM" };
	/**
	 * This list is one longer than the opponents list because "FB" is inserted at index 1. A given
	 * character type therefore has different indexes in the two lists: Hippo is 1 for opponents
	 * but 2 here.
	 */
	public static CharSequence[] txt_humanCharacterTypeEntries = null;
	public static final CharSequence[] txt_humanCharacterTypeValues = { "ELEFANT","FB","HIPPO","RHINO","RANDOM" };
	
	/**
	 * Facebook application ids, one for the free build and one for the extended build, kept side
	 * by side like the free and extended store addresses.
	 */
	public static final String facebook_app_id_free = "YOUR_FACEBOOK_APP_ID_FREE";//app_enculette
	public static final String facebook_app_id_extended = "YOUR_FACEBOOK_APP_ID_EXTENDED";//app_xxl_enculette

	/**
	 * Two limits for the local score list: at most 15 scores, and 10 scores after truncation,
	 * which is fewer than the maximum.
	 */
	public static final int nbMaxLocalScores = 15;
	public static final int nbMaxLocalScoresAfterTruncate = 10;
	
	// Strings
	public static String txt_main_title_1 = "";
	/**
	 * Text fields start as empty strings, not null, so a screen drawn before loadText shows blank
	 * text instead of failing on a null value.
	 */
	public static String txt_main_title_2 = "";
	
	/**
	 * The computer player names are fixed at declaration, and loadText never assigns them, so they
	 * stay the same whatever the device locale.
	 */
	public static String txt_name_iaDefault = "IA";
	public static String txt_name_ia0 = "Lady";
	public static String txt_name_ia1 = "John";
	public static String txt_name_ia2 = "Lord";
	public static String txt_name_ia3 = "Nemo";
	public static String txt_name_iaKing = "King";
	
	public static String txt_main_title_free = "";
	public static String txt_main_title_extended = "";
	public static String txt_new_game_1 = "";
	public static String txt_new_game_2 = "";
	public static String txt_resume_game_1 = "";
	public static String txt_resume_game_2 = "";
	public static String txt_options_menu_1 = "";
	public static String txt_options_menu_2 = "";
	public static String txt_highscores_menu_1 = "";
	public static String txt_highscores_menu_2 = "";
	public static String txt_melnovio_1 = "";
	public static String txt_melnovio_2 = "";
	
	/**
	 * Starts as "fps" so it has a value before any load; loadText then replaces it with the
	 * resource string for the current locale.
	 */
	public static String txt_fps = "fps";
	public static String txt_title_highscores = "";
	
	public static String txt_game_paused = "";
	public static String txt_game_paused_level = "";
	public static String txt_game_points = "";
	public static String txt_game_over = "";
	
	public static String txt_your_turn_to_play = "";
	public static String txt_your_turn_to_bet = "";
	
	public static String txt_creditTitle = "";
	public static String txt_creditWhyText1 = "";
	
	public static String txt_creditWhoTitle = "";
	public static String txt_creditWhoText1 = "";
	
	public static String txt_creditThanksTitle = "";
	public static String txt_creditThanksText1 = "";
	
	public static String txt_ruleWhatTab = "";
	public static String txt_ruleWhatTitle = "";
	public static String txt_ruleWhatText1 = "";
	public static String txt_ruleWhatText2 = "";
	
	public static String txt_ruleHowTab = "";
	public static String txt_ruleHowTitle = "";
	public static String txt_ruleHowText1 = "";
	public static String txt_ruleHowText2 = "";
	public static String txt_ruleHowText3 = "";
	public static String txt_ruleHowText4 = "";
	public static String txt_ruleHowText5 = "";
	
	public static String txt_ruleMobileTab = "";
	public static String txt_ruleMobileTitle = "";
	public static String txt_ruleMobileText1 = "";
	public static String txt_ruleMobileText2 = "";
	public static String txt_ruleMobileText3 = "";
	public static String txt_ruleMobileText4 = "";
	public static String txt_ruleMobileText5 = "";
	public static String txt_ruleMobileText6 = "";
	
	public static String txt_ruleStrategyTab = "";
	public static String txt_ruleStrategyTitle = "";
	public static String txt_ruleStrategyText1 = "";
	public static String txt_ruleStrategyText2 = "";
	public static String txt_ruleStrategyText3 = "";
	
	public static String txt_prefsUpdate = "";
	
	public static String txt_no_connection = "";
	public static String txt_no_facebook = "";
	public static String txt_xxl_available = "";
	
	public static String txt_rank_1 = "";
	public static String txt_rank_2 = "";
	public static String txt_rank_3 = "";
	public static String txt_rank_4 = "";
	public static String txt_rank_5 = "";
	public static String txt_points = "";
	public static String txt_point = "";
	public static String txt_status_final_victory_1 = "";
	public static String txt_status_final_victory_2 = "";
	public static String txt_status_final_victory_3 = "";
	public static String txt_status_final_victory_4 = "";
	public static String txt_status_final_defeat_1 = "";
	public static String txt_status_final_defeat_2 = "";
	public static String txt_status_final_defeat_3 = "";
	public static String txt_status_final_defeat_4 = "";
	public static String txt_status_current_victory_1 = "";
	public static String txt_status_current_victory_2 = "";
	public static String txt_status_current_victory_3 = "";
	public static String txt_status_current_victory_4 = "";
	public static String txt_status_current_defeat_1 = "";
	public static String txt_status_current_defeat_2 = "";
	public static String txt_status_current_defeat_3 = "";
	public static String txt_status_current_defeat_4 = "";
	
	public static String txt_comment_guide_1 = "";
	public static String txt_comment_guide_2 = "";
	public static String txt_extendedVersionFeature = "";
	
	/**
	 * Store addresses as fixed strings: a market: form for the on-device store app and an https
	 * form for a browser, for both the free and the extended package names.
	 */
	public static String txt_url_market_enculette = "market://details?id=com.melnovio.djul.android.games.enculette.game";
	public static String txt_url_http_market_enculette = "https://play.google.com/store/apps/details?id=com.melnovio.djul.android.games.enculette.game";
	public static String txt_url_market_enculette_extended = "market://details?id=com.melnovio.djul.android.games.enculette.extended.game";
	public static String txt_url_http_market_enculette_extended = "https://play.google.com/store/apps/details?id=com.melnovio.djul.android.games.enculette.extended.game";
	/**
	 * Amazon store links; within each pair the plain and http forms hold the same address.
	 */
	public static String txt_url_amazon_enculette = "http://www.amazon.com/gp/mas/dl/android?p=com.melnovio.djul.android.games.enculette.game";
	public static String txt_url_http_amazon_enculette = "http://www.amazon.com/gp/mas/dl/android?p=com.melnovio.djul.android.games.enculette.game";
	public static String txt_url_amazon_enculette_extended = "http://www.amazon.com/gp/mas/dl/android?p=com.melnovio.djul.android.games.enculette.extended.game";
	public static String txt_url_http_amazon_enculette_extended = "http://www.amazon.com/gp/mas/dl/android?p=com.melnovio.djul.android.games.enculette.extended.game";
	public static String txt_url_http_picture_enculette = "https://images.example/s128/icon-001.jpg";
	public static String txt_url_http_picture_enculette_extended = "https://images.example/s128/icon_extended.jpg";
	
	/**
	 * Empty until loadText copies either the free or the extended market pair into these fields,
	 * based on EXTENDED_VERSION; loadText never selects the Amazon links.
	 */
	public static String txt_url_market_final = "";
	public static String txt_url_http_market_final = "";
	
	public static String txt_url_linkToAlienSpheres = "https://play.google.com/store/apps/details?id=com.melnovio.djul.unity.games.alienspheres";
	/**
	 * Copies the reference held by txt_url_linkToAlienSpheres during class initialization, so
	 * assigning that field later does not change this one. The declaration must stay below its
	 * source, because Java rejects a forward reference by simple name in a static field
	 * initializer.
	 */
	public static String txt_url_linkToAnotherGame = txt_url_linkToAlienSpheres;
	
	/**
	 * The base ends with a slash and the suffix begins with one, so any value joined between them
	 * forms its own path segment.
	 */
	public static String txt_fb_url_graph = "http://graph.facebook.com/";
	public static String txt_fb_url_picture =  "/picture?type=normal";
	
	public static String txt_mail_subject = "";
	public static String txt_mail_body = "";
	public static String txt_mail_goal = "";
	
	// Graphics
	public static Pixmap background;
	/**
	 * Pixmaps stay null until load() assigns them, and unLoad() sets most of them back to null, so
	 * drawing code may use them only while isLoaded() returns true.
	 */
	public static Pixmap action_bar;
	public static Pixmap button_leaf_selected;
	public static Pixmap button_leaf_deselected;
	public static Pixmap button_updown_selected;
	public static Pixmap button_updown_deselected;
	public static Pixmap button_close_selected;
	public static Pixmap button_close_deselected;
	public static Pixmap button_bet_selected;
	public static Pixmap button_bet_deselected;
	public static Pixmap button_bet_choice_color1;
	public static Pixmap button_bet_choice_color2;
	public static Pixmap player_selected;
	public static Pixmap player_deselected;
	public static Pixmap player_Elefant_angry_boy;
	public static Pixmap player_Elefant_angry_girl;
	public static Pixmap player_Elefant_girl;
	public static Pixmap player_Elefant_glasses;
	public static Pixmap player_Elefant_lord;
	public static Pixmap player_Elefant_pirate;
	public static Pixmap player_Elefant_king;
	public static Pixmap player_Rhino_angry_boy;
	public static Pixmap player_Rhino_angry_girl;
	public static Pixmap player_Rhino_girl;
	public static Pixmap player_Rhino_glasses;
	public static Pixmap player_Rhino_lord;
	public static Pixmap player_Rhino_pirate;
	public static Pixmap player_Rhino_king;
	public static Pixmap player_Hippo_angry_boy;
	public static Pixmap player_Hippo_angry_girl;
	public static Pixmap player_Hippo_girl;
	public static Pixmap player_Hippo_glasses;
	public static Pixmap player_Hippo_lord;
	public static Pixmap player_Hippo_pirate;
	public static Pixmap player_Hippo_king;
	public static Pixmap player_Facebook;
	public static Pixmap console;
	public static Pixmap console_l;
	public static Pixmap card_back;
	public static Pixmap card_front;
	public static Pixmap card_front_selected;
	public static Pixmap summary;
	public static Pixmap summary_extended;
	public static Pixmap summary_highscores;
	public static Pixmap fb_login_down;
	public static Pixmap fb_login;
	public static Pixmap fb_logout_down;
	public static Pixmap fb_logout;
	public static Pixmap button_mail;
	public static Pixmap button_fb_selected;
	public static Pixmap button_fb_deselected;
	public static Pixmap tuto_01;
	public static Pixmap tuto_02;
	public static Pixmap tuto_03;
	public static Pixmap tuto_04;
	public static Pixmap tuto_05;
	/**
	 * load() never assigns tuto_06, so this field stays null and tuto_pages does not include it.
	 */
	public static Pixmap tuto_06;
	public static Pixmap tuto_07;
	public static Pixmap tuto_08;
	public static Pixmap tuto_09;
	public static Pixmap tuto_10;
	/**
	 * Holds the nine tutorial pages that load() reads, in display order. Index 5 is tuto_07
	 * because page 06 is skipped, so valid page indexes run from 0 to 8.
	 */
	public static Pixmap tuto_pages[];
	public static Pixmap linkToAnotherGame;
	
	// Sounds and music
	public static Sound sound_click;
	public static Sound sound_click_main_menu;
	public static Sound sound_click_exit;
	public static Sound sound_click_go_online;
	public static Sound sound_click_peanut;
	public static Music main_theme;
	
	/**
	 * Guards load(). It is true from the end of a complete load() until unLoad() clears it.
	 */
	private static boolean loaded = false;
	/**
	 * Guards loadText() in the same way but separately from loaded, so text can be reloaded
	 * without touching graphics or audio, and the reverse.
	 */
	private static boolean txtLoaded = false;
	
	/**
	 * Reports whether load() has completed since the last unLoad(); whether text is loaded is
	 * tracked separately by isTextLoaded().
	 */
	public static boolean isLoaded() {
		return loaded;
	}
	
	public static boolean isTextLoaded() {
		return txtLoaded;
	}
	
	/**
	 * Requires a completed load(). The sound fields are dereferenced without a null check, so a
	 * call made before load(), or a second call with no load() between, throws
	 * NullPointerException at the first dispose.
	 */
	public static void unLoad() {
		loaded = false;
		
		background = null;
		action_bar = null;
		button_leaf_selected = null;
		button_leaf_deselected = null;
		button_updown_selected = null;
		button_updown_deselected = null;
		button_close_selected = null;
		button_close_deselected = null;
		button_bet_selected = null;
		button_bet_deselected = null;
		button_bet_choice_color1 = null;
		button_bet_choice_color2 = null;
		player_Elefant_angry_boy = null;
		player_Elefant_angry_girl = null;
		player_Elefant_girl = null;
		player_Elefant_glasses = null;
		player_Elefant_lord = null;
		player_Elefant_pirate = null;
		player_Elefant_king = null;
		player_Rhino_angry_boy = null;
		player_Rhino_angry_girl = null;
		player_Rhino_girl = null;
		player_Rhino_glasses = null;
		player_Rhino_lord = null;
		player_Rhino_pirate = null;
		player_Rhino_king = null;
		player_Hippo_angry_boy = null;
		player_Hippo_angry_girl = null;
		player_Hippo_girl = null;
		player_Hippo_glasses = null;
		player_Hippo_lord = null;
		player_Hippo_pirate = null;
		player_Hippo_king = null;
		player_Facebook = null;
		console = null;
		console_l = null;
		card_back = null;
		card_front = null;
		card_front_selected = null;
		summary = null;
		summary_extended = null;
		summary_highscores = null;
		fb_login_down = null;
		fb_login = null;
		fb_logout_down = null;
		fb_logout = null;
		button_fb_deselected = null;
		button_fb_selected = null;
		button_mail = null;
		tuto_01 = null;
		tuto_02 = null;
		tuto_03 = null;
		tuto_04 = null;
		tuto_05 = null;
		tuto_06 = null;
		tuto_07 = null;
		tuto_08 = null;
		tuto_09 = null;
		tuto_10 = null;
		// The array is cleared as well as each tuto field, because otherwise it would keep the
		// nine page pixmaps reachable after the individual fields are nulled.
		tuto_pages = null;
		linkToAnotherGame = null;
		
		// Each sound is disposed before its field is nulled; in the reverse order the dispose call
		// would run on null.
		sound_click.dispose();
		sound_click = null;
		sound_click_main_menu.dispose();
		sound_click_main_menu = null;
		sound_click_exit.dispose();
		sound_click_exit = null;
		sound_click_go_online.dispose();
		sound_click_go_online = null;
		sound_click_peanut.dispose();
		sound_click_peanut = null;
		// The sounds and the music are disposed here. Every other asset is just dropped by
		// clearing its static reference. Because loaded is cleared first, the next load() rebuilds
		// everything.
		main_theme.dispose();
	}
	
	/**
	 * Only clears the flag. The strings keep their current values until the next loadText()
	 * overwrites them, and that call reads every string again from the resources of the current
	 * configuration, for example after a locale change.
	 */
	public static void unLoadText() {
		txtLoaded = false;
		Log.i("Assets","Assets text unloaded");
	}
	
	/**
	 * Requires game to be an AndroidGame, because otherwise the cast throws ClassCastException. It
	 * reads from the application context rather than an activity, and that context stays valid for
	 * the life of the process.
	 */
	public static void loadText( Game game ) {
		Context c = ((AndroidGame)game).getApplicationContext();
		if( !isTextLoaded() ) {
			// Records the locale whose resource set the getString calls below will read from.
			Log.i("Assets","loading assets with locale ["+c.getResources().getConfiguration().locale.getDisplayName()+"]");
			
			// INIT
			if( EXTENDED_VERSION ) {
				txt_url_market_final = txt_url_market_enculette_extended;
				txt_url_http_market_final = txt_url_http_market_enculette_extended;
			}
			else {
				txt_url_market_final = txt_url_market_enculette;
				txt_url_http_market_final = txt_url_http_market_enculette;
			}
			
			// New arrays are created on every load, so code that still holds an array from an
			// earlier load keeps the old labels.
			txt_levelOpponentsEntries = new String[4];
			txt_levelOpponentsEntries[0] = c.getString(R.string.level1);
			txt_levelOpponentsEntries[1] = c.getString(R.string.level2);
			txt_levelOpponentsEntries[2] = c.getString(R.string.level3);
			txt_levelOpponentsEntries[3] = c.getString(R.string.level4);
			
			txt_nbOpponentsEntries = new String[3];
			txt_nbOpponentsEntries[0] = c.getString(R.string.opponents2);
			txt_nbOpponentsEntries[1] = c.getString(R.string.opponents3);
			txt_nbOpponentsEntries[2] = c.getString(R.string.opponents4);
			
			txt_humanGenderEntries = new String[2];
			txt_humanGenderEntries[0] = c.getString(R.string.genderMale);
			txt_humanGenderEntries[1] = c.getString(R.string.genderFemale);
			
			// The order here must follow txt_opponentsCharacterTypeValues, which is ELEFANT,
			// HIPPO, RHINO, RANDOM; swapping two lines here would attach a label to the wrong
			// code.
			txt_opponentsCharacterTypeEntries = new String[4];
			txt_opponentsCharacterTypeEntries[0] = c.getString(R.string.playerTypeElefant);
			txt_opponentsCharacterTypeEntries[1] = c.getString(R.string.playerTypeHippo);
			txt_opponentsCharacterTypeEntries[2] = c.getString(R.string.playerTypeRhino);
			txt_opponentsCharacterTypeEntries[3] = c.getString(R.string.playerTypeRandom);
			
			// These are the same labels as above plus Facebook at index 1, which pairs with "FB".
			// Hippo, Rhino and Random therefore each move one slot later than in the opponents
			// list.
			txt_humanCharacterTypeEntries = new String[5];
			txt_humanCharacterTypeEntries[0] = c.getString(R.string.playerTypeElefant);
			txt_humanCharacterTypeEntries[1] = c.getString(R.string.playerTypeFacebook);
			txt_humanCharacterTypeEntries[2] = c.getString(R.string.playerTypeHippo);
			txt_humanCharacterTypeEntries[3] = c.getString(R.string.playerTypeRhino);
			txt_humanCharacterTypeEntries[4] = c.getString(R.string.playerTypeRandom);
			
			// TEXTS
			txt_main_title_1 = c.getString(R.string.main_title_1);
			txt_main_title_2 = c.getString(R.string.main_title_2);
			txt_main_title_free = c.getString(R.string.main_title_free);
			txt_main_title_extended = c.getString(R.string.main_title_extended);
			txt_new_game_1 = c.getString(R.string.new_game_1);
			txt_new_game_2 = c.getString(R.string.new_game_2);
			txt_resume_game_1 = c.getString(R.string.resume_game_1);
			txt_resume_game_2 = c.getString(R.string.resume_game_2);
			txt_options_menu_1 = c.getString(R.string.options_menu_1);
			txt_options_menu_2 = c.getString(R.string.options_menu_2);
			txt_highscores_menu_1 = c.getString(R.string.highscores_menu_1);
			txt_highscores_menu_2 = c.getString(R.string.highscores_menu_2);
			txt_melnovio_1 = c.getString(R.string.melnovio_1);
			txt_melnovio_2 = c.getString(R.string.melnovio_2);
			
			// Overwrites the "fps" default given at declaration.
			txt_fps = c.getString(R.string.fps);
			txt_title_highscores = c.getString(R.string.title_highscores);
			
			txt_game_paused = c.getString(R.string.game_paused);
			txt_game_paused_level = c.getString(R.string.game_paused_level);
			txt_game_points = c.getString(R.string.game_points);
			txt_game_over = c.getString(R.string.game_over);
			
			txt_your_turn_to_play = c.getString(R.string.your_turn_to_play);
			txt_your_turn_to_bet = c.getString(R.string.your_turn_to_bet);
			
			txt_creditTitle = c.getString(R.string.creditTitle);
			txt_creditWhyText1 = c.getString(R.string.creditWhyText1);
			
			txt_creditWhoTitle = c.getString(R.string.creditWhoTitle);
			txt_creditWhoText1 = c.getString(R.string.creditWhoText1);
			
			txt_creditThanksTitle = c.getString(R.string.creditThanksTitle);
			txt_creditThanksText1 = c.getString(R.string.creditThanksText1);
			
			txt_ruleWhatTab = c.getString(R.string.ruleWhatTab);
			txt_ruleWhatTitle = c.getString(R.string.ruleWhatTitle);
			txt_ruleWhatText1 = c.getString(R.string.ruleWhatText1);
			txt_ruleWhatText2 = c.getString(R.string.ruleWhatText2);
			
			txt_ruleHowTab = c.getString(R.string.ruleHowTab);
			txt_ruleHowTitle = c.getString(R.string.ruleHowTitle);
			txt_ruleHowText1 = c.getString(R.string.ruleHowText1);
			txt_ruleHowText2 = c.getString(R.string.ruleHowText2);
			txt_ruleHowText3 = c.getString(R.string.ruleHowText3);
			txt_ruleHowText4 = c.getString(R.string.ruleHowText4);
			txt_ruleHowText5 = c.getString(R.string.ruleHowText5);
			
			txt_ruleMobileTab = c.getString(R.string.ruleMobileTab);
			txt_ruleMobileTitle = c.getString(R.string.ruleMobileTitle);
			txt_ruleMobileText1 = c.getString(R.string.ruleMobileText1);
			txt_ruleMobileText2 = c.getString(R.string.ruleMobileText2);
			txt_ruleMobileText3 = c.getString(R.string.ruleMobileText3);
			txt_ruleMobileText4 = c.getString(R.string.ruleMobileText4);
			txt_ruleMobileText5 = c.getString(R.string.ruleMobileText5);
			txt_ruleMobileText6 = c.getString(R.string.ruleMobileText6);
			
			txt_ruleStrategyTab = c.getString(R.string.ruleStrategyTab);
			txt_ruleStrategyTitle = c.getString(R.string.ruleStrategyTitle);
			txt_ruleStrategyText1 = c.getString(R.string.ruleStrategyText1);
			txt_ruleStrategyText2 = c.getString(R.string.ruleStrategyText2);
			txt_ruleStrategyText3 = c.getString(R.string.ruleStrategyText3);
			
			txt_prefsUpdate = c.getString(R.string.prefsUpdate);
			
			txt_no_connection = c.getString(R.string.no_connection);
			txt_no_facebook = c.getString(R.string.no_facebook);
			txt_xxl_available = c.getString(R.string.xxl_available);
			
			txt_rank_1 = c.getString(R.string.rank_1);
			txt_rank_2 = c.getString(R.string.rank_2);
			txt_rank_3 = c.getString(R.string.rank_3);
			txt_rank_4 = c.getString(R.string.rank_4);
			txt_rank_5 = c.getString(R.string.rank_5);
			txt_points = c.getString(R.string.points);
			txt_point = c.getString(R.string.point);
			txt_status_final_victory_1 = c.getString(R.string.status_final_victory_1);
			txt_status_final_victory_2 = c.getString(R.string.status_final_victory_2);
			txt_status_final_victory_3 = c.getString(R.string.status_final_victory_3);
			txt_status_final_victory_4 = c.getString(R.string.status_final_victory_4);
			txt_status_final_defeat_1 = c.getString(R.string.status_final_defeat_1);
			txt_status_final_defeat_2 = c.getString(R.string.status_final_defeat_2);
			txt_status_final_defeat_3 = c.getString(R.string.status_final_defeat_3);
			txt_status_final_defeat_4 = c.getString(R.string.status_final_defeat_4);
			txt_status_current_victory_1 = c.getString(R.string.status_current_victory_1);
			txt_status_current_victory_2 = c.getString(R.string.status_current_victory_2);
			txt_status_current_victory_3 = c.getString(R.string.status_current_victory_3);
			txt_status_current_victory_4 = c.getString(R.string.status_current_victory_4);
			txt_status_current_defeat_1 = c.getString(R.string.status_current_defeat_1);
			txt_status_current_defeat_2 = c.getString(R.string.status_current_defeat_2);
			txt_status_current_defeat_3 = c.getString(R.string.status_current_defeat_3);
			txt_status_current_defeat_4 = c.getString(R.string.status_current_defeat_4);
			
			txt_comment_guide_1 = c.getString(R.string.comment_guide_1);
			txt_comment_guide_2 = c.getString(R.string.comment_guide_2);
			txt_extendedVersionFeature = c.getString(R.string.extendedVersionFeature);
			
			txt_mail_subject = c.getString(R.string.mail_subject);
	        txt_mail_body = c.getString(R.string.mail_body);
	        txt_mail_goal = c.getString(R.string.mail_goal);
			
			// Set only after every field above has been assigned, so isTextLoaded() is never true
			// while the text is only partly filled.
			txtLoaded=true;
			Log.i("Assets","Assets text loaded");
		}
		else Log.i("Assets","Assets text already loaded");
		
	}
	
	/**
	 * Creates each pixmap and sound through the game's Graphics and Audio objects and, unlike
	 * loadText, needs no Android Context. Calls made while loaded is true return at once, so
	 * repeated screen setup does not read the files again.
	 */
	public static void load( Game game ) {
		if( !isLoaded() ) {
			Graphics g = game.getGraphics();
			// JPEG images are loaded as RGB565, which uses 16 bits per pixel and has no alpha
			// channel; JPEG has no transparency to keep. PNG images use ARGB4444, which keeps 4
			// bits of alpha for transparent areas.
			background = g.newPixmap( "background_light.jpg" , Graphics.PixmapFormat.RGB565 );
			action_bar = g.newPixmap( "action_bar.png" , Graphics.PixmapFormat.ARGB4444 );
			button_leaf_selected = g.newPixmap( "button_leaf_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			// The deselected leaf reads button_leaf.png. File names do not always match field
			// names, so check the string rather than the field when replacing an image.
			button_leaf_deselected = g.newPixmap( "button_leaf.png" , Graphics.PixmapFormat.ARGB4444 );
			button_close_selected = g.newPixmap( "button_close_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_close_deselected = g.newPixmap( "button_close_deselected.png" , Graphics.PixmapFormat.ARGB4444 );
			// The up/down button fields read the banana image files.
			button_updown_selected = g.newPixmap( "button_banana_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_updown_deselected = g.newPixmap( "button_banana_deselected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_bet_selected = g.newPixmap( "button_bet_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_bet_deselected = g.newPixmap( "button_bet_deselected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_bet_choice_color1 = g.newPixmap( "button_bet_choice_color_1.png" , Graphics.PixmapFormat.ARGB4444 );
			button_bet_choice_color2 = g.newPixmap( "button_bet_choice_color_2.png" , Graphics.PixmapFormat.ARGB4444 );
			player_selected = g.newPixmap( "player_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			player_deselected = g.newPixmap( "player_deselected.png" , Graphics.PixmapFormat.ARGB4444 );
			// Each angry_boy field reads the plain _angry.png file, while each angry_girl field
			// has its own _angry_girl file.
			player_Elefant_angry_boy = g.newPixmap( "player_elefant_angry.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Elefant_angry_girl = g.newPixmap( "player_elefant_angry_girl.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Elefant_girl = g.newPixmap( "player_elefant_girl.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Elefant_glasses = g.newPixmap( "player_elefant_glasses.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Elefant_lord = g.newPixmap( "player_elefant_lord.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Elefant_pirate = g.newPixmap( "player_elefant_pirate.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Elefant_king = g.newPixmap( "player_elefant_king.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_angry_boy = g.newPixmap( "player_rhino_angry.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_angry_girl = g.newPixmap( "player_rhino_angry_girl.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_girl = g.newPixmap( "player_rhino_girl.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_glasses = g.newPixmap( "player_rhino_glasses.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_lord = g.newPixmap( "player_rhino_lord.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_pirate = g.newPixmap( "player_rhino_pirate.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Rhino_king = g.newPixmap( "player_rhino_king.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_angry_boy = g.newPixmap( "player_hippo_angry.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_angry_girl = g.newPixmap( "player_hippo_angry_girl.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_girl = g.newPixmap( "player_hippo_girl.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_glasses = g.newPixmap( "player_hippo_glasses.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_lord = g.newPixmap( "player_hippo_lord.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_pirate = g.newPixmap( "player_hippo_pirate.png" , Graphics.PixmapFormat.ARGB4444 );
			player_Hippo_king = g.newPixmap( "player_hippo_king.png" , Graphics.PixmapFormat.ARGB4444 );
			console = g.newPixmap( "console.png" , Graphics.PixmapFormat.ARGB4444 );
			console_l = g.newPixmap( "console_l.png" , Graphics.PixmapFormat.ARGB4444 );
			card_back = g.newPixmap( "card_back.png" , Graphics.PixmapFormat.ARGB4444 );
			card_front = g.newPixmap( "card_front.png" , Graphics.PixmapFormat.ARGB4444 );
			card_front_selected = g.newPixmap( "card_front_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			summary = g.newPixmap( "summary.png" , Graphics.PixmapFormat.ARGB4444 );
			summary_extended = g.newPixmap( "summary_extended.png" , Graphics.PixmapFormat.ARGB4444 );
			summary_highscores = g.newPixmap( "summary_highscores.png" , Graphics.PixmapFormat.ARGB4444 );
			fb_login_down = g.newPixmap( "fb_login_down.png" , Graphics.PixmapFormat.ARGB4444 );
			fb_login = g.newPixmap( "fb_login.png" , Graphics.PixmapFormat.ARGB4444 );
			fb_logout_down = g.newPixmap( "fb_logout_down.png" , Graphics.PixmapFormat.ARGB4444 );
			fb_logout = g.newPixmap( "fb_logout.png" , Graphics.PixmapFormat.ARGB4444 );
			button_fb_deselected = g.newPixmap( "button_fb_deselected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_fb_selected = g.newPixmap( "button_fb_selected.png" , Graphics.PixmapFormat.ARGB4444 );
			button_mail = g.newPixmap( "mail.png" , Graphics.PixmapFormat.ARGB4444 );
			// Tutorial pages are JPEG files under the tuto folder and are loaded as RGB565, like
			// the background.
			tuto_01 = g.newPixmap( "tuto/tuto01_bienvenue.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_02 = g.newPixmap( "tuto/tuto02_butdujeu.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_03 = g.newPixmap( "tuto/tuto03_adversaires.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_04 = g.newPixmap( "tuto/tuto04_joueur.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_05 = g.newPixmap( "tuto/tuto05_pari.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_07 = g.newPixmap( "tuto/tuto07_pause.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_08 = g.newPixmap( "tuto/tuto08_accueil.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_09 = g.newPixmap( "tuto/tuto09_preferences.jpg" , Graphics.PixmapFormat.RGB565 );
			tuto_10 = g.newPixmap( "tuto/tuto10_merci.jpg" , Graphics.PixmapFormat.RGB565 );
			// The length of 9 matches the nine pages loaded above. Adding a page means raising the
			// length and inserting the page at its position, which shifts the index of every later
			// page.
			tuto_pages = new Pixmap[9];
			tuto_pages[0] = tuto_01;
			tuto_pages[1] = tuto_02;
			tuto_pages[2] = tuto_03;
			tuto_pages[3] = tuto_04;
			tuto_pages[4] = tuto_05;
			tuto_pages[5] = tuto_07;
			tuto_pages[6] = tuto_08;
			tuto_pages[7] = tuto_09;
			tuto_pages[8] = tuto_10;
			linkToAnotherGame = g.newPixmap("link_to_alienspheres.png" , Graphics.PixmapFormat.ARGB4444 );
			
			// The short sounds and the music are created through the same audio object, and all of
			// them are disposed in unLoad().
			sound_click = game.getAudio().newSound( "clic.ogg" );
			sound_click_main_menu = game.getAudio().newSound( "main_menu.ogg" );
			sound_click_exit = game.getAudio().newSound( "exit.ogg" );
			sound_click_go_online = game.getAudio().newSound( "go_online.ogg" );
			sound_click_peanut = game.getAudio().newSound( "peanut.ogg" );
			main_theme = game.getAudio().newMusic( "main_theme_light.ogg" );
			// Set only after the last asset has been created, so if any newPixmap, newSound or
			// newMusic call throws, the flag stays false and the next load() starts over from the
			// first asset.
			loaded = true;
		}
	}
}
