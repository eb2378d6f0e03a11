/*
 * OK handler for the request-code dialog. It copies the field into the sync thread's requestCode,
 * then notifies the callback monitor so the waiting thread resumes with the value already set.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.widget.EditText;

class RequestCodeConfirmListener implements DialogInterface.OnClickListener {
	final RequestCodeDialogRunnable parent;
	final EditText input;

	RequestCodeConfirmListener(RequestCodeDialogRunnable requestCodeDialogRunnable, EditText input) {
		parent = requestCodeDialogRunnable;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.owner.requestCode = input.getText().toString();

		synchronized(parent.callback) {
			parent.callback.notify();
		}

	}
}
