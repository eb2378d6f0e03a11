/*
 * Closes the token-request failure dialog and sets the settings progress bar back to zero.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class TokenFailureListener implements DialogInterface.OnClickListener {
	final TokenRequestHandler owner;
	TokenFailureListener( TokenRequestHandler handler ) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.progressBar.setProgress( 0 );
	}
}
