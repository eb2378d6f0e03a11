/*
 * Picks one of three raw HTML resources and its title from the menu item ID in the intent, renders
 * it with Html.fromHtml into a TextView, and closes through the OK button's listener.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows the legal notice, the data privacy statement or the disclaimer, as picked by the id of the
 * menu item that opened it.
 */
public class HtmlDisplayActivity extends Activity
{
	public static final String EXTRA_DOCUMENT_ID = "documentId";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_display_html);

		// A missing extra means the legal notice, and so does any ID other than the two checked
		// below.
		int id = getIntent().getIntExtra(EXTRA_DOCUMENT_ID, ViewIds.menu_legal);
		int document = RawIds.legal;
		int title = StringIds.title_activity_html_display_legal;
		if (id == ViewIds.menu_dataprivacy)
		{
			document = RawIds.dataprivacy;
			title = StringIds.title_activity_html_display_dataprivacy;
		}
		else if (id == ViewIds.menu_disclaimer)
		{
			document = RawIds.disclaimer;
			title = StringIds.title_activity_html_display_disclaimer;
		}
		setTitle(title);

		TextView text = (TextView) findViewById(ViewIds.activity_display_html);
		// Html.fromHtml turns the markup into styled text; the TextView shows it without running
		// scripts.
		text.setText(Html.fromHtml(ActivityHelper.readRawResource(this, document)));

		findViewById(ViewIds.buttonOk).setOnClickListener(new CloseHtmlDisplayListener(this));
	}
}
