/*
 * Shows the game rules in four tabs. onCreate inflates the rules layout, then initializeVars fills
 * each title and body text view from Assets strings, joining the paragraphs of each body with
 * buildStringFromTexts. initializeTabs then adds one tab per section. tabHost.setup() at the end
 * of initializeVars has to run before initializeTabs adds any tab, so the two calls in onCreate
 * must keep their order.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

public class Rules extends Activity {


	TextView rulesTitle, rulesText, rulesMainTitle, rulesMainText, rulesMobileTitle, rulesMobileText,
			rulesStrategyTitle, rulesStrategyText;
	TabHost tabHost;
	TabHost.TabSpec tabSpec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeVars, because findViewById only returns views
		// from the inflated content.
		setContentView(R.layout.rules);

		initializeVars();

		initializeTabs();
	}

	public void initializeVars() {
		tabHost = (TabHost) findViewById(R.id.tabhost);
		rulesTitle = (TextView) findViewById(R.id.tvRulesTitle);
		rulesText = (TextView) findViewById(R.id.tvRules);
		rulesMainTitle = (TextView) findViewById(R.id.tvRulesMainTitle);
		rulesMainText = (TextView) findViewById(R.id.tvRulesMain);
		rulesMobileTitle = (TextView) findViewById(R.id.tvRulesMobileTitle);
		rulesMobileText = (TextView) findViewById(R.id.tvRulesMobile);
		rulesStrategyTitle = (TextView) findViewById(R.id.tvRulesStrategyTitle);
		rulesStrategyText = (TextView) findViewById(R.id.tvRulesStrategy);

		// set texts
		rulesTitle.setText(Assets.txt_ruleWhatTitle);
		rulesText.setText(this.buildStringFromTexts(Assets.txt_ruleWhatText1, Assets.txt_ruleWhatText2));
		rulesMainTitle.setText(Assets.txt_ruleHowTitle);
		rulesMainText.setText(this.buildStringFromTexts(Assets.txt_ruleHowText1, Assets.txt_ruleHowText2,
				Assets.txt_ruleHowText3, Assets.txt_ruleHowText4, Assets.txt_ruleHowText5));
		rulesMobileTitle.setText(Assets.txt_ruleMobileTitle);
		rulesMobileText.setText(this.buildStringFromTexts(Assets.txt_ruleMobileText1, Assets.txt_ruleMobileText2,
				Assets.txt_ruleMobileText3, Assets.txt_ruleMobileText4, Assets.txt_ruleMobileText5,
				Assets.txt_ruleMobileText6));
		rulesStrategyTitle.setText(Assets.txt_ruleStrategyTitle);
		rulesStrategyText.setText(this.buildStringFromTexts(Assets.txt_ruleStrategyText1,
				Assets.txt_ruleStrategyText2, Assets.txt_ruleStrategyText3));

		tabHost.setup();
	}



	/**
	 * Each tab shows a container already present in the rules layout, so the texts set in
	 * initializeVars appear inside it; tabs appear in the order they are added here.
	 */
	private void initializeTabs() {
		// This TabHost will be created with all TabSpecs' content and tabs' titles
		tabSpec = tabHost.newTabSpec("tag1");
		tabSpec.setContent(R.id.tab1);
		tabSpec.setIndicator(Assets.txt_ruleWhatTab);
		tabHost.addTab(tabSpec);
		tabSpec = tabHost.newTabSpec("tag2");
		tabSpec.setContent(R.id.tab2);
		tabSpec.setIndicator(Assets.txt_ruleHowTab);
		tabHost.addTab(tabSpec);
		tabSpec = tabHost.newTabSpec("tag3");
		tabSpec.setContent(R.id.tab3);
		tabSpec.setIndicator(Assets.txt_ruleMobileTab);
		tabHost.addTab(tabSpec);
		tabSpec = tabHost.newTabSpec("tag4");
		tabSpec.setContent(R.id.tab4);
		tabSpec.setIndicator(Assets.txt_ruleStrategyTab);
		tabHost.addTab(tabSpec);
	}

	/**
	 * Appends a blank line after every string, the last included: "A" and "B" give "A\n\nB\n\n".
	 * With no arguments it returns an empty string, and a null element is appended as "null".
	 */
	public String buildStringFromTexts(String... strings) {
		StringBuilder str = new StringBuilder();
		for (String string : strings) {
			str.append(string).append("\n\n");
		}

		return str.toString();
	}
}
