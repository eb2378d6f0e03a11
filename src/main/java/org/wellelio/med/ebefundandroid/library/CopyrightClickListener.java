/*
 * Opens AboutActivity, started from the activity given to the constructor, whenever the view it
 * listens on is clicked; it keeps no other state.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the About screen from the copyright line.
 */
final class CopyrightClickListener implements View.OnClickListener
{
	final Activity activity;

	CopyrightClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}
}
