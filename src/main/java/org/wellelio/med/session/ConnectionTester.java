/*
 * Checks that a server answers a connection test and, when stored credentials exist, that a token
 * authenticates. testConnection posts an action=connectiontest form to the NG API path and falls
 * back to the mailbox API path. It leaves baseUrl pointing at whichever path it tried last, so
 * later requests from this instance and its subclasses go there. runConnectionTest builds on it
 * and maps status codes and exceptions to a TestResult, reporting progress and errors through the
 * SessionCallback.
 */
package org.wellelio.med.session;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import org.wellelio.med.settings.TokenStore;
import org.wellelio.med.ebefundandroid.library.EBefundApp;
import org.wellelio.med.ebefundandroid.library.R;
import org.wellelio.med.auth.token.AuthToken;
import org.wellelio.med.auth.token.Credential;

public class ConnectionTester extends ServerConnection
{
	public ConnectionTester( String host ) throws KeyManagementException, NoSuchAlgorithmException
	{
		super( host );
	}

	/**
	 * Returns the response whose status decides the test: the first answer if it is 200, otherwise
	 * the fallback answer if that is 200, otherwise the first answer again. Both bodies are
	 * consumed here, so callers can read the status line and headers but not the entity.
	 */
	protected HttpResponse testConnection( SessionCallback callback, Context context, int progressFrom, int progressTo )
		throws IOException
	{
		callback.setProgress( 0 );
		callback.setStatus( context.getString( R.string.state_initializing ) );
		callback.showProgress( );

		StringBuilder query = new StringBuilder( "action=connectiontest" );
		appendCommonParams( query );

		callback.setStatus( context.getString( R.string.state_connection_test ) );

		callback.setProgress( progressFrom );
		StringEntity post = new StringEntity( query.toString( ), "application/x-www-form-urlencoded", "UTF-8" );

		baseUrl = resolveUrl( host, "/eBefundNG/api/" );
		HttpResponse result;
		// The redirect flags are saved here and restored in finally, so a failing request still
		// leaves them as they were. With followRedirects false and allowRedirect true,
		// executeRequest returns a 3xx response unchanged, which counts as a non-200 answer below.
		boolean ofr = followRedirects, oar = allowRedirect;
		try
		{
			followRedirects = false;
			allowRedirect = true;
			HttpResponse response = executeRequest( callback, baseUrl, post, "" );

			int responseCode = response.getStatusLine( ).getStatusCode( );
			EntityUtils.consume( response.getEntity( ) );

			if (responseCode != 200)
			{
				// Fallback auf die Mailbox-API; scheitert auch diese, bleibt die erste Antwort das Ergebnis
				baseUrl = resolveUrl( host, "/eBefund/mailboxapi/" );
				// baseUrl keeps this mailbox URL even when the first response ends up as the
				// result.
				HttpResponse fallback = executeRequest( callback, baseUrl, post, "" );

				EntityUtils.consume( fallback.getEntity( ) );
				result = (fallback.getStatusLine( ).getStatusCode( ) == 200) ? fallback : response;
			}
			else
				result = response;

			callback.setStatus( context.getString( R.string.state_connection_test_complete ) );
			callback.setProgress( progressTo );
		}
		finally
		{
			followRedirects = ofr;
			allowRedirect = oar;
		}
		return result;
	}

	/**
	 * Versucht eine Verbindung zum Server herzustellen und testet die Authentifizierung mit den Zugangsdaten.
	 *
	 * @param cb      Der Host, mit dem die GUI-Elemente kommunizieren können
	 * @param context der Kontext der Anwendung
	 * @return Gibt ein {@link TestResult} zurück
	 */
	public TestResult runConnectionTest( SessionCallback cb, Context context )
	{
		// Stored credentials only decide whether an authentication test runs; the token that is
		// actually sent comes from cb.getCredentials().
		Credential[] certs = TokenStore.loadAllTokens( );
		TestResult result;
		try
		{
			// Progress ends at 45 when stored tokens exist, leaving room for the authentication
			// step (55, then 95); without tokens the connection test alone runs to 95.
			HttpResponse response = testConnection( cb, context, 5, (certs.length > 0) ? 45 : 95 );

			Header header = response.getFirstHeader( "response_message" );
			int statusCode = response.getStatusLine( ).getStatusCode( );

			if (statusCode == 200)
			{
				if (certs.length > 0)
				{
					cb.setStatus( context.getString( R.string.state_authentification_test ) );

					AuthToken tokens = cb.getCredentials( );
					if (tokens == null)
						result = TestResult.SUCCEEDED_NO_TOKENS;
					else
					{
						cb.setStatus( context.getString( R.string.state_token_authentification_in_progress ) );
						cb.setProgress( 55 );

						// A null result means the user cancelled the PIN prompt inside
						// authenticatedRequest, which becomes CANCELLED below.
						response = authenticatedRequest( cb, baseUrl, "test_authenticate", tokens );

						cb.setStatus( context.getString( R.string.state_token_authentification_complete ) );
						cb.setProgress( 95 );

						if (response != null)
						{
							header = response.getFirstHeader( "response_message" );
							statusCode = response.getStatusLine( ).getStatusCode( );
							// Closing the content stream releases the connection; the error
							// branches below still use the header and status line read before it.
							response.getEntity( ).getContent( ).close( );

							if (statusCode == 200)
							{
								EBefundApp app = (EBefundApp) context.getApplicationContext( );
								app.setLastActiveTime( System.currentTimeMillis( ) );
								result = TestResult.SUCCEEDED_FULL;
							}
							else if (statusCode == 403)
							{
								cb.showError( context.getString( R.string.error_access_denied ) + (header != null ? header.getValue( )
								                                                                        : response.getStatusLine( ).getReasonPhrase( )) );
								result = TestResult.FAILED_AUTH;
							}
							else
							{
								cb.showError( context.getString( R.string.error_remote ) + (header != null ? header.getValue( ) : response.getStatusLine( ).getReasonPhrase( )) );
								result = TestResult.FAILED;
							}
						}
						else
						{
							result = TestResult.CANCELLED;
						}
					}
				}
				else
				{
					result = TestResult.SUCCEEDED_NO_TOKENS;
				}
			}
			else
			{
				cb.showError( context.getString( R.string.error_remote ) + ((header != null) ? header.getValue( ) : response.getStatusLine( ).getReasonPhrase( )) );
				result = TestResult.FAILED;
			}
		}
		catch (Exception e)
		{
			// Any failure, including IOExceptions from either request, ends as FAILED; only an
			// unverified TLS peer gets its own message.
			if (e instanceof SSLPeerUnverifiedException)
				cb.showError( context.getString( R.string.error_ssl ) );
			else
				cb.showError( context.getString( R.string.error_general ) );
			e.printStackTrace( );
			result = TestResult.FAILED;
		}
		return result;
	}
}
