/*
 * Stores the typed text in the sync thread's enteredPin field, then wakes the thread waiting on
 * the runnable's monitor. The field is written before notify, so the woken thread reads the new
 * value.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.widget.EditText;

class PinDialogOkListener implements DialogInterface.OnClickListener {
	final PinDialogRunnable owner;
	final EditText input;
	PinDialogOkListener( PinDialogRunnable runnable, EditText editText ) {
		owner = runnable;
		input = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.enteredPin = input.getText().toString();
		synchronized( owner.runnable ) {
			owner.runnable.notify();
		}
	}
}
