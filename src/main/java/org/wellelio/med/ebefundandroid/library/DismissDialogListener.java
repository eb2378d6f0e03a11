/*
 * Dialog button handler whose only action is to dismiss the dialog, leaving the browser activity
 * open.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final BrowserActivity activity;

	DismissDialogListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
