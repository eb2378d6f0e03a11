/*
 * Displays the package's version name and code by formatting them into two string resources; both
 * come from MainActivity's static packageInfo, which EBefundApp sets in its onCreate before any
 * activity starts.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's version name and code.
 */
public class AboutActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_about);

		((TextView) findViewById(ViewIds.textViewVersionName))
				.setText(getString(StringIds.textViewVersionName, MainActivity.getVersionName()));
		((TextView) findViewById(ViewIds.textViewVersionCode))
				.setText(getString(StringIds.textViewVersionCode, MainActivity.getVersionCode()));
	}
}
