/*
 * Cancel button handler for the request-code dialog.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class CancelRequestCodeListener implements DialogInterface.OnClickListener {
	final RequestCodeDialogRunnable parent;

	CancelRequestCodeListener(RequestCodeDialogRunnable requestCodeDialogRunnable) {
		parent = requestCodeDialogRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cancelled flag is set inside the same monitor as notify, so the thread waiting on
		// callback sees it once it wakes.
		synchronized(parent.callback) {
			parent.owner.cancelled = true;
			parent.callback.notify();
		}
	}
}
