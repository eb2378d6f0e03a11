/*
 * OK handler for the SSL error dialog that dismisses it and finishes the BrowserActivity whose
 * WebView hit the error.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

class SslErrorOkListener implements DialogInterface.OnClickListener {
	final BrowserWebViewClient parent;

	SslErrorOkListener(BrowserWebViewClient browserWebViewClient) {
		parent = browserWebViewClient;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.finish();
	}
}
