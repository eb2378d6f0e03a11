/*
 * On Cancel, sets the fetch thread's pin to null and wakes the thread waiting on the runnable's
 * monitor, so it goes on with no PIN.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class PinPromptCancelListener implements DialogInterface.OnClickListener {
	final PinPromptRunnable owner;
	PinPromptCancelListener( PinPromptRunnable runnable ) {
		owner = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.pin = null;
		synchronized( owner.runnable ) {
			owner.runnable.notify();
		}
	}
}
