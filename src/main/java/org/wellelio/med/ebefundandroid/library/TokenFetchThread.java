/*
 * Worker thread that runs a connection test for the token selected on the settings screen and
 * serves as the test's SessionCallback. Progress, errors and the final TestResult go to the
 * handler as percentage, error and result bundles. For credentials or a PIN, it posts a
 * PinPromptRunnable to the UI thread and blocks in wait() on itself. A dialog listener then stores
 * pin and notifies it, so these callbacks must run on this worker, not the UI thread.
 */
package org.wellelio.med.ebefundandroid.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.wellelio.med.session.ConnectionTester;
import org.wellelio.med.session.SessionCallback;
import org.wellelio.med.session.TestResult;
import org.wellelio.med.settings.TokenStore;
import org.wellelio.med.auth.token.AuthToken;
import org.wellelio.med.auth.token.Credential;
import org.wellelio.med.auth.token.TokenGenerator;

@SuppressLint("HandlerLeak") 
class TokenFetchThread extends Thread implements SessionCallback {
	final SettingsActivity activity;
	/**
	 * Written by the PIN dialog listeners on the UI thread, null after Cancel, and read once
	 * wait() returns.
	 */
	String pin;
	private Handler handler;
	
	TokenFetchThread( SettingsActivity settingsActivity, 
	                  Context context, Handler handler ) {
		activity = settingsActivity;
		this.handler = handler;
	}

	/**
	 * Show the PIN prompt on the UI thread; the runnable is notified once the user answers.
	 * @param r - the runnable to be notified
	 * @param token - the token the PIN is asked for, or null
	 */
	private void showOnUi( Runnable r, Credential token ) {
		activity.runOnUiThread( new PinPromptRunnable( this, r, token ) );
	}

	@Override
	public AuthToken getCredentials() {
		// Passing null makes replaceCredentials pick the stored token whose user id matches the
		// selected one.
		return replaceCredentials( null );
	}

	@Override
	public AuthToken replaceCredentials( AuthToken oldToken ) {
		Credential token = null;
		if ( oldToken != null ) {
			token = oldToken.getCredential();
		} else {
			// With no selection or no matching user id, token stays null and null is returned
			// without any prompt.
			Credential[] tokens = TokenStore.loadAllTokens();
			if ( activity.selectedToken != null ) {
				for ( int i = 0; i < tokens.length; i++ ) {
					if ( tokens[ i ].getUserId().equals( activity.selectedToken.getUserId() ) ) {
						token = tokens[ i ];
						break;
					}
				}
			}
		}
		AuthToken t = null;
		if ( token != null ) {
			// The user id is saved as last used before the PIN is asked for.
			TokenStore.putValue( "eBefund.token.lastUsed", token.getUserId() );
			TokenStore.saveSettings();
			this.showOnUi( this, token );
			try {
				synchronized( this ) {
					// Blocks until the OK or Cancel listener notifies this object; after Cancel,
					// createToken gets a null pin.
					wait();
				}
				t = TokenGenerator.createToken( token, pin );
			} catch ( InterruptedException e ) {
				e.printStackTrace();
			}
		}
		return t;
	}

	@Override
	public void setProgress(int progress) {
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt( "percentage", progress );
		msg.setData( bundle );
		handler.sendMessage( msg );
	}

	@Override
	public void setStatus(String message) {
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void showError(String errorMessage) {
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString( "error", errorMessage );
		msg.setData( bundle );
		handler.sendMessage( msg );
	}

	@Override
	public String promptUser(String message) {
		// The message is not shown; the user is only asked for the PIN.
		String pinm = null;
		// No token is passed, so the dialog shows only the prompt text without a name.
		this.showOnUi( this, null );
		try {
			synchronized( this ) {
				wait();
			}
			pinm = pin;
		} catch ( InterruptedException e ) {
			e.printStackTrace();
		}
		return pinm;
	}

	@Override
	public void hideProgress() {
		// Since we don't actually use a "progress window", there's nothing
		// to hide
	}

	@Override
	public void run() {
		// The result is sent for every TestResult, failures included; on either security exception
		// the thread ends with no result message.
		try {
			// Test the connection with the selected token
			TestResult result = new ConnectionTester( activity.selectedToken.getServerUrl() ).runConnectionTest( this, activity.getApplicationContext() );
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putSerializable( "result", result );
			msg.setData( bundle );
			handler.sendMessage( msg );
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
}
