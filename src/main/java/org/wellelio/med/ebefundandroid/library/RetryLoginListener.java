/*
 * Dialog button handler that dismisses the dialog and opens the settings screen through
 * LoginActivity.openSettings.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class RetryLoginListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	RetryLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openSettings();
	}
}
