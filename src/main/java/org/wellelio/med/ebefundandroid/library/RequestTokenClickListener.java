/*
 * Button click handler that forwards to SettingsActivity.requestToken, which disables the buttons
 * and starts a background token request.
 */
package org.wellelio.med.ebefundandroid.library;

import android.view.View;

/**
 * 
 * Load new token
 *
 */
final class RequestTokenClickListener implements View.OnClickListener
{
	final SettingsActivity activity;

	RequestTokenClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.requestToken();
	}
}
