// Stand-in for the Facebook SDK's com.facebook.android.DialogError: only carries a message.
package com.facebook.android;

/**
 * A dialog that could not be shown, such as an action the stand-in does not know.
 */
public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
