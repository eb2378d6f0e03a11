/*
 * Handles a tap on a token row in SettingsActivity. It clears the highlight of the previously
 * selected row if that row is on screen, tints the tapped row, stores the tapped credential as the
 * activity's selectedToken, and enables the buttons that act on it. The connection test button
 * stays off while the activity's tokenBusy flag is set.
 */
package org.wellelio.med.ebefundandroid.library;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import org.wellelio.med.auth.token.Credential;

/**
 * 
 * Selects token and enables action buttons
 *
 */
class TokenItemClickListener implements AdapterView.OnItemClickListener
{
	final SettingsActivity activity;

	TokenItemClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		// The cast throws unless this is the TokenListAdapter set by refreshTokenList.
		TokenListAdapter tokenListAdapter = (TokenListAdapter) parent.getAdapter();
		
		// getChildAt counts from the first visible row, so the adapter position is shifted: the
		// previous selection at position 7 with row 5 first visible gives child 2.
		if (activity.selectedToken != null)
		{
			// child views only exist for the visible rows
			View previousView = parent.getChildAt(tokenListAdapter.getPosition(activity.selectedToken)
					- parent.getFirstVisiblePosition());

			// Null when the old row has scrolled out of view.
			if (previousView != null)
				previousView.setBackgroundColor(Color.WHITE);
		}

        // Alpha 100 of 255, so the tint is partly transparent.
        view.setBackgroundColor(Color.argb(100, 0x8c, 0xe3, 0x4d));
        
		activity.selectedToken = (Credential) tokenListAdapter.getItem(position);

		activity.deleteTokenButton.setEnabled(true);

		if (!activity.tokenBusy)
			activity.connectionTestButton.setEnabled(true);
    }
}
