/*
 * View click handler that finishes HtmlDisplayActivity with Activity.RESULT_OK, so the caller
 * receives a successful result.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.view.View;

class CloseHtmlDisplayListener implements View.OnClickListener {
	final HtmlDisplayActivity activity;

	CloseHtmlDisplayListener(HtmlDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
