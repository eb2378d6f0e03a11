/*
 * Settings screen that lists the stored tokens and lets the user request a new one, delete the
 * selected one, or test the connection. A row click (TokenItemClickListener) sets selectedToken
 * and enables the delete and test buttons, and refreshTokenList clears the selection and disables
 * them again. Requesting a token and testing the connection both disable all three buttons and
 * hand the work to a background thread, together with a handler built here. On leaving, the
 * activity reports RESULT_OK to its caller when the user navigates up. On back, it reports OK only
 * if at least one token is stored, and RESULT_CANCELED otherwise.
 */
package org.wellelio.med.ebefundandroid.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.wellelio.med.settings.TokenStore;
import org.wellelio.med.auth.token.Credential;

public class SettingsActivity extends BaseTitleActivity
{
	ProgressBar progressBar;

    Button deleteTokenButton;

    Button requestTokenButton;

    Button connectionTestButton;
	
    private ListView tokenList;
    
	String serverUrl = "";
	
	/**
	 * Set by TokenItemClickListener and reset to null by refreshTokenList. confirmRemoveToken
	 * needs it non-null; in this code the delete button is enabled only by a row click, which sets
	 * this field first.
	 */
	Credential selectedToken;

	/**
	 * While true, a row click enables only the delete button, not the connection test.
	 */
	boolean tokenBusy = false;

	/**
	 * Rebuilds the adapter from the store on every call, so the list shows exactly what is saved
	 * now and no stale selection survives.
	 */
	final void refreshTokenList()
	{
		selectedToken = null;

        Credential[] credentials = TokenStore.loadAllTokens();

        // Copied into an ArrayList so the adapter gets a resizable list instead of the fixed-size
        // view that Arrays.asList returns.
        ArrayList<Credential> credentialList = new ArrayList<Credential>(
                Arrays.asList(credentials));
        
        TokenListAdapter adapter = new TokenListAdapter(this, this,
                LayoutIds.token_list_item, credentialList);
        
        tokenList.setAdapter(adapter);
        
        // With the selection dropped, the buttons turn off; a row click is what enables them.
        deleteTokenButton.setEnabled(false);
        connectionTestButton.setEnabled(false);
	}
	
	final void confirmRemoveToken()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		
		// The resource string is joined directly to the display name, so any separating space must
		// be part of the string. The dialog cannot be cancelled, so the user must choose OK
		// (TokenClearListener) or Cancel (SettingsDismissListener).
		dialog.setMessage(getString(StringIds.remove_token)+selectedToken.getDisplayName())
				.setCancelable(false)
				.setPositiveButton(getString(android.R.string.ok),
						new TokenClearListener(this))
				.setNegativeButton(getString(android.R.string.cancel),
						new SettingsDismissListener(this));
		
		dialog.create().show();
	}
	
	@SuppressLint("HandlerLeak")
	final void requestToken()
	{
		// Read again from the server_base_url string resource on every request.
		serverUrl = getString(StringIds.server_base_url);
		
        // All three buttons go off so that no second request, test or delete can start while the
        // thread runs; nothing in this method turns them back on.
        deleteTokenButton.setEnabled(false);
        requestTokenButton.setEnabled(false);
        connectionTestButton.setEnabled(false);

		// Built before the thread so it can be passed in. start() returns at once, and this method
		// does not wait for the result.
		TokenRequestHandler requestHandler = new TokenRequestHandler(this);
		
		TokenSyncThread tokenSyncThread = new TokenSyncThread(this,
				getApplicationContext(), requestHandler);
		
		tokenSyncThread.start();		
	}
	
	@SuppressLint("HandlerLeak")
	final void testConnection()
	{
        deleteTokenButton.setEnabled(false);
        requestTokenButton.setEnabled(false);
        connectionTestButton.setEnabled(false);

		// Same pattern as requestToken, but using TokenFetchThread with a ConnectionTestHandler.
		// No token is passed explicitly; the thread receives the activity itself.
		ConnectionTestHandler connectionTestHandler = new ConnectionTestHandler(this);
				
		TokenFetchThread connectionTestThread = new TokenFetchThread(this,
				getApplicationContext(), connectionTestHandler);
		
		connectionTestThread.start();
	}
	
	@SuppressLint("HandlerLeak")
	final void checkCooldown()
	{
		// The application context must be an EBefundApp, or this cast throws ClassCastException.
		EBefundApp app = (EBefundApp) getApplicationContext();

		// A last-active time of 0 means there is nothing to cool down. Otherwise the cooldown runs
		// only if less than 60 000 ms have passed: last active at 1 000 000 and now 1 030 000
		// gives 1 030 000 < 1 060 000, so it starts.
		if (app.getLastActiveTime() != 0
				&& System.currentTimeMillis() < (app.getLastActiveTime() + 60000L))
		{
			ButtonStatusHandler buttonHandler = new ButtonStatusHandler(this);
			
			// Current wall-clock time, of which only the seconds field is used. At second 45 the
			// countdown gets 15; at second 0 it gets 60.
			Calendar endTime = new GregorianCalendar();
			
			// counts down the seconds left in the current minute
			CountdownThread cooldownThread = new CountdownThread(this, buttonHandler, 60 - endTime.get(Calendar.SECOND));
			
			cooldownThread.start();		
		}
	}
    
    @Override
    public boolean onNavigateUp()
    {
    	// Up always reports RESULT_OK, whether or not any token is stored, unlike back.
    	setResult(Activity.RESULT_OK);

    	finish();

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Result handling is shared through ActivityHelper after the framework call.
        ActivityHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
    	// RESULT_OK with at least one stored token, RESULT_CANCELED with none. It is set before
    	// super.onBackPressed because that finishes the activity, and the result must already be
    	// in place.
    	setResult(TokenStore.loadAllTokens().length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    	
    	super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		// Must come before the findViewById calls below, which look up views in this layout.
		setContentView(LayoutIds.activity_settings);

        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
    	progressBar.setProgressDrawable(getResources().getDrawable(DrawableIds.green_progress));

        deleteTokenButton = (Button) findViewById(ViewIds.buttonDeleteToken);
    	// Off until a token row is selected.
    	deleteTokenButton.setEnabled(false);
    	deleteTokenButton.setOnClickListener(new DeleteTokenClickListener(this));

        requestTokenButton = (Button) findViewById(ViewIds.buttonRequestToken);
        requestTokenButton.setOnClickListener(new RequestTokenClickListener(this));

        connectionTestButton = (Button) findViewById(ViewIds.buttonConnectionTest);
    	connectionTestButton.setEnabled(false);
    	connectionTestButton.setOnClickListener(new ConnectionTestClickListener(this));

        tokenList = (ListView) findViewById(ViewIds.listViewTokens);
        tokenList.setOnItemClickListener(new TokenItemClickListener(this));
        
		// With no stored token, a request starts immediately; refreshTokenList still runs next,
		// which needs tokenList assigned above.
		if (TokenStore.loadAllTokens().length == 0)
			requestToken();
		
		refreshTokenList();

		// Runs last, after every button has been looked up.
		checkCooldown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(MenuIds.menu_default, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// ActivityHelper gets the first chance; true means it handled the item and the superclass
    	// is skipped.
    	if (ActivityHelper.handleMenuItem(item, this))
    		return true;
    	
        return super.onOptionsItemSelected(item);
    }
}
