package org.wellelio.med.ebefundandroid.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Static helpers shared by activities for resources, menus and the offline view.
 */
public class ActivityHelper {
	/**
	 * Read a resource containing a UTF-8 encoded text file into a string.
	 * @param act - The activity whose resources are used
	 * @param resID - The resource id of the file to read
	 * @return the file contents or null if reading fails
	 */
	public static String readRawResource( Activity act, int resID ) {
		InputStream ins = act.getResources().openRawResource( resID );
		try {
			BufferedReader br = 
				new BufferedReader( new InputStreamReader( ins, "UTF-8" ) );
			StringBuilder sb = new StringBuilder();
	
			String line;
			// Every line gets a trailing newline, so the result ends with '\n' even if the file
			// does not; an empty file gives an empty string.
			while( ( line = br.readLine() ) != null ) {
				sb.append( line );
				sb.append( '\n' );
			}
			return sb.toString();
		} catch ( IOException e ) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				ins.close();
			} catch ( IOException e ) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Finish the activity if the document activity started from the menu was cancelled
	 * @param act - the activity in question
	 * @param eDocument - the request code of the activity that was started
	 * @param result - the result code of the activity that was started
	 * @param data - the returned intent
	 */
	public static void handleActivityResult( Activity act, int eDocument, int result, Intent data ) {
		// 13056 is the request code handleMenuItem uses when starting HtmlDisplayActivity.
		if ( eDocument == 13056 && result == Activity.RESULT_CANCELED ) {
			act.finish();
		}
	}

	
	/**
	 * savedInstanceState is not used.
	 */
	public static void setupOfflineView( Activity act, Bundle savedInstanceState ) {
		// Setup the text view for the copyright notice
		TextView tv = (TextView) act.findViewById( ViewIds.offlineTextCopyright );
		GregorianCalendar gc = new GregorianCalendar();
		tv.setText( 
			Html.fromHtml(act.getString( StringIds.offlineCopyright, 
					gc.get(Calendar.YEAR) ).replace( " - ", "<br>" ) ) );
		tv.setOnClickListener( new CopyrightClickListener( act ));
	}

	/**
	 * Set the icon of the settings menu item
	 */
	public static void addSettingsIcon(Context ctx, Menu menu) {
		for ( int i = 0; i < menu.size(); i++ ) {
		    MenuItem item = menu.getItem( i );
		    // Every item is checked; only the settings item gets the icon.
		    if ( item.getItemId() == ViewIds.menu_settings ) {
			    item.setIcon( new IconDrawable( ctx, Iconify.IconValue.fa_cog )
			        .colorRes( ColorIds.ebefund_gray )
			        .actionBarSize() );
		    }
		}
	}

	
	/** 
	 * Dispatch the menu item click
	 * @param item - The MenuItem that was clicked
	 * @param act - The activity that is calling the menu
	 * @return true if the menu has been handled by this and false otherwise
	 */
	public static boolean handleMenuItem( MenuItem item, Activity act ) {
		Intent intent;
		int id = item.getItemId();
		if ( id == ViewIds.menu_legal || id == ViewIds.menu_dataprivacy || id == ViewIds.menu_disclaimer ) {
			intent = new Intent( act, HtmlDisplayActivity.class );
			intent.putExtra( HtmlDisplayActivity.EXTRA_DOCUMENT_ID, id );
			// The menu item id is passed as document id; request code 13056 is what
			// handleActivityResult checks.
			act.startActivityForResult( intent, 13056 );
			return true;
		} else if ( id == ViewIds.menu_about ) {
			intent = new Intent( act, AboutActivity.class );
			act.startActivity( intent );
			return true;
		}
		return false;
	}
}
