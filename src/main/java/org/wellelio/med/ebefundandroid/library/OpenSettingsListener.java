/*
 * Dialog button handler that dismisses the dialog and opens SettingsActivity for a result.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenSettingsListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	OpenSettingsListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();

		Intent settingsIntent = new Intent(activity, SettingsActivity.class);
		// Request code 0. SettingsActivity returns RESULT_OK or RESULT_CANCELED, and MainActivity
		// receives it in its activity-result callback.
		activity.startActivityForResult(settingsIntent, 0);
	}
}
