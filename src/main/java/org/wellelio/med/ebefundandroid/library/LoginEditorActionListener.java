/*
 * Keyboard action handler for the login form.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;

	LoginEditorActionListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// actionId 0 is EditorInfo.IME_NULL, which the Enter key also delivers. Login starts only
		// while the button is enabled, so a running lockout blocks it, but the keyboard is hidden
		// and the event consumed either way.
		if (actionId == 0) {
			if (activity.loginButton.isEnabled()) {
				activity.startLogin();
			}
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.pinEdit.getWindowToken(), 0);
			handled = true;
		}

		return handled;
	}
}
