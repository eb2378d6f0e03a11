/*
 * OK handler for a token PIN prompt. It stores the text in owner.owner.tokenPin, then notifies the
 * runnable's monitor, waking the thread that waits on it with the PIN already set.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputClickListener implements DialogInterface.OnClickListener {
	final TokenPinPromptRunnable owner;
	final EditText input;

	TextInputClickListener(TokenPinPromptRunnable owner, EditText input) {
		super();
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.tokenPin = input.getText().toString();
		synchronized(owner.runnable) {
			owner.runnable.notify();
		}
	}
}
