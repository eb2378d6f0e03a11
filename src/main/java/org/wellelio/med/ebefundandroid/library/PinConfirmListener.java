/*
 * OK handler for the PIN prompt. It stores the entered text in the login thread's enteredText and
 * then notifies the callback monitor that promptUser waits on, so the value is set before the
 * thread resumes.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.widget.EditText;

class PinConfirmListener implements DialogInterface.OnClickListener {
	final PinDialogRunnable2 parent;
	final EditText input;

	PinConfirmListener(PinDialogRunnable2 pinDialogRunnable2, EditText input) {
		parent = pinDialogRunnable2;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.enteredText = input.getText().toString();

		synchronized(parent.callback) {
			parent.callback.notify();
		}

	}
}
