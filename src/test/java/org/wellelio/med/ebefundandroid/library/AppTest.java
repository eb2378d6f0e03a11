/*
 * Base class for Robolectric tests that run the app against a findings server built fresh for each
 * test from a users file. Tests act as a user would: they wait for each new dialog, fill its field
 * or press a button, and wait for started screens, running the main looper in small steps because
 * the app's worker threads post back to it. The helpers build on each other: requestToken goes
 * through the settings dialogs, storeToken confirms and clears the cooldown, loginScreen opens the
 * login and logIn returns the session screen's intent.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.wellelio.med.session.SessionCallback;

import server.FindingsServer;

/**
 * Starts the stand-in findings server for each test and drives the app's dialogs as a user would,
 * while its worker threads wait on them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	FindingsServer server;
	EBefundApp app;
	/** How many dialogs the test has taken. */
	static int seen;

	@Before
	public void startServer() throws Exception
	{
		// Tokens and cooldowns go by the minute: each test starts well before a minute ends.
		while (System.currentTimeMillis() % 60000L > 50000L)
			Thread.sleep(100);
		server = new FindingsServer(0, Paths.get("stubs/server/users.txt"));
		app = (EBefundApp) RuntimeEnvironment.getApplication();
		// seen is static, so it must be reset per test, or nextDialog would count from the last
		// test's dialogs and time out.
		seen = 0;
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	/** Runs the main looper until the condition holds. */
	static void idleUntil(BooleanSupplier condition)
	{
		// Fails with "timed out" after 15 s; the 10 ms sleep gives worker threads time to post
		// their work.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	/** The next dialog that shows, once the worker threads wait on it or have ended. */
	static AlertDialog nextDialog()
	{
		// Waits until more dialogs have shown than the test has taken, then takes that count as
		// seen.
		idleUntil(() -> ShadowDialog.getShownDialogs().size() > seen);
		seen = ShadowDialog.getShownDialogs().size();
		// Then waits until each live SessionCallback thread is WAITING, blocked on the dialog's
		// answer, or has ended, so nothing changes while the test reads and answers it.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof SessionCallback
				&& t.isAlive() && t.getState() != Thread.State.WAITING));
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// The last shown dialog is the newest.
		return (AlertDialog) dialogs.get(dialogs.size() - 1);
	}

	/** Shows the dialog's message. */
	static String message(AlertDialog dialog)
	{
		// valueOf turns a null message into "null", so an assertion fails instead of throwing.
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling runs what the button's listener posted to the main looper before the test goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the dialog's field, then presses OK. */
	static void answer(AlertDialog dialog, int field, String text)
	{
		((EditText) dialog.findViewById(field)).setText(text);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	/** Requests a token from the settings screen, as on a start with no token stored. */
	SettingsActivity requestToken(String code, String pin)
	{
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The settings screen asks in this order: server URL, request code, then PIN.
		answer(nextDialog(), ViewIds.editTextServerAlert, server.getUrl());
		answer(nextDialog(), ViewIds.editTextCodeAlert, code);
		answer(nextDialog(), ViewIds.editTextPinAlert, pin);
		return settings;
	}

	/** Stores the token of REQ-1001 through the settings screen; the cooldown of its request is over. */
	void storeToken()
	{
		requestToken("REQ-1001", "1234");
		// Presses OK on the dialog that follows the PIN entry.
		click(nextDialog(), AlertDialog.BUTTON_POSITIVE);
		// Time 0 lies in minute 0, never the current minute, so LoginActivity.onResume sets no new
		// lockout from it.
		app.setLastActiveTime(0);
	}

	/** The login screen with the token of REQ-1001 stored. */
	LoginActivity loginScreen()
	{
		storeToken();
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Logs in with the PIN; returns the intent of the session screen that opens. */
	static Intent logIn(LoginActivity login, String pin)
	{
		// pinEdit and loginButton are package-visible, so the test sets them directly.
		login.pinEdit.setText(pin);
		login.loginButton.performClick();
		return nextStarted(login);
	}

	/** The intent of the next screen that the activity starts. */
	static Intent nextStarted(Activity activity)
	{
		Intent[] started = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so it is kept in a one-element
		// array the lambda can write to.
		idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}
}
