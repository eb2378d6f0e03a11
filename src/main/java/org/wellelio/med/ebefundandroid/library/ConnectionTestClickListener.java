/*
 * Button click handler that only forwards the click to SettingsActivity.testConnection; the
 * clicked view is ignored.
 */
package org.wellelio.med.ebefundandroid.library;

import android.view.View;

/**
 * 
 * Test connection
 *
 */
final class ConnectionTestClickListener implements View.OnClickListener
{
	final SettingsActivity activity;

	ConnectionTestClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.testConnection();
	}
}
