/*
 * Activity that shows the credits layout and fills its six text views with strings held in Assets.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Credits extends Activity {

	TextView creditTitle;
	TextView creditWhy;
	TextView creditWhoTitle;
	TextView creditWho;
	TextView creditThanksTitle;
	TextView creditThanks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits);

		initializeVars();
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout; called
	 * earlier, it finds no views and the setText calls fail on null.
	 */
	public void initializeVars(){
		creditTitle = (TextView) findViewById(R.id.tvCreditTitle);
		creditWhy = (TextView) findViewById(R.id.tvCreditWhy);
		creditWhoTitle = (TextView) findViewById(R.id.tvCreditWhoTitle);
		creditWho = (TextView) findViewById(R.id.tvCreditWho);
		creditThanksTitle = (TextView) findViewById(R.id.tvCreditThanksTitle);
		creditThanks = (TextView) findViewById(R.id.tvCreditThanks);

		creditTitle.setText(Assets.txt_creditTitle);
		creditWhy.setText(Assets.txt_creditWhyText1);
		creditWhoTitle.setText(Assets.txt_creditWhoTitle);
		creditWho.setText(Assets.txt_creditWhoText1);
		creditThanksTitle.setText(Assets.txt_creditThanksTitle);
		creditThanks.setText(Assets.txt_creditThanksText1);
	}
}
