/*
 * Keeps the stored credentials and the app settings in memory, loaded once by init from two files
 * in the app's private files directory: a Java-serialized ArrayList of Credential and a properties
 * file. Every token change rewrites the whole token file at once, while setting changes stay in
 * memory until saveSettings is called. All public methods are synchronized on the class, so
 * readers and writers never overlap, and init must run before any save, or the file fields are
 * null.
 */
package org.wellelio.med.settings;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.wellelio.med.auth.token.Credential;

/**
 * Speichert die Tokens und die Einstellungen der App in ihrem privaten Speicher.
 * Die Anwendungsklasse ruft {@link #init(Context)} beim Start auf.
 */
public final class TokenStore
{
	private static File tokenFile;
	private static File settingsFile;
	/**
	 * Final and shared: init clears and refills them instead of replacing them.
	 */
	private static final ArrayList<Credential> tokens = new ArrayList<Credential>( );
	private static final Properties settings = new Properties( );

	@SuppressWarnings( "unchecked" )
	public static synchronized void init( Context context )
	{
		tokenFile = new File( context.getFilesDir( ), "tokens" );
		settingsFile = new File( context.getFilesDir( ), "settings.properties" );
		// Clearing first makes a second init reload from disk instead of appending duplicates.
		tokens.clear( );
		settings.clear( );
		if (tokenFile.exists( ))
		{
			try (ObjectInputStream in = new ObjectInputStream( new FileInputStream( tokenFile ) ))
			{
				// A missing, unreadable or incompatible file leaves the list empty and only prints
				// the error, so the app starts as with no token.
				tokens.addAll( (ArrayList<Credential>) in.readObject( ) );
			}
			catch (IOException | ClassNotFoundException e)
			{
				e.printStackTrace( );
			}
		}
		if (settingsFile.exists( ))
		{
			try (InputStream in = new FileInputStream( settingsFile ))
			{
				settings.load( in );
			}
			catch (IOException e)
			{
				e.printStackTrace( );
			}
		}
	}

	/**
	 * @return alle gespeicherten Tokens, nie null
	 */
	public static synchronized Credential[] loadAllTokens( )
	{
		// Returns a new array, so callers cannot change the list through it; the Credential
		// objects are shared.
		return tokens.toArray( new Credential[0] );
	}

	/**
	 * Speichert ein Token; ein Token mit derselben ID wird ersetzt.
	 */
	public static synchronized void saveCredential( Credential credential )
	{
		// Removing by ID first keeps IDs unique, so saving a credential again replaces it; the new
		// one goes to the end of the list.
		remove( credential );
		tokens.add( credential );
		try
		{
			// Unlike removeToken, a write failure here is not passed to the caller.
			saveTokens( );
		}
		catch (IOException e)
		{
			e.printStackTrace( );
		}
	}

	public static synchronized void removeToken( Credential credential ) throws IOException
	{
		remove( credential );
		saveTokens( );
	}

	private static void remove( Credential credential )
	{
		// Counts down so removing one entry does not skip the next; every entry with that ID goes.
		for (int i = tokens.size( ) - 1; i >= 0; i--)
			if (tokens.get( i ).getUserId( ).equals( credential.getUserId( ) ))
				tokens.remove( i );
	}

	private static void saveTokens( ) throws IOException
	{
		// FileOutputStream truncates the file, so it ends up holding exactly the current list.
		try (ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( tokenFile ) ))
		{
			out.writeObject( tokens );
		}
	}

	public static synchronized String getValue( String key )
	{
		return settings.getProperty( key );
	}

	public static synchronized boolean getBoolean( String key )
	{
		// parseBoolean is true only for "true" in any case; a missing key gives false.
		return Boolean.parseBoolean( settings.getProperty( key ) );
	}

	public static synchronized void putValue( String key, String value )
	{
		// Memory only; saveSettings writes it to the file.
		settings.setProperty( key, value );
	}

	public static synchronized void putBoolean( String key, boolean value )
	{
		settings.setProperty( key, Boolean.toString( value ) );
	}

	public static synchronized void saveSettings( )
	{
		try (OutputStream out = new FileOutputStream( settingsFile ))
		{
			// Properties.store writes a timestamp comment even when the given comment is null.
			settings.store( out, null );
		}
		catch (IOException e)
		{
			e.printStackTrace( );
		}
	}
}
