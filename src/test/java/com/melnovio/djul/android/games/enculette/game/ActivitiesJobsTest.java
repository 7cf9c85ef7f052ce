/*
 * Robolectric tests of the activities reached from the game's options menu. Each menu test starts
 * the game through Host, taps the main menu's options button, picks an item in the options panel's
 * window, and checks the activity that the item's intent starts. Windows are counted through the
 * shadow window manager, and Host.waitFor lets the game react before each check. The preferences
 * test also edits values, returns to the game and checks that they reach Settings; a last test
 * checks the bounds kept on max points.
 */
package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnovio.djul.android.games.enculette.game.beans.PlayerGenderEnum;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerPixTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The options menu, opened from the main menu's button, and the activities its items open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurfaceView.class)
public class ActivitiesJobsTest {

	/**
	 * Each test calls Host.start, so the host is stopped after every one.
	 */
	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void optionsMenuShowsItsFourItemsAndExitFinishes() {
		EnculetteGame game = Host.start();
		View panel = openOptionsMenu();
		// Exit is left out of this list; choosing it below checks that it is shown, since
		// find(...).get(0) fails otherwise.
		for (int title : new int[] { R.string.menu_rules, R.string.menu_preferences, R.string.menu_credits }) {
			assertFalse(find(panel, game.getString(title)).isEmpty());
		}
		choose(panel, game.getString(R.string.menu_exit));
		// isFinishing becomes true once finish() has been called, which choosing exit is expected
		// to do.
		assertTrue(game.isFinishing());
	}

	@Test
	public void rulesItemOpensRulesWithFourTabs() {
		EnculetteGame game = Host.start();
		choose(openOptionsMenu(), game.getString(R.string.menu_rules));
		// Rules is started without a result; startFromIntent checks that the intent resolves to
		// Rules before building it.
		Activity rules = startFromIntent(game, Rules.class);
		TabHost host = rules.findViewById(R.id.tabhost);
		ShadowTabHost shadowHost = Shadow.extract(host);
		// ShadowTabHost keeps its tab specs in a private field, read through Host.field.
		assertEquals(4, Host.<List<?>>field(shadowHost, "tabSpecs").size());
		// One row per tab, in tab order: the indicator label, then a title and one text expected
		// on that tab's page.
		String[][] pages = {
				{ Assets.txt_ruleWhatTab, Assets.txt_ruleWhatTitle, Assets.txt_ruleWhatText2 },
				{ Assets.txt_ruleHowTab, Assets.txt_ruleHowTitle, Assets.txt_ruleHowText5 },
				{ Assets.txt_ruleMobileTab, Assets.txt_ruleMobileTitle, Assets.txt_ruleMobileText6 },
				{ Assets.txt_ruleStrategyTab, Assets.txt_ruleStrategyTitle, Assets.txt_ruleStrategyText3 } };
		for (int i = 0; i < pages.length; i++) {
			host.setCurrentTab(i);
			ShadowTabSpec tab = Shadow.extract(shadowHost.getCurrentTabSpec());
			assertEquals(pages[i][0], tab.getIndicatorLabel());
			assertFalse(find(host.getCurrentView(), pages[i][1]).isEmpty());
			assertFalse(find(host.getCurrentView(), pages[i][2]).isEmpty());
		}
	}

	@Test
	public void preferencesItemEditsValuesThatReachSettingsOnReturn() {
		EnculetteGame game = Host.start();
		choose(openOptionsMenu(), game.getString(R.string.menu_preferences));
		// Prefs is started for a result, so the request is taken from the for-result queue rather
		// than the plain started-activity one.
		IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		// The game is paused as it would be when Prefs covers it, so the resume further down runs
		// the game's return path.
		Host.controller().pause();
		ActivityController<Prefs> prefsController = Robolectric.buildActivity(Prefs.class, request.intent).setup();
		Prefs prefs = prefsController.get();

		ListPreference level = (ListPreference) prefs.findPreference(Assets.LEVEL_OPPONENTS_KEY);
		// Before any edit the level shows entry 1, and the summary reads: level label, a space,
		// the entry, a period.
		assertEquals(Assets.txt_levelOpponentsEntries[1], level.getEntry());
		assertEquals(prefs.getString(R.string.level) + " " + Assets.txt_levelOpponentsEntries[1] + ".", level.getSummary());
		// Setting "3" must change the summary at once to entry 3.
		level.setValue("3");
		assertEquals(prefs.getString(R.string.level) + " " + Assets.txt_levelOpponentsEntries[3] + ".", level.getSummary());
		((ListPreference) prefs.findPreference(Assets.NB_OPPONENTS_KEY)).setValue("4");
		((EditTextPreference) prefs.findPreference(Assets.HUMAN_NAME_KEY)).setText("Zoe");
		((ListPreference) prefs.findPreference(Assets.HUMAN_GENDER_KEY)).setValue("FEMALE");
		ListPreference character = (ListPreference) prefs.findPreference(Assets.HUMAN_CHARACTER_TYPE_KEY);
		// Five character types are offered; HIPPO is entry 2 among them.
		assertEquals(5, character.getEntries().length);
		character.setValue("HIPPO");
		assertEquals(Assets.txt_humanCharacterTypeEntries[2] + ".", character.getSummary());
		((ListPreference) prefs.findPreference(Assets.OPPONENTS_CHARACTER_TYPE_KEY)).setValue("RHINO");
		EditTextPreference maxPoints = (EditTextPreference) prefs.findPreference(Assets.MAX_POINTS_KEY);
		maxPoints.setText("21");
		// The max-points summary begins with the value followed by a comma.
		assertTrue(maxPoints.getSummary().toString().startsWith("21, "));
		((CheckBoxPreference) prefs.findPreference(Assets.KING_MODE_KEY)).setChecked(true);
		((CheckBoxPreference) prefs.findPreference(Assets.GROS_PECTS_MODE_KEY)).setChecked(true);
		// Prefs is finished and taken through pause, stop and destroy, as when the user leaves it.
		prefs.finish();
		prefsController.pause().stop().destroy();

		// The result is RESULT_CANCELED with no data; the checks below expect Settings to change
		// even so.
		shadowOf(game).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		Host.controller().resume();
		// Waits for the game's preferences-updated toast, which marks that the game has read the
		// new values.
		Host.waitFor(() -> Assets.txt_prefsUpdate.equals(ShadowToast.getTextOfLatestToast()));
		// Each value set above, read back as a parsed int, enum or flag: "4" opponents, level "3",
		// the name, FEMALE, HIPPO, RHINO for the opponents, 21 points and both modes on.
		assertEquals(4, Settings.nbIAPlayers);
		assertEquals(3, Settings.IALevel);
		assertEquals("Zoe", Settings.humanName);
		assertEquals(PlayerGenderEnum.FEMALE, Settings.humanPlayerGender);
		assertEquals(PlayerPixTypeEnum.HIPPO, Settings.humanPlayerType);
		assertEquals(PlayerPixTypeEnum.RHINO, Settings.ia2PlayerType);
		assertEquals(21, Settings.maxPoints);
		assertTrue(Settings.kingMode && Settings.grosPectsMode);
	}

	@Test
	public void creditsItemOpensCreditsWithItsSixTexts() {
		EnculetteGame game = Host.start();
		choose(openOptionsMenu(), game.getString(R.string.menu_credits));
		Activity credits = startFromIntent(game, Credits.class);
		int[] ids = { R.id.tvCreditTitle, R.id.tvCreditWhy, R.id.tvCreditWhoTitle, R.id.tvCreditWho,
				R.id.tvCreditThanksTitle, R.id.tvCreditThanks };
		String[] texts = { Assets.txt_creditTitle, Assets.txt_creditWhyText1, Assets.txt_creditWhoTitle,
				Assets.txt_creditWhoText1, Assets.txt_creditThanksTitle, Assets.txt_creditThanksText1 };
		for (int i = 0; i < ids.length; i++) {
			assertFalse(texts[i].isEmpty());
			assertEquals(texts[i], ((TextView) credits.findViewById(ids[i])).getText().toString());
		}
	}

	/** The lower bound and the upper bound of max points, each side of it; an empty entry is the default. */
	@Test
	public void maxPointsAreKeptWithin5And99() {
		// Prefs is built on its own, without the game, because only the stored value and the
		// summary are checked.
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		EditTextPreference maxPoints = (EditTextPreference) prefs.findPreference(Assets.MAX_POINTS_KEY);
		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(prefs);
		// Pairs of entered text and expected stored value: 100 is lowered to 99, 4 is raised to 5,
		// the bounds 99 and 5 are kept, and an empty entry gives 15.
		String[][] cases = { { "100", "99" }, { "4", "5" }, { "99", "99" }, { "5", "5" }, { "", "15" } };
		for (String[] c : cases) {
			maxPoints.setText(c[0]);
			// The entered text is the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], stored.getString(Assets.MAX_POINTS_KEY, null));
			assertTrue(maxPoints.getSummary().toString().startsWith(c[1] + ", "));
		}
	}

	/**
	 * Taps the main menu's options button and waits for the options panel's window.
	 */
	private static View openOptionsMenu() {
		// Tap at (240, 420) in the 480x800 logical screen, where the main menu's options button is
		// expected.
		Host.tap(240, 420);
		// The options panel opens as a second window over the activity's own.
		Host.waitFor(() -> windows().size() == 2);
		// Index 1 is the panel, added after the activity's window.
		return windows().get(1);
	}

	/**
	 * Taps the panel's row with that title, as a user picks a menu item.
	 */
	private static void choose(View panel, String title) {
		View row = find(panel, title).get(0);
		// The match is the row's text view; its ancestors are climbed until reaching the view
		// whose parent is the ListView, which is the row that performItemClick expects.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		// performItemClick runs the list's item listener as a tap would.
		list.performItemClick(row, list.getPositionForView(row), 0);
		// Choosing an item closes the panel, leaving only the activity's window.
		Host.waitFor(() -> windows().size() == 1);
	}

	/**
	 * Starts the activity the game last started, after checking the manifest resolves its intent
	 * to that activity.
	 */
	private static Activity startFromIntent(EnculetteGame game, Class<? extends Activity> activityClass) {
		// Robolectric records started activities without launching them; this takes the next one
		// from that record.
		Intent intent = shadowOf(game).getNextStartedActivity();
		// Resolving through the package manager checks that the manifest maps the intent to the
		// expected activity.
		assertEquals(activityClass.getName(),
				game.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	private static List<View> windows() {
		// The views that the window manager holds, one per window, in the order they were added.
		return ((ShadowWindowManagerImpl) Shadow.extract(Host.controller().get().getWindowManager())).getViews();
	}

	private static ArrayList<View> find(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matches views under root whose text contains the string, ignoring case; an empty result
		// means the text is not shown.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}
}
