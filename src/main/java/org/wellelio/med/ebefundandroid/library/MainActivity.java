/*
 * Runs the launcher flow in three stages: EULA acceptance, remembered in TokenStore; a phone-state
 * permission request; then the login screen, or an offer to open the settings when no token is
 * stored. proceedToLogin and openLogin are package-visible so the dialog listeners, which receive
 * this activity, can move the flow on. The permission result leads to openLogin whether it was
 * granted or not. The static packageInfo, filled by EBefundApp, serves the version getters to
 * other screens.
 */
package org.wellelio.med.ebefundandroid.library;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import org.wellelio.med.settings.TokenStore;

/**
 * The launcher: shows the EULA on first start, asks for the phone-state permission, then opens the
 * login screen, or the settings when no token is stored.
 */
public class MainActivity extends Activity
{
	/**
	 * The package's own version, read by EBefundApp at start.
	 */
	static PackageInfo packageInfo;

	public static String getVersionName()
	{
		// Needs EBefundApp to have filled packageInfo before the call.
		return packageInfo.versionName;
	}

	/**
	 * versionCode is deprecated in favour of the long version code; the int form is kept, hence
	 * the suppression.
	 */
	@SuppressWarnings("deprecation")
	public static int getVersionCode()
	{
		return packageInfo.versionCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_main);
		ActivityHelper.setupOfflineView(this, savedInstanceState);

		// getBoolean gives false for a missing key, so on a first start the EULA dialog shows.
		if (TokenStore.getBoolean("eBefund.hasAcceptedEula"))
		{
			proceedToLogin();
		}
		else
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(StringIds.eula_title)
					.setMessage(Html.fromHtml(ActivityHelper.readRawResource(this, RawIds.eula)))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.eula_accept), new EulaAcceptListener(this))
					.setNegativeButton(getString(R.string.eula_decline), new FinishAppListener(this));
			dialog.create().show();
		}
	}

	/**
	 * Explains and requests the phone-state permission while it is not granted, else goes on.
	 */
	final void proceedToLogin()
	{
		// The DeviceInfo device ID uses telephony only when this permission is granted, else
		// ANDROID_ID.
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(StringIds.permission_required_title)
					.setMessage(StringIds.permission_explanation_phone_state)
					.setCancelable(false)
					.setPositiveButton(getString(android.R.string.ok), new RequestPhoneStatePermissionListener(this));
			// Only an OK button and not cancelable, so the user always passes through the
			// permission request.
			dialog.create().show();
		}
		else
			openLogin();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// The app goes on whether the permission was granted or not.
		openLogin();
	}

	/**
	 * Opens the login screen, or offers the settings when no token is stored.
	 */
	final void openLogin()
	{
		// loadAllTokens never returns null, so an empty store just gives length 0.
		if (TokenStore.loadAllTokens().length > 0)
		{
			startActivity(new Intent(this, LoginActivity.class));
			// Finishing takes the launcher off the back stack, so Back from the login leaves the
			// app.
			finish();
		}
		else
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(StringIds.no_token_found)
					.setCancelable(false)
					.setPositiveButton(getString(android.R.string.ok), new OpenSettingsListener(this))
					.setNegativeButton(getString(android.R.string.cancel), new FinishAppOnCancelListener(this));
			dialog.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request 0: RESULT_OK runs openLogin again, which checks the store anew; any other result
		// closes the launcher.
		if (requestCode == 0)
		{
			if (resultCode == Activity.RESULT_OK)
				openLogin();
			else
				finish();
		}
		else
			ActivityHelper.handleActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.menu_default, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (ActivityHelper.handleMenuItem(item, this))
			return true;

		return super.onOptionsItemSelected(item);
	}
}
