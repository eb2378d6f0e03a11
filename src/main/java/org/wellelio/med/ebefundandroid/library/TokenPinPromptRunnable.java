/*
 * Runs on the UI thread to show a non-cancelable dialog asking a TokenSyncThread's user for a
 * stored token's PIN. A TextInputClickListener handles OK. A TokenPinCancelListener handles Cancel
 * by setting tokenPin to null and notifying the held runnable that the sync thread waits on.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.wellelio.med.auth.token.Credential;

/** 
 * Query the user for the PIN of a token, to be sent back to the
 * TokenSyncThread's replaceCredentials() function
 *
 */
class TokenPinPromptRunnable implements Runnable {
	final TokenSyncThread owner;
	Runnable runnable;
	private Credential token;
	public TokenPinPromptRunnable( TokenSyncThread parent, Runnable r, Credential t ) {
		owner = parent;
		runnable = r;
		token = t;
	}

	@Override
	public void run() {
		LayoutInflater inflater = LayoutInflater.from( owner.activity );
		View promptsView = inflater.inflate( LayoutIds.alert_dialog_pin, null );
		final EditText et = (EditText) promptsView.findViewById( ViewIds.editTextPinAlert );

		// set dialog message
		AlertDialog.Builder builder = new AlertDialog.Builder( owner.activity );
		// The token's display name follows the prompt after a space; a null token leaves only the
		// prompt.
		builder.setMessage( owner.activity.getString( StringIds.enter_pin_for ) +
		                    ( ( token != null ) ? ( " " + token.getDisplayName() ) : "" ) )
			.setCancelable( false )
			.setView( promptsView )
			.setPositiveButton( owner.activity.getString( android.R.string.ok ),
				new TextInputClickListener( this, et ) )
			.setNegativeButton( owner.activity.getString( android.R.string.cancel ),
					new TokenPinCancelListener( this) );
		builder.create().show();
	}

}
