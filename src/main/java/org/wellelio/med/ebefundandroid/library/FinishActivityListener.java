/*
 * Dialog button handler that dismisses the dialog and then finishes LoginActivity.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	FinishActivityListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
