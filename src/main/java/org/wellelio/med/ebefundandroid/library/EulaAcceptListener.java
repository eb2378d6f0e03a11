/*
 * Dialog button handler that closes the dialog, stores eBefund.hasAcceptedEula as true, persists
 * the settings and then calls MainActivity.proceedToLogin; the button index is ignored.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

import org.wellelio.med.settings.TokenStore;

final class EulaAcceptListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	EulaAcceptListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		TokenStore.putBoolean("eBefund.hasAcceptedEula", true);
		// Written out before the login step begins.
		TokenStore.saveSettings();

		activity.proceedToLogin();
	}

}
