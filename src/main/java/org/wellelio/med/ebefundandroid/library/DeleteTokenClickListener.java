package org.wellelio.med.ebefundandroid.library;

import android.view.View;

/**
 * Asks whether the selected token should be removed
 */
final class DeleteTokenClickListener implements View.OnClickListener
{
	/**
	 * The activity whose selected token is offered for removal.
	 */
	final SettingsActivity activity;

	DeleteTokenClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// This dereferences activity.selectedToken, so a row must already be selected.
		activity.confirmRemoveToken();
	}
}
