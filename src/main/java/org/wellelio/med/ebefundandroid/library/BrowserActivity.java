/*
 * Shows the server's session page in a WebView after copying the session's cookies into the
 * WebView cookie store, so the page loads already logged in. Every touch goes to a tap and a pinch
 * detector before normal dispatch; both listeners get this activity, and applyImageZoom sizes the
 * first image by scale. Back asks before leaving, the logout item finishes at once, and onDestroy
 * starts a log-off thread only when the activity is really finishing.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.apache.http.cookie.Cookie;
import org.wellelio.med.session.SessionClient;

/**
 * Shows the session page of the server with the session's cookies. Leaving it ends the session.
 */
public class BrowserActivity extends Activity
{
	WebView webView;

	String serverBaseUri;

	SessionClient session;

	/**
	 * Zoom of the page's image, 1 to 4.
	 */
	float scale = 1.0f;

	private GestureDetector tapDetector;

	private ScaleGestureDetector pinchDetector;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_browser);

		serverBaseUri = getIntent().getStringExtra("serverBaseUri");
		// The session is read from EBefundApp, so the login must have stored it there before this
		// screen opens.
		session = ((EBefundApp) getApplicationContext()).getSession();
		tapDetector = new GestureDetector(this, new DoubleTapZoomListener(this));
		pinchDetector = new ScaleGestureDetector(this, new PinchZoomListener(this));

		// The cookies below are set for this same URL, so the page loaded later sends them.
		String url = session.getSessionUrl();
		CookieManager cookieManager = CookieManager.getInstance();
		// Each token is cast to an Apache Cookie; only name=value is copied, without domain, path
		// or expiry.
		for (Object token : session.getTokens())
		{
			Cookie cookie = (Cookie) token;
			cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
		}

		webView = (WebView) findViewById(ViewIds.webView);
		// Needed for the javascript: URLs that applyImageZoom and later resize calls load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.loadUrl(url);

		new ResizeDelayThread(this).start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Both detectors see every event and the result of super is returned, so the WebView still
		// scrolls and receives taps.
		tapDetector.onTouchEvent(event);
		pinchDetector.onTouchEvent(event);

		return super.dispatchTouchEvent(event);
	}

	/**
	 * Sizes the page's image by the current scale.
	 */
	final void applyImageZoom()
	{
		// The float is joined as text, so scale 2 gives width '200.0%'; only the first image
		// changes, and a page without one is left as it is.
		webView.loadUrl("javascript:(function(){var i=document.images[0];if(i)i.style.width='" + (scale * 100) + "%';})()");
	}

	@Override
	public void onBackPressed()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(StringIds.really_logoff)
				.setCancelable(false)
				.setPositiveButton(getString(android.R.string.ok), new CancelBrowserListener(this))
				.setNegativeButton(getString(android.R.string.cancel), new DismissDialogListener(this));
		dialog.create().show();
	}

	@Override
	protected void onDestroy()
	{
		// isFinishing is false when Android destroys the activity for a configuration change, so
		// rotating keeps the session; both the confirmed Back and the logout item reach here
		// through finish.
		if (isFinishing())
			new LogoffThread(this).start();

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.activity_browser, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == ViewIds.menu_logout)
		{
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
