/*
 * Tests the session screen after a real login against the findings server: the loaded URL and
 * session cookie, image zoom by script, closing on the login page, SSL errors, log-off through
 * Back and the logout menu item. Each test builds BrowserActivity from the intent that logIn
 * returns, so EBefundApp already holds the session.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class BrowserActivityTest extends AppTest
{
	@Test
	public void sessionPageLoadsWithTheSessionCookie()
	{
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, logIn(loginScreen(), "1234")).setup().get();
		// The session URL the server hands out after login.
		String url = server.getUrl() + "/eBefundNG/index.zhtml";
		ShadowWebView web = shadowOf(browser.webView);

		assertEquals(url, web.getLastLoadedUrl());
		// Only the cookie name is checked, since its value differs per session.
		assertTrue(CookieManager.getInstance().getCookie(url).startsWith("JSESSIONID="));
		assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
		// Waits for the delayed resize script that the activity starts after loading.
		idleUntil(() -> "javascript:doResize();".equals(web.getLastLoadedUrl()));

		// Each double tap zooms the image one step more, and past four times back to its size.
		DoubleTapZoomListener doubleTap = new DoubleTapZoomListener(browser);
		doubleTap.onDoubleTap(null);
		// Scale 2 shows as '200.0%' because the float is joined as text.
		assertTrue(web.getLastLoadedUrl().contains("'200.0%'"));
		doubleTap.onDoubleTap(null);
		doubleTap.onDoubleTap(null);
		doubleTap.onDoubleTap(null);
		// After four double taps the scale is back to 1.
		assertEquals(1.0f, browser.scale, 0f);

		// The login page closes the session screen.
		WebViewClient client = web.getWebViewClient();
		// A page start on the session URL keeps the screen open; one on login.zhtml finishes it.
		client.onPageStarted(browser.webView, url, null);
		assertFalse(browser.isFinishing());
		client.onPageStarted(browser.webView, server.getUrl() + "/eBefundNG/login.zhtml", null);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void sslErrorShowsTheErrorAndClosesOnOk()
	{
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, logIn(loginScreen(), "1234")).setup().get();
		// Handler and error are null, so the client shows its dialog without touching either.
		shadowOf(browser.webView).getWebViewClient().onReceivedSslError(browser.webView, null, null);
		AlertDialog error = nextDialog();
		assertEquals(browser.getString(StringIds.error_ssl), message(error));
		click(error, AlertDialog.BUTTON_POSITIVE);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void backAndConfirmLogsOff() throws Exception
	{
		LoginActivity login = loginScreen();
		ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, logIn(login, "1234")).setup();
		BrowserActivity browser = controller.get();
		// The cookie is taken before log-off so the ended session can be probed afterwards.
		String cookie = CookieManager.getInstance().getCookie(browser.session.getSessionUrl());

		browser.onBackPressed();
		AlertDialog confirm = nextDialog();
		assertEquals(browser.getString(StringIds.really_logoff), message(confirm));
		// Cancel keeps the screen open; only OK finishes it.
		click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(browser.isFinishing());
		browser.onBackPressed();
		click(nextDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(browser.isFinishing());

		// Destroying after finish makes isFinishing true in onDestroy, which starts the log-off
		// thread.
		controller.pause().stop().destroy();
		// The log-off is done once the login screen's status text shows the log-off-complete
		// string.
		idleUntil(() -> login.getString(StringIds.logoff_complete).equals(login.statusText.getText().toString()));
		HttpURLConnection page = (HttpURLConnection) new URL(browser.session.getSessionUrl()).openConnection();
		// Redirects are not followed, so the server's raw answer to the old cookie can be checked.
		page.setInstanceFollowRedirects(false);
		page.setRequestProperty("Cookie", cookie);
		// The old cookie now gets an HTTP redirect instead of the page, so the session has ended
		// on the server.
		assertEquals(302, page.getResponseCode());
	}

	@Test
	public void logoutMenuItemLeavesTheSession()
	{
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, logIn(loginScreen(), "1234")).setup().get();
		// The menu item finishes the activity directly, with no confirmation dialog.
		shadowOf(browser).clickMenuItem(ViewIds.menu_logout);
		assertTrue(browser.isFinishing());
	}
}
