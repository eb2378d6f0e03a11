/*
 * Lets the user pick a stored token and type its PIN, then runs the login on a LoginThread whose
 * result comes back through LoginResultHandler. refreshTokens reads the list from TokenStore on
 * creation and again when the settings screen (request 0) returns; request 1 restores the inputs
 * that startLogin turned off. onResume enforces the once-a-minute rule from the app's last active
 * time and, while a lockout lasts, schedules a LoginCountdownTask on its shared timer. The views
 * are package-visible so helpers and tests reach them directly.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.wellelio.med.auth.token.Credential;
import org.wellelio.med.settings.TokenStore;

/**
 * Logs in with the chosen token and its PIN, then opens the session in BrowserActivity.
 */
public class LoginActivity extends Activity
{
	EBefundApp app;

	Spinner usernameSpinner;

	EditText pinEdit;

	Button loginButton;

	ProgressBar progressBar;

	TextView statusText;

	/**
	 * Kept in the same order as the spinner entries, so a spinner position indexes it directly.
	 */
	private Credential[] tokens;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_login);
		ActivityHelper.setupOfflineView(this, savedInstanceState);

		app = (EBefundApp) getApplicationContext();
		usernameSpinner = (Spinner) findViewById(ViewIds.spinnerUsername);
		pinEdit = (EditText) findViewById(ViewIds.editTextPin);
		pinEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
		loginButton = (Button) findViewById(ViewIds.buttonLogin);
		loginButton.setOnClickListener(new LoginClickListener(this));
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
		statusText = (TextView) findViewById(ViewIds.textViewStatus);

		refreshTokens();
	}

	/**
	 * Lists the stored tokens, starting on the last used one; a choice needs two or more.
	 */
	final void refreshTokens()
	{
		// A fresh copy from TokenStore on every call, so tokens added or removed in the settings
		// show up.
		tokens = TokenStore.loadAllTokens();
		String lastUsed = TokenStore.getValue("eBefund.token.lastUsed");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, LayoutIds.login_token_list_item);
		// Stays 0 when no ID matches the last used one, so the first entry is shown.
		int selected = 0;
		for (int i = 0; i < tokens.length; i++)
		{
			adapter.add(tokens[i].getDisplayName());
			// Matches on the token ID, not on the display name, so two tokens with the same name
			// stay apart.
			if (tokens[i].getUserId().equals(lastUsed))
				selected = i;
		}
		usernameSpinner.setAdapter(adapter);
		usernameSpinner.setSelection(selected);
		// With one token there is nothing to choose, so the spinner shows it but stays disabled.
		usernameSpinner.setEnabled(tokens.length >= 2);
	}

	final Credential getSelectedCredential()
	{
		int position = usernameSpinner.getSelectedItemPosition();
		// Returns null when nothing is selected, e.g. position -1 on an empty list.
		return (position >= 0 && position < tokens.length) ? tokens[position] : null;
	}

	final void startLogin()
	{
		// All inputs go off so a second login cannot start while the thread runs; request 1 in
		// onActivityResult turns them back on.
		usernameSpinner.setEnabled(false);
		pinEdit.setEnabled(false);
		loginButton.setEnabled(false);

		new LoginThread(this, getApplicationContext(), new LoginResultHandler(this)).start();
	}

	final void openSettings()
	{
		// Request code 0 is what onActivityResult checks to reload the tokens.
		startActivityForResult(new Intent(this, SettingsActivity.class), 0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// A token serves once a minute: after an authentication in this minute the login waits for
		// the next one.
		long minute = app.getLastActiveTime() / 60000L;
		// E.g. last active at 125000 ms is minute 2; if now is also in minute 2, the lockout runs
		// until 180000 ms.
		if (minute == System.currentTimeMillis() / 60000L)
			app.setLockoutUntil((minute + 1) * 60000L);
		// Also catches a lockout set earlier that has not yet passed; delay 0 starts the countdown
		// at once.
		if (app.getLockoutUntil() > System.currentTimeMillis())
			LoginCountdownTask.timer.schedule(new LoginCountdownTask(this, app.getLockoutUntil(), new LoginButtonHandler(this)), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0)
		{
			refreshTokens();
			// Settings returned with no token left, so the user may open them again or leave this
			// screen.
			if (tokens.length == 0)
			{
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage(StringIds.no_token_found)
						.setCancelable(false)
						.setPositiveButton(getString(android.R.string.ok), new RetryLoginListener(this))
						.setNegativeButton(getString(android.R.string.cancel), new FinishActivityListener(this));
				dialog.create().show();
			}
		}
		else if (requestCode == 1)
		{
			// Back from the session: the inputs that the login turned off come back.
			pinEdit.setEnabled(true);
			loginButton.setEnabled(true);
			// The spinner follows the same two-or-more rule as in refreshTokens.
			usernameSpinner.setEnabled(tokens.length >= 2);
		}
		else
			ActivityHelper.handleActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.activity_login, menu);
		ActivityHelper.addSettingsIcon(this, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == ViewIds.menu_settings)
		{
			openSettings();
			return true;
		}
		// Items other than settings go to ActivityHelper, which MainActivity uses as well.
		if (ActivityHelper.handleMenuItem(item, this))
			return true;

		return super.onOptionsItemSelected(item);
	}
}
