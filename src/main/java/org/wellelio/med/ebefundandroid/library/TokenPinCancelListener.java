/*
 * On Cancel, clears the sync thread's tokenPin and wakes the thread waiting on the runnable's
 * monitor, so token creation gets a null PIN.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class TokenPinCancelListener implements DialogInterface.OnClickListener {
	final TokenPinPromptRunnable owner;
	TokenPinCancelListener( TokenPinPromptRunnable runnable ) {
		owner = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.tokenPin = null;
		synchronized( owner.runnable ) {
			owner.runnable.notify();
		}
	}
}
