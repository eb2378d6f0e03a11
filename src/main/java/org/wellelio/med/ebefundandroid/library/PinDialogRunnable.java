package org.wellelio.med.ebefundandroid.library;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/** 
 * Query the user for the pin code to be sent back to the
 * TokenSyncThread's promptUser() function, given a message to display
 *
 */
class PinDialogRunnable implements Runnable {
	final TokenSyncThread owner;
	Runnable runnable;
	private String message;
	public PinDialogRunnable( TokenSyncThread parent, Runnable r, String m ) {
		owner = parent;
		runnable = r;
		message = m;
	}

	@Override
	public void run() {
		LayoutInflater inflater = LayoutInflater.from( owner.activity );
		View promptsView = inflater.inflate( LayoutIds.alert_dialog_pin, null );
		final EditText et = (EditText) promptsView.findViewById( ViewIds.editTextPinAlert );

		// set dialog message
		AlertDialog.Builder builder = new AlertDialog.Builder( owner.activity );
		// Only an OK button and not cancelable, so promptUser always receives the field text,
		// never null.
		builder.setMessage( message )
			.setCancelable( false )
			.setView( promptsView )
			.setPositiveButton( owner.activity.getString( android.R.string.ok ),
				new PinDialogOkListener( this, et ) );
		builder.create().show();
	}
}
