// Stand-in for the Facebook SDK's com.facebook.android.FacebookError: only carries a message.
package com.facebook.android;

/**
 * An error answered by the local account service, such as a Graph error object.
 */
public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
