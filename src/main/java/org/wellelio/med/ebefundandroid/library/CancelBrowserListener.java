/*
 * Dialog button handler that dismisses the dialog and finishes BrowserActivity with result code 0,
 * the value of Activity.RESULT_CANCELED.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class CancelBrowserListener implements DialogInterface.OnClickListener {
	final BrowserActivity activity;

	CancelBrowserListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(0);
		activity.finish();
	}
}
