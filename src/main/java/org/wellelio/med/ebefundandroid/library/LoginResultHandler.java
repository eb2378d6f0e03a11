/*
 * UI-thread handler that applies LoginThread's messages to LoginActivity. A result of 1 opens
 * BrowserActivity for the selected credential's server, and a result of 2 resets the form for
 * another attempt. Any other message updates progress, status text or progress visibility, or
 * shows an error dialog. Absent keys read as 0 or null and leave that part unchanged.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int result = msg.getData().getInt("result");
		int progress = msg.getData().getInt("percentage");
		String status = msg.getData().getString("status");
		String error = msg.getData().getString("error");
		int progressVisible = msg.getData().getInt("visible");

		if (result == 1) {
			activity.pinEdit.setText("");
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.progressBar.setProgress(activity.progressBar.getMax());
			Intent intent = new Intent(activity, BrowserActivity.class);
			intent.putExtra("serverBaseUri", activity.getSelectedCredential().getServerUrl());
			// The browser's result comes back to LoginActivity with request code 1.
			activity.startActivityForResult(intent, 1);
		} else if (result == 2) {
			activity.pinEdit.setText("");
			activity.progressBar.setVisibility(View.INVISIBLE);
			// The username spinner is re-enabled only when it holds at least two entries; with a
			// single entry there is nothing to choose.
			if (activity.usernameSpinner.getAdapter().getCount() >= 2) {
				activity.usernameSpinner.setEnabled(true);
			}
			activity.pinEdit.setEnabled(true);
			activity.loginButton.setEnabled(true);
		} else {
			// A percentage of 0 cannot be set here, because 0 also means the key was absent.
			if (progress != 0) {
				activity.progressBar.setProgress(progress);
			}
			if (status != null) {
				activity.statusText.setText(status);
			}
			if (progressVisible != 0) {
				if (progressVisible == 1) {
					activity.progressBar.setVisibility(View.VISIBLE);
				} else if (progressVisible == 2) {
					activity.progressBar.setVisibility(View.INVISIBLE);
				}
			}
			if (error != null) {
				activity.progressBar.setVisibility(View.INVISIBLE);
				final AlertDialog.Builder builder;
				final AlertDialog dialog;

				builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getString(StringIds.login_failed)+(error != null ? "\n"+error : "")).setCancelable(false)
						.setPositiveButton(activity.getString(android.R.string.ok),new LoginErrorOkListener(this));

				dialog = builder.create();
				dialog.show();
			}
		}
	}

}
