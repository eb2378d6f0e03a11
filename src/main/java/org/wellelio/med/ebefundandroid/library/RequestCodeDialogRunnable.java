/*
 * UI-thread runnable that asks the user of TokenSyncThread for a request code. OK stores the code
 * and Cancel sets the cancelled flag, and both notify the callback monitor that the sync thread
 * waits on.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class RequestCodeDialogRunnable implements Runnable {
	final TokenSyncThread owner;
	Runnable callback;

	public RequestCodeDialogRunnable(TokenSyncThread tokenSyncThread, Runnable callback) {
		this.owner = tokenSyncThread;
		this.callback = callback;
	}

	@Override
	public void run() {
		final View layout;
		final AlertDialog.Builder builder;
		final AlertDialog dialog;

		LayoutInflater inflater = LayoutInflater.from(owner.activity);
		layout = inflater.inflate(LayoutIds.alert_dialog_code, null);

		final EditText input = (EditText) layout.findViewById(ViewIds.editTextCodeAlert);

		builder = new AlertDialog.Builder(owner.activity);
		// The dialog is non-cancelable, so the back key or an outside tap cannot close it; only
		// one of the two buttons can, and each wakes the waiting thread.
		builder.setMessage(owner.activity.getString(StringIds.enter_request_code)).setCancelable(false)
				.setView(layout)
				.setPositiveButton(owner.activity.getString(android.R.string.ok),new RequestCodeConfirmListener(this, input))
				.setNegativeButton(owner.activity.getString(android.R.string.cancel),new CancelRequestCodeListener(this));

		dialog = builder.create();
		dialog.show();
	}
}
