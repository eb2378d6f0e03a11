/*
 * Button listener that only closes the dialog it is attached to, with no other effect on the
 * settings screen.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;
	
	SettingsDismissListener( SettingsActivity settingsActivity ) {
		activity = settingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
