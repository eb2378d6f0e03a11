/*
 * OK handler for the login-failure dialog; it only dismisses the dialog and leaves the login form
 * as it is.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class LoginErrorOkListener implements DialogInterface.OnClickListener {
	final LoginResultHandler parent;

	LoginErrorOkListener(LoginResultHandler loginResultHandler) {
		super();
		parent = loginResultHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
