/*
 * Runs when the user confirms deleting a token: it removes the selected token from the token
 * store, reloads the list and disables the delete and connection-test buttons.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.DialogInterface;

import java.io.IOException;

import org.wellelio.med.settings.TokenStore;

/** 
 * Called when the user agrees to the deletion of the token.
 */
class TokenClearListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;
	
	TokenClearListener( SettingsActivity settingsActivity ) {
		activity = settingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// If removal throws IOException, the list and both buttons stay as they were.
		try {
			TokenStore.removeToken( activity.selectedToken );
			activity.refreshTokenList();
			activity.deleteTokenButton.setEnabled( false );
			activity.connectionTestButton.setEnabled( false );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
