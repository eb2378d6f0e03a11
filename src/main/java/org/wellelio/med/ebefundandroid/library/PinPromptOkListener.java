/*
 * On OK, copies the typed text into the fetch thread's pin field and then notifies the waiting
 * thread; notify needs the monitor, hence the synchronized block.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.widget.EditText;

class PinPromptOkListener implements DialogInterface.OnClickListener {
	final EditText input;
	final PinPromptRunnable owner;
	PinPromptOkListener( PinPromptRunnable runnable, EditText editText ) {
		owner = runnable;
		input = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.pin = input.getText().toString();
		synchronized( owner.runnable ) {
			owner.runnable.notify();
		}
	}
}
