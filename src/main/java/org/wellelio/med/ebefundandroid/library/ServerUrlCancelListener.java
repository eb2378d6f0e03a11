/*
 * Cancel handler for the server URL dialog; it sets cancelled inside the callback's monitor before
 * notify, so the woken sync thread sees the flag.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class ServerUrlCancelListener implements DialogInterface.OnClickListener {
	final ServerUrlDialogRunnable parent;

	ServerUrlCancelListener(ServerUrlDialogRunnable serverUrlDialogRunnable) {
		parent = serverUrlDialogRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		synchronized(parent.callback) {
			parent.owner.cancelled = true;
			parent.callback.notify();
		}
	}
}
