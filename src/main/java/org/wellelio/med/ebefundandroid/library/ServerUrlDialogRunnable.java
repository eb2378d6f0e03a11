/*
 * UI-thread runnable that asks for a server URL on behalf of TokenSyncThread. The field is
 * prefilled from the activity's serverUrl, and OK and Cancel go to ServerUrlConfirmListener and
 * ServerUrlCancelListener. Both listeners notify the callback monitor that the sync thread waits
 * on.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class ServerUrlDialogRunnable implements Runnable {
	final TokenSyncThread owner;
	final String message;
	Runnable callback;

	public ServerUrlDialogRunnable(TokenSyncThread tokenSyncThread, Runnable callback, String message) {
		this.owner = tokenSyncThread;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public void run() {
		final View layout;
		final AlertDialog.Builder builder;
		final AlertDialog dialog;

		LayoutInflater inflater = LayoutInflater.from(owner.activity);
		layout = inflater.inflate(LayoutIds.alert_dialog_server, null);
		builder = new AlertDialog.Builder(owner.activity);

		EditText input = (EditText) layout.findViewById(ViewIds.editTextServerAlert);
		// serverUrl must be non-null; when it is empty, the field keeps its layout default.
		if (owner.activity.serverUrl.length() > 0) {
			input.setText(owner.activity.serverUrl);
		}

		input.setSelection(input.getText().length());

		// message must be non-null. A non-empty one is placed above the prompt with a blank line
		// between: "x" gives "x", two line breaks, then the enter_server_url text.
		builder.setMessage((message.length() > 0 ? message + "\n\n" : "")+owner.activity.getString(StringIds.enter_server_url)).setCancelable(false)
				.setView(layout)
				.setPositiveButton(owner.activity.getString(android.R.string.ok), new ServerUrlConfirmListener(this, layout))
				.setNegativeButton(owner.activity.getString(android.R.string.cancel),new ServerUrlCancelListener(this));

		dialog = builder.create();
		dialog.show();
	}
}
