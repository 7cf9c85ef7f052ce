// Stand-in for the Facebook SDK's com.facebook.android.Util: only parseJson, for the answers of
// the local AsyncFacebookRunner.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses Graph-style answers.
 */
public final class Util {

	/**
	 * Parses an answer; an answer holding an "error" object raises a FacebookError with its
	 * message.
	 */
	public static JSONObject parseJson(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		JSONObject error = json.optJSONObject("error");
		if (error != null) {
			throw new FacebookError(error.optString("message"));
		}
		return json;
	}
}
