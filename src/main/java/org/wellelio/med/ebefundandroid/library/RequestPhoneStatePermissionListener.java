/*
 * Dialog button handler that dismisses the explanation dialog and asks the platform for
 * READ_PHONE_STATE with request code 0; the answer arrives in MainActivity's
 * onRequestPermissionsResult.
 */
package org.wellelio.med.ebefundandroid.library;

import android.Manifest;
import android.content.DialogInterface;

class RequestPhoneStatePermissionListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	RequestPhoneStatePermissionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.requestPermissions(
				new String[] { Manifest.permission.READ_PHONE_STATE },
				0);
	}
}
