/*
 * Applies countdown messages to the settings screen on the UI thread. A buttonStatus of 2 marks
 * the token busy and disables the connection-test button. A status of 1 restores its label, clears
 * the busy flag and reloads the token list.
 */
package org.wellelio.med.ebefundandroid.library;

import android.os.Handler;
import android.os.Message;

class ButtonStatusHandler extends Handler {
	final SettingsActivity activity;
	ButtonStatusHandler( SettingsActivity settingsActivity ) {
		activity = settingsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int status = msg.getData().getInt( "buttonStatus" );
		int time = msg.getData().getInt( "waitingTime" );
		if ( status != 0 ) {
			if ( status == 1 ) {
				activity.connectionTestButton.setText( activity.getText( StringIds.buttonConnectionTest ) );
				activity.tokenBusy = false;
				activity.refreshTokenList();
			} else if ( status == 2 ) {
				activity.tokenBusy = true;
				activity.connectionTestButton.setEnabled( false );
			}
		}
		// A missing key reads as 0 and is skipped, so one message may carry the status, the
		// waiting time or both.
		if ( time != 0 ) {
			activity.connectionTestButton.setText(
				activity.getString( StringIds.please_wait_for ) + " " + time + " " + activity.getString( StringIds.seconds ) );
		}
		
	}
}
