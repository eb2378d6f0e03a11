/*
 * UI-thread runnable that shows the PIN prompt for LoginThread: it inflates the PIN layout, uses
 * the hint as the message and attaches PinConfirmListener to the input field.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class PinDialogRunnable2 implements Runnable {
	final LoginThread parent;
	Runnable callback;
	private String message;

	public PinDialogRunnable2(LoginThread loginThread, Runnable callback, String message) {
		this.parent = loginThread;
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		final View layout;
		final AlertDialog.Builder builder;
		final AlertDialog dialog;

		LayoutInflater inflater = LayoutInflater.from(parent.activity);
		layout = inflater.inflate(LayoutIds.alert_dialog_pin, null);

		final EditText input = (EditText) layout.findViewById(ViewIds.editTextPinAlert);

		builder = new AlertDialog.Builder(parent.activity);
		// The dialog is non-cancelable and has only an OK button, so the blocked promptUser wakes
		// only after OK is pressed.
		builder.setMessage(message).setCancelable(false)
				.setView(layout)
				.setPositiveButton(parent.activity.getString(android.R.string.ok),new PinConfirmListener(this, input));

		dialog = builder.create();
		dialog.show();
	}
}
