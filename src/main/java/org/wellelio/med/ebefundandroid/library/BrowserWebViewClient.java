package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	final BrowserActivity activity;

	BrowserWebViewClient(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		if (url.contains("visual.png")) {
			activity.scale = 1.0f;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A null URL is passed on to the normal handling.
		if ((url != null) && ((url.contains(".sec_logout")) || (url.contains("timeout.zul")) || (url.contains("login.zhtml")))) {
			activity.finish();
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (activity.serverBaseUri.startsWith("https-trustAll://")) {
			handler.proceed();
		} else {
			final AlertDialog.Builder builder;
			final AlertDialog dialog;

			builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getString(StringIds.error_ssl)).setCancelable(false)
					.setPositiveButton(activity.getString(android.R.string.ok),new SslErrorOkListener(this));

			dialog = builder.create();
			dialog.show();
		}
	}
}
