/*
 * Dialog button handler that dismisses its dialog, then finishes MainActivity; which button fired
 * is ignored.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

final class FinishAppListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	FinishAppListener(MainActivity activity)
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
