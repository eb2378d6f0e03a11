/*
 * Does the same as FinishAppListener: it dismisses the dialog, then finishes MainActivity. It
 * implements the click interface, so it must be registered as a button handler, not as a cancel
 * listener.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

final class FinishAppOnCancelListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	FinishAppOnCancelListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
