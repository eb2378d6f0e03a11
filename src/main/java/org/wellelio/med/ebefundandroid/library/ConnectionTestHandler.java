/*
 * Turns messages from a connection-test worker into settings-screen updates. A message with a
 * serialized TestResult re-enables the request button, reloads the token list and shows a
 * non-cancelable dialog. That dialog's OK button resets the progress bar. A nonzero percentage
 * only moves the bar.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import org.wellelio.med.session.TestResult;

class ConnectionTestHandler extends Handler {
	final SettingsActivity activity;
	ConnectionTestHandler( SettingsActivity settingsActivity ) {
		activity = settingsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Missing keys give null or 0, so result-only, progress-only and error-only messages all
		// pass through this one method.
		TestResult result = (TestResult) msg.getData().getSerializable( "result" );
		int progress = msg.getData().getInt( "percentage" );
		String error = msg.getData().getString( "error" );
		String resultText = null;

		if ( result != null ) {
			activity.requestTokenButton.setEnabled( true );
			activity.refreshTokenList();
			// Both success results start the cooldown check and fill the bar to its maximum;
			// cancellation and failure leave the bar where it stopped.
			if ( result.equals( TestResult.SUCCEEDED_NO_TOKENS ) ) {
				activity.checkCooldown();
				resultText = activity.getString( StringIds.connection_test_without_token_successful );
				activity.progressBar.setProgress( activity.progressBar.getMax() );
			} else if ( result.equals( TestResult.SUCCEEDED_FULL ) ) {
				activity.checkCooldown();
				resultText = activity.getString( StringIds.connection_test_with_token_successful );
				activity.progressBar.setProgress( activity.progressBar.getMax() );
			} else if ( result.equals( TestResult.CANCELLED) ) {
				resultText = activity.getString( StringIds.connection_test_cancelled );
			} else if ( result.equals( TestResult.FAILED ) ) {
				// An error string in the same message is added on a new line after the failure
				// text.
				resultText = activity.getString( StringIds.connection_test_failed ) +
					( error != null ? ( "\n" + error ) : "");
			} else if ( result.equals( TestResult.FAILED_AUTH ) ) {
				resultText = activity.getString( StringIds.connection_test_failed_authentication ) +
					( error != null ? ( "\n" + error ) : "");
			}
		
			AlertDialog.Builder builder = new AlertDialog.Builder( activity );
	        builder.setMessage( resultText )
	          .setCancelable( false )
	          .setPositiveButton( activity.getString( android.R.string.ok ), new ConnectionTestDialogListener( this ) );
	        builder.create().show();
		}
		if ( progress != 0 ) {
			activity.progressBar.setProgress( progress );
		}
	}
	
	
}
