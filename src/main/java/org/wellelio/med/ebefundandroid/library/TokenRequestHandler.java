/*
 * Turns messages from the token-request worker into settings-screen updates. A nonzero result ends
 * the request: 1 shows a success dialog and starts the cooldown check, 2 shows a failure dialog
 * with the kept error, and 3 only resets the progress bar. Messages without a result carry
 * progress or error values.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class TokenRequestHandler extends Handler {
	/**
	 * Error kept from earlier progress or error messages and appended to the failure dialog text.
	 */
	private String lastError;
	final SettingsActivity activity;
	TokenRequestHandler( SettingsActivity settingsActivity ) {
		activity = settingsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int result = msg.getData().getInt( "result" );
		int progress = msg.getData().getInt( "percentage" );
		String error = msg.getData().getString( "error" );

		// Result 0 means the key is absent, so the message is a progress or error update.
		if ( result != 0 ) {
			activity.requestTokenButton.setEnabled( true );
			activity.refreshTokenList();
			if ( result == 1 ) {
				activity.checkCooldown();
				activity.progressBar.setProgress( activity.progressBar.getMax() );
				AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		        builder.setMessage( activity.getString( StringIds.token_request_successful ) )
		          .setCancelable( false )
		          .setPositiveButton( activity.getString( android.R.string.ok ), new TokenSuccessListener( this ) );
		        builder.create().show();
	        } else if ( result == 2 ) {
				AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		        builder.setMessage( activity.getString( StringIds.token_request_failed ) + 
	        		( this.lastError != null ? ( "\n" + this.lastError ) : "" ) )
		          .setCancelable( false )
		          .setPositiveButton( activity.getString( android.R.string.ok ), new TokenFailureListener( this ) );
		        builder.create().show();
			} else if ( result == 3 ) {
				// Cancellation only empties the bar and shows no dialog.
				activity.progressBar.setProgress( 0 );
			}
		} else {
			if ( progress != 0 ) {
				activity.progressBar.setProgress( progress );
				// A new step begins, so an error of an earlier step (a failed connection attempt)
				// is not this request's outcome.
				this.lastError = null;
			}
			// Only the first error of a step is kept.
			if ( error != null && this.lastError == null ) {
				this.lastError = error;
			}
		}
	}
}
