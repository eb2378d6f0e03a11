package org.wellelio.med.ebefundandroid.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.security.GeneralSecurityException;

import org.wellelio.med.session.SessionCallback;
import org.wellelio.med.session.TestResult;
import org.wellelio.med.session.TokenRequester;
import org.wellelio.med.settings.TokenStore;
import org.wellelio.med.auth.token.AuthToken;
import org.wellelio.med.auth.token.Credential;
import org.wellelio.med.auth.token.TokenGenerator;

/**
 * Repeats the server dialog and connection check until it succeeds or is cancelled, then waits on
 * one more dialog and posts result 1, 2 or 3.
 */
@SuppressLint("HandlerLeak") 
class TokenSyncThread extends Thread implements SessionCallback {
	String requestCode;
	private String errorMessage;
	/**
	 * tokenPin and enteredPin are written by dialog listeners on the UI thread before they notify
	 * this thread.
	 */
	String tokenPin, enteredPin;
	boolean cancelled = false;
	private Handler handler;
	final SettingsActivity activity;
	
	TokenSyncThread( SettingsActivity settingsActivity, 
	                  Context context, Handler handler ) {
		activity = settingsActivity;
		this.handler = handler;
	}

	/**
	 * Post a dialog to the UI thread; the runnable is notified once the user answers.
	 * @param r - the runnable to be notified
	 */
	private void postToUi( Runnable r ) {
		activity.runOnUiThread( new RequestCodeDialogRunnable( this, r ) );
	}

	/**
	 * Run a runnable to prompt the user for a PIN, showing the given message
	 * @param r - runnable to be notified once the user answers
	 * @param message - the message to show
	 */
	private void promptPin( Runnable r, String message ) {
		activity.runOnUiThread( new PinDialogRunnable( this, r, message ) );
	}

	/**
	 * Run a runnable to prompt the user for a PIN for a token in the secure storage
	 * @param r - runnable to be notified once the user answers
	 * @param token - the token the PIN is asked for
	 */
	private void promptTokenPin( Runnable r, Credential token ) {
		activity.runOnUiThread( new TokenPinPromptRunnable( this, r, token ) );
	}

	/** 
	 * Show the server dialog on the UI thread
	 * @param message - The message to show, empty on the first attempt
	 * @param r - The runnable to be notified once the user has answered
	 */
	private void promptServerUrl( String message, Runnable r ) {
		activity.runOnUiThread( new ServerUrlDialogRunnable( this, r, message ) );
	}

	/**
	 * Report the cancellation to the status change handler
	 */
	private void reportCancelled() {
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt( "result", 3 );
		msg.setData( bundle );
		handler.sendMessage( msg );
	}

	@Override
	public AuthToken getCredentials() {
		return replaceCredentials( null );
	}

	@Override
	public AuthToken replaceCredentials( AuthToken oldToken ) {
		AuthToken t = null;
		// A PIN is asked only for an old token; getCredentials therefore always returns null.
		if ( oldToken != null ) {
			Credential token = oldToken.getCredential();
			if ( token != null ) {
				TokenStore.putValue( "eBefund.token.lastUsed", token.getUserId() );
				TokenStore.saveSettings();
				this.promptTokenPin( this, token );
				try {
					synchronized( this ) {
						wait();
					}
				} catch ( InterruptedException e ) {
					e.printStackTrace();
				}
				t = TokenGenerator.createToken( token, tokenPin );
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
		// Kept so a failed check can append it to the retry message.
		this.errorMessage = errorMessage;
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString( "error", errorMessage );
		msg.setData( bundle );
		handler.sendMessage( msg );
	}

	@Override
	public String promptUser(String message) {
		this.promptPin( this, message );
		try {
			synchronized( this ) {
				wait();
			}
		} catch ( InterruptedException e ) {
			e.printStackTrace();
		}
		return enteredPin;
	}

	@Override
	public void hideProgress() {
		// Since we don't actually use a "progress window", there's nothing
		// to hide
	}

	@Override
	public void run() {
		String message = "";
		TokenRequester tr = null;
		boolean done = false;
		do {
			// Cleared each round so only this attempt's error reaches the next dialog.
			errorMessage = null;
			// The previous attempt's requester is closed before a new one is created.
			if ( tr != null ) {
				tr.shutdown();
			}
			promptServerUrl( message, this );
			try {
				synchronized( this ) {
					wait();
				}
			} catch ( InterruptedException e ) {
				e.printStackTrace();
			}
			try {
				// The URL is read from the activity after the dialog answers, and a requester is
				// created even when cancelled.
				tr = new TokenRequester( activity.serverUrl );
			} catch (GeneralSecurityException e) {
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt( "result", 2 );
				msg.setData( bundle );
				handler.sendMessage( msg );
				e.printStackTrace();
				// Posts failure and returns without a cancel report or a final close.
				return;
			}
			// continue goes to the while test, which ends the loop since done is true.
			if ( cancelled ) {
				done = true;
				continue;
			}
			// Test the connection to the server
			TestResult result = tr.runConnectionTest( this, activity.getApplicationContext() );
			if ( result.equals( TestResult.SUCCEEDED_NO_TOKENS ) ||
			     result.equals( TestResult.SUCCEEDED_FULL ) ) {
				done = true;
			} else {
				// Becomes the next dialog's message, e.g. the try-again text, a blank line, then
				// the error.
				message = activity.getString( StringIds.connection_test_failed_try_again) +
					(errorMessage != null ? ( "\n\n" + errorMessage ) : "" );
			}
		} while ( !done );
		// Check again if the caller wants to cancel
		if ( !cancelled ) {
			postToUi( this );
			try {
				synchronized( this ) {
					wait();
				}
			} catch ( InterruptedException e ) {
				e.printStackTrace();
			}
	
			// Checked again because cancelled may have changed while this thread waited on the
			// dialog.
			if ( !cancelled ) {
				boolean result = tr.requestToken( this, requestCode, activity.getApplicationContext() );
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt( "result", result ? 1 : 2 );
				msg.setData( bundle );
				handler.sendMessage( msg );
			} else {
				reportCancelled();
			}
		} else {
			reportCancelled();
		}
		// tr is non-null here, since every path that leaves the loop has created one.
		tr.shutdown();
	}
}
