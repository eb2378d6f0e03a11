/*
 * Keeps a logged-in server session on top of the connection test. logon runs testConnection,
 * authenticates with session_authenticate and remembers the page URL the server points to, while
 * logoff ends the session with session_logoff. The state field guards both, so repeated logon
 * calls return at once and logoff sends nothing unless logged in. Session cookies live in the
 * inherited HttpClient and are exposed through getTokens while authenticated.
 */
package org.wellelio.med.session;

import android.content.Context;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import org.wellelio.med.ebefundandroid.library.EBefundApp;
import org.wellelio.med.ebefundandroid.library.R;
import org.wellelio.med.auth.token.AuthToken;

public class SessionClient extends ConnectionTester
{
	private SessionState state;
	private SessionCallback callback;
	private String sessionUrl;

	public SessionClient( SessionCallback cb, String host ) throws KeyManagementException, NoSuchAlgorithmException
	{
		super( host );
		callback = cb;
		state = SessionState.IDLE;
	}

	public List getTokens( )
	{
		// Returns the client's cookie list, or null unless logon has succeeded and no logoff has
		// succeeded since.
		return (state == SessionState.AUTHENTICATED) ? httpClient.getCookieStore( ).getCookies( ) : null;
	}

	/**
	 * Versucht eine Verbindung zum Server herzustellen und authentifiziert sich
	 * mit den Zugangsdaten des Callbacks.
	 *
	 * @param context der Kontext der Anwendung
	 * @return true, wenn die Verbindung erfolgreich hergestellt wurde
	 */
	public boolean logon( Context context )
	{
		if (state == SessionState.AUTHENTICATED)
			return true;

		try
		{
			// Verbindung herstellen / testen
			HttpResponse response = testConnection( callback, context, 0, 45 );
			Header header = response.getFirstHeader( "response_message" );
			int statusCode = response.getStatusLine( ).getStatusCode( );
			EntityUtils.consume( response.getEntity( ) );
			if (statusCode == 200)
			{
				// Authentifizieren
				callback.setStatus( context.getString( R.string.state_logon ) );

				AuthToken tokens = callback.getCredentials( );
				// A missing token ends logon with false and no error message; finally still hides
				// the progress display.
				if (tokens == null)
					return false;

				callback.setStatus( context.getString( R.string.state_logon_in_progress ) );
				callback.setProgress( 55 );

				response = authenticatedRequest( callback, baseUrl, "session_authenticate", tokens );

				callback.setStatus( context.getString( R.string.state_authentication_test_complete ) );
				callback.setProgress( 95 );

				// null means the user cancelled the PIN prompt, which also returns false without
				// an error.
				if (response == null)
					return false;

				header = response.getFirstHeader( "response_message" );
				statusCode = response.getStatusLine( ).getStatusCode( );
				EntityUtils.consume( response.getEntity( ) );

				if (statusCode == 200)
				{
					EBefundApp app = (EBefundApp) context.getApplicationContext( );
					app.setLastActiveTime( System.currentTimeMillis( ) );

					URI base = URI.create( baseUrl );
					Header destination = response.getFirstHeader( "Location" );
					if ( destination != null )
						base = base.resolve( destination.getValue( ) );
					else
						if ( baseUrl.contains( "mailboxapi" ) )
							base = base.resolve( "/eBefund/indexMobileIOS.zhtml" );
						else
							base = base.resolve( "/eBefundNG/index.zhtml" );
					sessionUrl = base.toString( );

					state = SessionState.AUTHENTICATED;
					return true;
				}
				else if (statusCode == 403)
				{
					callback.showError( context.getString( R.string.error_access_denied ) + (header != null ? header.getValue( ) : response.getStatusLine( ).getReasonPhrase( )) );
					return false;
				}
				else
				{
					callback.showError( context.getString( R.string.error_remote ) + (header != null ? header.getValue( ) : response.getStatusLine( ).getReasonPhrase( )) );
					return false;
				}
			}
			else
			{
				callback.showError( context.getString( R.string.error_remote ) + statusCode + "\n" + ((header != null) ? header.getValue( )
				                                                                                       : response.getStatusLine( ).getReasonPhrase( )) );
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace( );
			callback.showError( context.getString( R.string.error_transfer ) );
		}
		finally
		{
			// Runs on every exit, including the early returns above, so the progress display
			// opened by testConnection is always hidden.
			callback.hideProgress( );
		}
		return false;
	}

	public SessionCallback getHost( )
	{
		return callback;
	}

	/**
	 * Beendet die Sitzung auf dem Server.
	 *
	 * @param context der Kontext der Anwendung
	 * @return true, wenn die Sitzung erfolgreich beendet wurde oder wenn es keine aktive Sitzung gab
	 */
	public boolean logoff( Context context )
	{
		boolean result = true;
		// Only an authenticated session sends a request; when idle the method returns true at
		// once.
		if (state == SessionState.AUTHENTICATED)
		{
			try
			{
				callback.setProgress( 0 );
				callback.showProgress( );
				callback.setStatus( context.getString( R.string.state_logoff_in_progress ) );

				StringBuilder query = new StringBuilder( "action=session_logoff" );
				appendCommonParams( query );

				callback.setProgress( 20 );

				StringEntity post = new StringEntity( query.toString( ), "application/x-www-form-urlencoded", "UTF-8" );
				HttpResponse response = executeRequest( callback, baseUrl, post, "" );

				callback.setProgress( 95 );

				Header header = response.getFirstHeader( "response_message" );
				int statusCode = response.getStatusLine( ).getStatusCode( );
				EntityUtils.consume( response.getEntity( ) );


				// On a non-200 answer or an exception the state stays AUTHENTICATED, so a later
				// logoff tries again and logon keeps returning true.
				if (statusCode == 200)
				{
					state = SessionState.IDLE;
				}
				else
				{
					callback.showError( context.getString( R.string.error_remote ) + statusCode + "\n" + ((header != null) ? header.getValue( )
					                                                                                       : response.getStatusLine( ).getReasonPhrase( )) );
					result = false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace( );
				callback.showError( context.getString( R.string.error_transfer ) );
				result = false;
			}
		}
		return result;
	}

	/**
	 * Set by the last successful logon and not cleared by logoff; null before the first one.
	 */
	public String getSessionUrl( )
	{
		return sessionUrl;
	}
}
