/*
 * Builds the settings screen from the prefs XML resource, fills the list preferences' choices from
 * Assets arrays, and keeps each preference's summary line showing its current value. onCreate
 * inflates the screen, registers this activity as a listener on the screen's SharedPreferences and
 * caches the preference objects in fields. onResume and every change callback then rewrite the
 * summaries from those fields. When the max-points text changes, the callback parses it and writes
 * a default or bounded value back into the preference.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

/**
 * Set the preferences in the preference screen.
 */
public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * These fields are null until initVars runs in onCreate, and updatePrefsSummary dereferences
	 * them, so summaries can only be built after onCreate.
	 */
	private EditTextPreference namePref;
	private ListPreference nbOpponentsPref;
	private EditTextPreference maxPointsPref;
	private CheckBoxPreference kingModePref;
	private CheckBoxPreference grosPectsModePref;
	private ListPreference levelOpponentsPref;
	private ListPreference humanGenderPref;
	private ListPreference humanCharacterTypePref;
	private ListPreference opponentsCharacterTypePref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the preference xml file
		addPreferencesFromResource(R.xml.prefs);
		// Every persisted edit now reaches onSharedPreferenceChanged, including the corrected
		// max-points text that the callback writes itself.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// This must follow addPreferencesFromResource, because findPreference only finds items
		// once the XML has been inflated into the screen.
		this.initVars();

	}

	/**
	 * Each key must name a preference of the cast type in the prefs XML; a missing key gives null
	 * and the following setEntries call would fail.
	 */
	private void initVars() {

		// get preference item. You can use them to retrieve their values.
		namePref = (EditTextPreference) getPreferenceScreen().findPreference(Assets.HUMAN_NAME_KEY);
		// the number of opponents
		nbOpponentsPref = (ListPreference) getPreferenceScreen().findPreference(
				Assets.NB_OPPONENTS_KEY);
		// set list entries
		nbOpponentsPref.setEntries(Assets.txt_nbOpponentsEntries);
		// Entries are the labels shown and entry values the strings stored, matched by index, so
		// each pair of arrays must have the same length and order.
		nbOpponentsPref.setEntryValues(Assets.txt_nbOpponentsValues);
		// the computer level
		levelOpponentsPref = (ListPreference) getPreferenceScreen().findPreference(
				Assets.LEVEL_OPPONENTS_KEY);
		// set list entries
		levelOpponentsPref.setEntries(Assets.txt_levelOpponentsEntries);
		levelOpponentsPref.setEntryValues(Assets.txt_levelOpponentsValues);
		// the gender
		humanGenderPref = (ListPreference) getPreferenceScreen()
				.findPreference(Assets.HUMAN_GENDER_KEY);
		// set list entries
		humanGenderPref.setEntries(Assets.txt_humanGenderEntries);
		humanGenderPref.setEntryValues(Assets.txt_humanGenderValues);
		// Main player type
		humanCharacterTypePref = (ListPreference) getPreferenceScreen().findPreference(
				Assets.HUMAN_CHARACTER_TYPE_KEY);
		// set list entries
		humanCharacterTypePref.setEntries(Assets.txt_humanCharacterTypeEntries);
		humanCharacterTypePref.setEntryValues(Assets.txt_humanCharacterTypeValues);
		// Opponents player type
		opponentsCharacterTypePref = (ListPreference) getPreferenceScreen().findPreference(
				Assets.OPPONENTS_CHARACTER_TYPE_KEY);
		// set list entries
		opponentsCharacterTypePref.setEntries(Assets.txt_opponentsCharacterTypeEntries);
		opponentsCharacterTypePref.setEntryValues(Assets.txt_opponentsCharacterTypeValues);
		// max points
		maxPointsPref = (EditTextPreference) getPreferenceScreen().findPreference(
				Assets.MAX_POINTS_KEY);
		// king mode
		kingModePref = (CheckBoxPreference) getPreferenceScreen().findPreference(
				Assets.KING_MODE_KEY);
		// gros pects mode
		grosPectsModePref = (CheckBoxPreference) getPreferenceScreen().findPreference(
				Assets.GROS_PECTS_MODE_KEY);

	}

	@Override
	protected void onResume() {
		super.onResume();
		this.updatePrefsSummary();
	}

	/**
	 * Reads each preference's current value: list items show their chosen label through getEntry,
	 * except the opponent count, which shows its stored value; an unset value prints as "null."
	 * through string concatenation.
	 */
	private void updatePrefsSummary() {

		// some preferences
		namePref.setSummary(namePref.getText() + ".");
		nbOpponentsPref.setSummary(nbOpponentsPref.getValue() + ".");
		levelOpponentsPref.setSummary(getString(R.string.level) + " " + levelOpponentsPref.getEntry() + ".");
		// Shows the current text followed by the default, minimum and maximum from Assets, the
		// same bounds the change callback enforces.
		maxPointsPref.setSummary(maxPointsPref.getText() + ", " + getString(R.string.byDefault) + " : "
				+ Assets.defaultPointsValue + ", " + getString(R.string.minShort) + " : "
				+ Assets.minPointsValue + ", " + getString(R.string.maxShort) + " : "
				+ Assets.maxPointsValue + ".");

		// gender type
		humanGenderPref.setSummary(humanGenderPref.getEntry() + ".");

		// characters choices
		humanCharacterTypePref.setSummary(humanCharacterTypePref.getEntry() + ".");
		opponentsCharacterTypePref.setSummary(opponentsCharacterTypePref.getEntry() + ".");

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the max-points key is validated; every other key just falls through to the summary
		// refresh.
		if (Assets.MAX_POINTS_KEY.equals(key)) {
			String valueString = sharedPreferences.getString(key, "");
			int value;
			try {
				// For "20" the value is 20 and goes on to the range check; for "abc" or an empty
				// entry parseInt throws and the catch branch runs.
				value = Integer.parseInt(valueString);
			} catch (NumberFormatException e) {
				// An empty or non-numeric entry is written back as the default, 15.
				value = Assets.defaultPointsValue;
				((EditTextPreference) findPreference(key)).setText(String.valueOf(Assets.defaultPointsValue));
			}
			// keep the max points between 5 and 99
			if (value > Assets.maxPointsValue) {
				((EditTextPreference) findPreference(key)).setText(String.valueOf(Assets.maxPointsValue));
			} else if (value < Assets.minPointsValue) {
				((EditTextPreference) findPreference(key)).setText(String.valueOf(Assets.minPointsValue));
			}
		}

		// Runs for every key; after a correction, setText persists the new text, so this listener
		// fires again with the corrected value and refreshes once more.
		this.updatePrefsSummary();
	}
}
