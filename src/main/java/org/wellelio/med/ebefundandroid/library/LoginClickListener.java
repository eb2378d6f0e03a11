/*
 * Click handler for the login button that starts the login through LoginActivity.startLogin.
 */
package org.wellelio.med.ebefundandroid.library;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startLogin();
	}
}
