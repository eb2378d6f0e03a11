/*
 * Follows the start screen's first-run chain under Robolectric: the licence dialog, then the
 * explanation for the phone-state permission, then the no-token dialog that leads to the settings
 * screen, and what the settings screen's result does. Acceptance of the licence is read back from
 * the token store under eBefund.hasAcceptedEula. The third test sets that flag and grants the
 * permission first, so only the no-token dialog stands before the settings screen.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.wellelio.med.settings.TokenStore;

public class MainActivityTest extends AppTest
{
	@Test
	public void declineEulaEndsTheApp()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog eula = nextDialog();
		assertTrue(message(eula).contains("license agreement"));

		click(eula, AlertDialog.BUTTON_NEGATIVE);

		assertTrue(main.isFinishing());
		assertFalse(TokenStore.getBoolean("eBefund.hasAcceptedEula"));
	}

	@Test
	public void acceptEulaAskPermissionThenOfferSettings()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(nextDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(TokenStore.getBoolean("eBefund.hasAcceptedEula"));

		AlertDialog permission = nextDialog();
		assertEquals(main.getString(StringIds.permission_explanation_phone_state), message(permission));
		click(permission, AlertDialog.BUTTON_POSITIVE);
		ShadowActivity shadow = shadowOf(main);
		// Robolectric only records the request and shows no system dialog, so the test delivers
		// the denial itself.
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadow.getLastRequestedPermission().requestedPermissions[0]);
		main.onRequestPermissionsResult(0, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_DENIED });

		// A denied permission still goes on to the token check.
		AlertDialog noToken = nextDialog();
		assertEquals(main.getString(StringIds.no_token_found), message(noToken));
		click(noToken, AlertDialog.BUTTON_POSITIVE);
		Intent settings = shadow.getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

		// Back from the settings without a token ends the app.
		shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backFromSettingsWithTokenOpensLogin()
	{
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TokenStore.putBoolean("eBefund.hasAcceptedEula", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(nextDialog(), AlertDialog.BUTTON_POSITIVE);
		ShadowActivity shadow = shadowOf(main);
		Intent settingsIntent = shadow.getNextStartedActivityForResult().intent;

		// The token is requested in a separate settings screen returned by requestToken; its
		// result is then handed to the start screen by hand through receiveResult.
		SettingsActivity settings = requestToken("REQ-1001", "1234");
		click(nextDialog(), AlertDialog.BUTTON_POSITIVE);
		// Leaving the settings with a token stored gives RESULT_OK, which the start screen turns
		// into the login screen.
		settings.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		shadow.receiveResult(settingsIntent, Activity.RESULT_OK, null);

		assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
