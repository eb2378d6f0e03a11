/*
 * Closes the token-request success dialog and empties the settings progress bar, which the handler
 * had filled to its maximum.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class TokenSuccessListener implements DialogInterface.OnClickListener {
	final TokenRequestHandler owner;
	TokenSuccessListener( TokenRequestHandler handler ) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.progressBar.setProgress( 0 );
	}
}
