// Stand-in for the AdMob SDK's com.google.ads.AdView: no network. Each load shows a plain local
// banner ("Ad <n>") placed by the view's gravity and logs it (tag "AdViewStandIn").
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A layer laid over the game: neither it nor its banner takes touches, keys or focus.
 */
public class AdView extends RelativeLayout {

	private static final String TAG = "AdViewStandIn";

	private final String adUnitId;
	private final TextView banner;
	private int loads;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		setClickable(false);
		setFocusable(false);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		float density = getResources().getDisplayMetrics().density;
		banner = new TextView(activity);
		banner.setLayoutParams(new RelativeLayout.LayoutParams(
				Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.rgb(238, 238, 238));
		banner.setTextColor(Color.rgb(51, 51, 51));
	}

	/**
	 * Shows the banner with the number of this load and logs "Ad <n> loaded ...".
	 */
	public void loadAd(AdRequest request) {
		loads++;
		banner.setText("Ad " + loads);
		if (banner.getParent() == null) {
			addView(banner);
		}
		Log.i(TAG, "Ad " + loads + " loaded for unit " + adUnitId + ", test devices "
				+ request.testDevices);
	}

	/**
	 * Removes the banner.
	 */
	public void destroy() {
		removeView(banner);
	}
}
