/*
 * Exercises the settings screen against the server: requesting a token, a failed connection
 * followed by an unknown request code, cancelling the server dialog, deleting a token, and the
 * redraw when a cooldown ends. It also covers the connection test with wrong, right, skipped and
 * empty PINs, and the one-minute cooldown with its countdown. Most tests store a token before the
 * activity is built, so the list shows one row. tapRow then selects that row, and only after that
 * is the connection-test button on.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.wellelio.med.settings.TokenStore;

public class SettingsActivityTest extends AppTest
{
	/** A settings screen with the token of REQ-1001 stored and no cooldown running. */
	private SettingsActivity settingsWithToken()
	{
		storeToken();
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private static View tapRow(SettingsActivity settings)
	{
		ListView list = (ListView) settings.findViewById(ViewIds.listViewTokens);
		// Row 0 is taken from the adapter, not from the list's children. That same view is clicked
		// and returned, so callers can read its texts and background.
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		return row;
	}

	@Test
	public void requestTokenStoresItAndListsIt()
	{
		SettingsActivity settings = requestToken("REQ-1001", "1234");
		AlertDialog done = nextDialog();
		assertEquals(settings.getString(StringIds.token_request_successful), message(done));
		click(done, AlertDialog.BUTTON_POSITIVE);

		assertEquals("John Doe", TokenStore.loadAllTokens()[0].getDisplayName());
		assertEquals("jdoe", TokenStore.loadAllTokens()[0].getAuthUser());
		View row = tapRow(settings);
		assertEquals("John Doe", ((TextView) row.findViewById(ViewIds.textViewUser)).getText().toString());
		assertEquals(server.getUrl(), ((TextView) row.findViewById(ViewIds.textViewServer)).getText().toString());
		// An alpha of 100 out of 255 makes the row colour about 39% opaque.
		assertEquals(Color.argb(100, 0x8c, 0xe3, 0x4d), ((ColorDrawable) row.getBackground()).getColor());
		assertTrue(settings.deleteTokenButton.isEnabled());
		// The request started the cooldown, so the connection test stays off.
		assertFalse(settings.connectionTestButton.isEnabled());
	}

	@Test
	public void failureDialogShowsTheRequestsErrorAfterAFailedConnection()
	{
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Nothing is expected to listen on port 1 of the loopback address, so the connection test
		// fails and the server dialog comes back.
		answer(nextDialog(), ViewIds.editTextServerAlert, "http://127.0.0.1:1");
		AlertDialog retry = nextDialog();
		assertTrue(message(retry).startsWith(settings.getString(StringIds.connection_test_failed_try_again)));
		assertTrue(message(retry).contains("\n\n" + settings.getString(StringIds.error_general) + "\n\n"));

		answer(retry, ViewIds.editTextServerAlert, server.getUrl());
		answer(nextDialog(), ViewIds.editTextCodeAlert, "REQ-9999");
		AlertDialog failed = nextDialog();
		// There is no separator between the access-denied text and the status code. The server's
		// 404 and its message follow directly, because REQ-9999 is not a known request code.
		assertEquals(settings.getString(StringIds.token_request_failed) + "\n"
				+ settings.getString(StringIds.error_access_denied) + "404\nunknown or used request code", message(failed));
		assertEquals(0, TokenStore.loadAllTokens().length);
	}

	@Test
	public void cancelServerDialogResetsTheBar()
	{
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(nextDialog(), AlertDialog.BUTTON_NEGATIVE);
		idleUntil(() -> settings.requestTokenButton.isEnabled());
		assertEquals(0, settings.progressBar.getProgress());
	}

	@Test
	public void deleteAsksThenRemovesTheToken()
	{
		SettingsActivity settings = settingsWithToken();
		tapRow(settings);

		settings.deleteTokenButton.performClick();
		AlertDialog confirm = nextDialog();
		assertEquals(settings.getString(StringIds.remove_token) + "John Doe", message(confirm));
		// Cancel keeps the token; only the positive button removes it.
		click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, TokenStore.loadAllTokens().length);

		settings.deleteTokenButton.performClick();
		click(nextDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, TokenStore.loadAllTokens().length);
		// Deleting also empties the list, and with no row left the delete button is turned off.
		assertEquals(0, ((ListView) settings.findViewById(ViewIds.listViewTokens)).getAdapter().getCount());
		assertFalse(settings.deleteTokenButton.isEnabled());
	}

	@Test
	public void redrawnListTurnsDeleteAndConnectionTestOff()
	{
		SettingsActivity settings = settingsWithToken();
		tapRow(settings);
		// A hand-built message with buttonStatus 1 stands for the end of a cooldown. handleMessage
		// is called directly, bypassing any message queue.
		Message cooldownEnd = new Message();
		cooldownEnd.getData().putInt("buttonStatus", 1);
		new ButtonStatusHandler(settings).handleMessage(cooldownEnd);
		assertFalse(settings.deleteTokenButton.isEnabled());
		assertFalse(settings.connectionTestButton.isEnabled());
	}

	@Test
	public void connectionTestAsksThePinOfTheSelectedToken()
	{
		SettingsActivity settings = settingsWithToken();
		tapRow(settings);
		assertTrue(settings.connectionTestButton.isEnabled());

		settings.connectionTestButton.performClick();
		AlertDialog pin = nextDialog();
		assertEquals(settings.getString(StringIds.enter_pin_for) + " John Doe", message(pin));
		answer(pin, ViewIds.editTextPinAlert, "9999");
		// With a wrong PIN the token matches neither of the server's checks, so it answers 403.
		assertEquals(settings.getString(StringIds.connection_test_failed_authentication), message(nextDialog()));

		tapRow(settings);
		settings.connectionTestButton.performClick();
		answer(nextDialog(), ViewIds.editTextPinAlert, "1234");
		assertEquals(settings.getString(StringIds.connection_test_with_token_successful), message(nextDialog()));

		tapRow(settings);
		settings.connectionTestButton.performClick();
		// Cancel on the PIN dialog runs the test without a token.
		click(nextDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(settings.getString(StringIds.connection_test_without_token_successful), message(nextDialog()));

		// An empty PIN brings the server's PIN prompt; Cancel there ends the test as cancelled.
		tapRow(settings);
		settings.connectionTestButton.performClick();
		// A token made with an empty PIN matches the server's second check, which answers 402 with
		// the prompt text.
		answer(nextDialog(), ViewIds.editTextPinAlert, "");
		click(nextDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(settings.getString(StringIds.connection_test_cancelled), message(nextDialog()));
	}

	@Test
	public void cooldownHoldsTheConnectionTestUntilTheMinuteEnds()
	{
		SettingsActivity settings = settingsWithToken();
		app.setLastActiveTime(System.currentTimeMillis());
		// With the last authentication set to now, checkCooldown starts the countdown that is
		// shown on the connection-test button.
		settings.checkCooldown();
		idleUntil(() -> settings.connectionTestButton.getText().toString().startsWith("Please wait"));
		assertTrue(settings.connectionTestButton.getText().toString().endsWith(" seconds"));
		tapRow(settings);
		// While the countdown runs, the button stays off even with a row selected.
		assertFalse(settings.connectionTestButton.isEnabled());

		// The other screen starts with no authentication recorded, so only this countdown drives its button.
		app.setLastActiveTime(0);
		SettingsActivity other = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		app.setLastActiveTime(System.currentTimeMillis());
		new CountdownThread(other, new ButtonStatusHandler(other), 2).start();
		// Whole seconds left, truncated: 2 where the thread starts within the millisecond, else 1.
		idleUntil(() -> other.connectionTestButton.getText().toString().matches("Please wait [12] seconds"));
		// The end of the countdown is judged by the label alone; the asserts that follow check
		// that the busy flag and the recorded time were cleared too.
		idleUntil(() -> other.connectionTestButton.getText().toString().equals("Connection test"));
		assertFalse(other.tokenBusy);
		assertEquals(0, app.getLastActiveTime());
	}
}
