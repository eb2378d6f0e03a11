/*
 * Base activity that turns on the action bar's home/up button at creation, passes every activity
 * result to ActivityHelper.handleActivityResult after the platform's own handling, and copies
 * resource-id titles into an optional titleView.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class BaseTitleActivity extends Activity {
	@Override
	protected void onActivityResult(int requestCode,
	                                int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		ActivityHelper.handleActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * Optional title label; it stays null unless set elsewhere, and only setTitle(int) copies text
	 * into it.
	 */
	TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActionBar returns null when the theme has no action bar, so subclasses need a theme
		// that has one.
		ActionBar ab = getActionBar();
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void setTitle(int title) {
		super.setTitle(title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}
}
