// Stand-in for the Facebook SDK's com.facebook.android.Facebook: no network and no login screen.
// It signs in the one local account at once with a fresh token, and a "feed" post is written to
// the log (tag "FacebookStandIn") instead of being published.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Session of the local account: an access token and its expiry in epoch milliseconds.
 */
public class Facebook {

	private static final String TAG = "FacebookStandIn";
	private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

	private volatile String accessToken;
	private volatile long accessExpires;

	/**
	 * The app id is not used: there is no server to send it to.
	 */
	public Facebook(String appId) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	/**
	 * @param time expiry in epoch milliseconds, 0 for a token that does not expire
	 */
	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/**
	 * True for a token that has not expired.
	 */
	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Signs in the local account at once: a new token valid for 60 days, then onComplete with
	 * access_token and expires_in (seconds).
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_MS / 1000));
		listener.onComplete(values);
	}

	/**
	 * "feed" logs the post and calls onComplete with a post_id; without a valid session it calls
	 * onFacebookError, and other actions call onError.
	 */
	public void dialog(Context context, String action, Bundle params, DialogListener listener) {
		if (!isSessionValid()) {
			listener.onFacebookError(new FacebookError("No valid session"));
		} else if ("feed".equals(action)) {
			Log.i(TAG, "feed post: name=" + params.getString("name")
					+ ", caption=" + params.getString("caption")
					+ ", description=" + params.getString("description")
					+ ", link=" + params.getString("link"));
			Bundle values = new Bundle();
			values.putString("post_id", UUID.randomUUID().toString());
			listener.onComplete(values);
		} else {
			listener.onError(new DialogError("Unsupported dialog: " + action));
		}
	}

	/**
	 * Nothing to extend: the local token lasts its full lifetime.
	 */
	public boolean extendAccessTokenIfNeeded(Context context, ServiceListener listener) {
		return false;
	}

	/**
	 * Nothing to do: there is no login activity whose result would end here.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Callbacks of authorize and dialog.
	 */
	public static interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/**
	 * Callbacks of extendAccessTokenIfNeeded.
	 */
	public static interface ServiceListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(Error e);
	}
}
