/*
 * Closes the connection-test result dialog and sets the settings progress bar back to zero, so the
 * next test starts from an empty bar.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class ConnectionTestDialogListener implements DialogInterface.OnClickListener {
	final ConnectionTestHandler owner;
	ConnectionTestDialogListener( ConnectionTestHandler handler ) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.progressBar.setProgress( 0 );
	}
}
