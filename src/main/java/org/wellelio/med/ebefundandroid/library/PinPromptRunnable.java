/*
 * Runs on the UI thread to show a non-cancelable PIN dialog, built from the alert_dialog_pin
 * layout, for a TokenFetchThread. Its OK and Cancel listeners write the answer into that thread's
 * pin field. They then notify the runnable held here, which the caller waits on.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.wellelio.med.auth.token.Credential;

class PinPromptRunnable implements Runnable {
	final TokenFetchThread owner;
	Runnable runnable;
	private Credential token;
	
	public PinPromptRunnable( TokenFetchThread parent, Runnable r, Credential t ) {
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
		// A null token gives only the prompt text, with no display name after it.
		builder.setMessage( owner.activity.getString( StringIds.enter_pin_for ) + ( ( token != null ) ? ( " " + token.getDisplayName() ) : "" ) )
			.setCancelable( false )
			.setView( promptsView )
			.setPositiveButton( owner.activity.getString( android.R.string.ok ),
				new PinPromptOkListener( this, et ) )
			.setNegativeButton( 
				owner.activity.getString( android.R.string.cancel ),
				new PinPromptCancelListener( this ) );
		builder.create().show();
	}

}
