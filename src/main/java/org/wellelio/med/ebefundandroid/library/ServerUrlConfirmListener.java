/*
 * OK handler for the server URL dialog. It reads the field from the inflated layout at click time,
 * stores it in the activity's serverUrl and then notifies the callback monitor, so the waiting
 * sync thread resumes with the new value.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class ServerUrlConfirmListener implements DialogInterface.OnClickListener {
	final ServerUrlDialogRunnable parent;
	final View view;

	ServerUrlConfirmListener(ServerUrlDialogRunnable serverUrlDialogRunnable, View layout) {
		this.parent = serverUrlDialogRunnable;
		this.view = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText input = (EditText) view.findViewById(ViewIds.editTextServerAlert);
		parent.owner.activity.serverUrl = input.getText().toString();

		synchronized(parent.callback) {
			parent.callback.notify();
		}
	}
}
