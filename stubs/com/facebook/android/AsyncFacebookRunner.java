// Stand-in for the Facebook SDK's com.facebook.android.AsyncFacebookRunner: no network. It
// answers "me" with the local account of facebook_account.properties (a class-path resource),
// each call on its own background thread named "AsyncFacebookRunner", like the real runner.
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Runs session calls in the background and delivers the callbacks on that thread.
 */
public class AsyncFacebookRunner {

	private static final String ACCOUNT = "/facebook_account.properties";

	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	/**
	 * Drops the session (token null, expiry 0) at once, then calls onComplete("true", null)
	 * from the background.
	 */
	public void logout(Context context, final RequestListener listener) {
		fb.setAccessToken(null);
		fb.setAccessExpires(0);
		start(new Runnable() {
			public void run() {
				listener.onComplete("true", null);
			}
		});
	}

	/**
	 * "me" with a valid session answers {"id","name","gender"} of the local account; otherwise
	 * the answer is a Graph-style error object, which Util.parseJson raises as a FacebookError.
	 */
	public void request(final String graphPath, final RequestListener listener) {
		start(new Runnable() {
			public void run() {
				if (!fb.isSessionValid()) {
					listener.onComplete(error("OAuthException", "No valid session"), null);
				} else if (!"me".equals(graphPath)) {
					listener.onComplete(error("GraphMethodException", "Unsupported path: " + graphPath), null);
				} else {
					InputStream in = Facebook.class.getResourceAsStream(ACCOUNT);
					if (in == null) {
						listener.onFileNotFoundException(new FileNotFoundException(ACCOUNT), null);
						return;
					}
					Properties account = new Properties();
					try {
						try {
							account.load(new InputStreamReader(in, StandardCharsets.UTF_8));
						} finally {
							in.close();
						}
					} catch (IOException e) {
						listener.onIOException(e, null);
						return;
					}
					Map<String, String> me = new LinkedHashMap<String, String>();
					for (String key : new String[] { "id", "name", "gender" }) {
						me.put(key, account.getProperty(key));
					}
					listener.onComplete(new JSONObject(me).toString(), null);
				}
			}
		});
	}

	private static String error(String type, String message) {
		return "{\"error\":{\"type\":" + JSONObject.quote(type) + ",\"message\":"
				+ JSONObject.quote(message) + "}}";
	}

	private static void start(Runnable call) {
		new Thread(call, "AsyncFacebookRunner").start();
	}

	/**
	 * Callbacks of logout and request, called on the runner's thread.
	 */
	public static interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}
