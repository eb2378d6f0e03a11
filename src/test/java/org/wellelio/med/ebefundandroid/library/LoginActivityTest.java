/*
 * Drives the login screen against the server: a wrong PIN, then an empty PIN answered through the
 * server's prompt, then the hand-off to the browser screen, and finally the lockout that runs
 * until the next full minute after an authentication.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest
{
	@Test
	public void wrongPinShowsTheErrorAndRightPinOpensTheSession()
	{
		LoginActivity login = loginScreen();
		assertEquals("John Doe", login.usernameSpinner.getSelectedItem());
		assertFalse(login.usernameSpinner.isEnabled());

		login.pinEdit.setText("9999");
		login.pinEdit.onEditorAction(0);
		AlertDialog error = nextDialog();
		// Only the start of the message is checked, so any detail the app adds after these two
		// lines is free to change.
		assertTrue(message(error).startsWith(login.getString(StringIds.login_failed) + "\n"
				+ login.getString(StringIds.error_access_denied)));
		click(error, AlertDialog.BUTTON_POSITIVE);
		// The second attempt must wait until the failed one has turned the button and the PIN
		// field back on.
		idleUntil(() -> login.loginButton.isEnabled() && login.pinEdit.isEnabled());

		// With no PIN typed, the server asks for it.
		login.pinEdit.setText("");
		login.loginButton.performClick();
		AlertDialog prompt = nextDialog();
		assertEquals("Please enter the PIN for John Doe", message(prompt));
		answer(prompt, ViewIds.editTextPinAlert, "1234");
		Intent browser = nextStarted(login);

		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals(server.getUrl(), browser.getStringExtra("serverBaseUri"));
		assertEquals(server.getUrl() + "/eBefundNG/index.zhtml", app.getSession().getSessionUrl());
		assertEquals(login.getString(StringIds.state_authentication_test_complete), login.statusText.getText().toString());
	}

	@Test
	public void loginWaitsForTheNextMinuteAfterAnAuthentication()
	{
		long now = System.currentTimeMillis();
		app.setLastActiveTime(now);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// Worked example: at now = 125000 ms, 125000 / 60000 = 2, and the lockout is (2 + 1) ×
		// 60000 = 180000, the start of the next minute.
		assertEquals((now / 60000L + 1) * 60000L, app.getLockoutUntil());
		idleUntil(() -> !login.loginButton.isEnabled() && login.loginButton.getText().toString().startsWith("Please wait"));
	}
}
