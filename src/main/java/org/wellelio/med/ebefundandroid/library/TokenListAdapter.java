/*
 * List adapter for credentials in SettingsActivity. Each row shows the credential's display name
 * and server URL, and it is tinted when its user id matches the activity's selectedToken.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.wellelio.med.auth.token.Credential;

import java.util.List;

class TokenListAdapter extends ArrayAdapter {
	private List tokens;
	final SettingsActivity activity;

	/**
	 * This is our own custom constructor (it doesn't mirror a superclass constructor).
	 * The context is used to inflate the layout file, and the List is the data we want
	 * to populate into the lists
	 *
	 * @param context        The current context. Used to inflate the layout file.
	 * @param tokenListItem  The resource ID of the list item layout
	 * @param items          The objects to represent in the ListView.
	 */
	public TokenListAdapter(SettingsActivity activity, Context context, int tokenListItem, List items) {
		// tokens holds the list passed in, and getView reads rows from it by position.
		super(context, tokenListItem, items);
		this.activity = activity;
		this.tokens = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Recycled rows are reused, and only new ones are inflated.
		if (v == null) {
			LayoutInflater vi;
			vi = LayoutInflater.from(getContext());
			v = vi.inflate(LayoutIds.token_list_item, null);
		}

		Credential o = (Credential) tokens.get(position);
		// The background is reset to white first, so a recycled row that was highlighted does not
		// keep its tint.
		v.setBackgroundColor(Color.WHITE);

		if (o != null) {
			TextView user = (TextView) v.findViewById(ViewIds.textViewUser);
			TextView server = (TextView) v.findViewById(ViewIds.textViewServer);

			if (user != null) {
				user.setText(o.getDisplayName());
			}
			if (server != null) {
				server.setText(o.getServerUrl());
			}

			// Rows are matched by user id, not by object identity; the tint is a translucent green
			// with alpha 100 of 255.
			if ((activity.selectedToken != null) && (o.getUserId().equals(activity.selectedToken.getUserId()))) {
				v.setBackgroundColor(Color.argb(100,140,227,77));
			}
		}

		return v;
	}
}
