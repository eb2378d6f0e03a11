/*
 * Wraps one Apache DefaultHttpClient and one shared HttpContext that all requests of a session go
 * through, so cookies and connection state carry over from one call to the next. Subclasses build
 * form-encoded POST bodies with appendCommonParams and send them with executeRequest, which
 * handles redirects according to the two flags. They use authenticatedRequest when a credential
 * token must be sent and a 402 answer can lead to re-authentication or a PIN prompt. resolveUrl
 * turns host plus path into a URL and may replace the https scheme registered on the client.
 */
package org.wellelio.med.session;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import org.wellelio.med.device.DeviceInfo;
import org.wellelio.med.ebefundandroid.library.MainActivity;
import org.wellelio.med.auth.token.AuthToken;

public class ServerConnection
{
	protected DefaultHttpClient httpClient;
	protected HttpContext httpContext;

	protected String baseUrl;
	protected String host;
	/**
	 * When true, executeRequest follows 3xx redirects itself; when false, allowRedirect decides
	 * between returning the 3xx response and throwing.
	 */
	protected boolean followRedirects = true;
	protected boolean allowRedirect = false;
	protected String userAgent;
	/**
	 * The latest response from execute; its entity is consumed to free the connection when the
	 * next execute throws IllegalStateException.
	 */
	private HttpResponse lastResponse;

	TrustManager trustManager = new TrustAllManager( this );

	public ServerConnection( String hostUrl ) throws KeyManagementException, NoSuchAlgorithmException
	{
		BasicHttpParams params = new BasicHttpParams( );
		httpContext = new BasicHttpContext( );
		httpClient = new DefaultHttpClient( params );
		// Replaces the client's default https handler on port 443 with the factory from
		// createTrustAll; a RuntimeException from there ends construction.
		Scheme scheme = new Scheme( "https", 443, TrustAllSocketFactory.createTrustAll( ) );
		httpClient.getConnectionManager( ).getSchemeRegistry( ).unregister( "https" );
		httpClient.getConnectionManager( ).getSchemeRegistry( ).register( scheme );
		this.host = hostUrl;
	}

	/**
	 * Erzeugt ein POST-Request mit den Parametern <code>url</code> und <code>p</code>
	 * und führt dieses Request aus. Im Fall einer HTTP-Weiterleitung wird das Request erneut ausgeführt.
	 *
	 * @param cb       Der Host, mit dem die GUI-Elemente kommunizieren können
	 * @param url      Die URL zur eines Servlets
	 * @param p        Die POST Parameter
	 * @param referrer wird nicht ausgewertet
	 * @return die Response des Servers
	 */
	protected HttpResponse executeRequest( SessionCallback cb, String url, HttpEntity p, String referrer ) throws IOException
	{
		HttpResponse response;
		Header header;
		HttpPost post = new HttpPost( url );
		post.setEntity( p );

		try
		{
			response = httpClient.execute( post, httpContext );
		}
		catch (IllegalStateException e)
		{
			// An IllegalStateException here is taken to mean the previous response still holds the
			// connection. Consuming its entity releases it, the request is sent once more, and a
			// second failure propagates.
			if (lastResponse != null)
				EntityUtils.consume( lastResponse.getEntity( ) );
			response = httpClient.execute( post, httpContext );
		}

		lastResponse = response;
		int responseCode = response.getStatusLine( ).getStatusCode( );

		// Only 301, 302, 303 and 307 are handled; any other status, including other 3xx codes, is
		// returned as it is.
		if ((responseCode == 301) || (responseCode == 302) || (responseCode == 303) || (responseCode == 307))
		{
			header = response.getFirstHeader( "location" );
			if (header != null)
			{
				EntityUtils.consume( response.getEntity( ) );
				if (followRedirects)
				{
					URL redirect = new URL( new URL( url ), header.getValue( ) );
					return executeRequest( cb, redirect.toString( ), p, "" );
				}
				else if (!allowRedirect)
				{
					throw new IOException( "Redirect denied: " + response.getStatusLine( ) + " Location: " + header.getValue( ) );
				}
			}
			else
				throw new IOException( "Found Redirect, but no location header given: " + response.getStatusLine( ) );
		}

		// Reached for non-redirects and for redirects that are allowed but not followed; in the
		// latter case the body has already been consumed.
		return response;
	}

	/**
	 * Sends the action with auth_user and auth_token plus the common parameters and client
	 * features. A 402 answer triggers a recursive retry: with REAUTHENTICATE the callback supplies
	 * replacement credentials. Otherwise the header text is shown as a prompt, and the entered PIN
	 * is paired with the same credential. This repeats as long as the server answers 402; any
	 * other status is returned with its body unread.
	 */
	protected HttpResponse authenticatedRequest( SessionCallback cb, String requestUrl, String action, AuthToken token )
		throws IOException
	{
		StringBuilder query = new StringBuilder( "action=" ).append( action );
		query.append( "&auth_user=" ).append( token.getCredential( ).getAuthUser( ) );
		query.append( "&auth_token=" ).append( token.getToken( ) );
		appendCommonParams( query );
		query.append( "&client_features=" ).append( DeviceInfo.getFeatures( ) );

		StringEntity post = new StringEntity( query.toString( ), "application/x-www-form-urlencoded", "UTF-8" );
		HttpResponse response = executeRequest( cb, requestUrl, post, "" );

		int responseCode = response.getStatusLine( ).getStatusCode( );
		if (responseCode == 402)
		{
			Header header = response.getFirstHeader( "response_message" );
			String responseMessage = ((header != null) ? header.getValue( ) : "Unbekannte Nachricht");
			// The body is closed before recursing so the connection is free for the retry.
			response.getEntity( ).getContent( ).close( );

			if (responseMessage.startsWith( "REAUTHENTICATE" ))
				response = authenticatedRequest( cb, requestUrl, action, cb.replaceCredentials(token) );
			else
			{
				String pin = cb.promptUser( responseMessage );
				// Abbruch: null, das die Aufrufer als abgebrochene Anfrage werten
				if (pin == null)
					return null;

				response = authenticatedRequest( cb, requestUrl, action, new AuthToken( token.getCredential( ), pin ) );
			}
		}

		return response;
	}

	protected String resolveUrl( String host, String suffix )
	{
		StringBuilder result = new StringBuilder( );
		if (host.startsWith( "https-trustAll://" ))
		{
			try
			{
				SSLContext sc = SSLContext.getInstance( "TLS" );
				sc.init( null, new TrustManager[] { trustManager }, null );
				TrustAllSocketFactory socketFactory = new TrustAllSocketFactory( sc, null );
				Scheme sch = new Scheme( "https", 443, socketFactory );
				httpClient.getConnectionManager( ).getSchemeRegistry( ).unregister( "https" );
				httpClient.getConnectionManager( ).getSchemeRegistry( ).register( sch );
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace( );
			}
			catch (KeyManagementException e)
			{
				e.printStackTrace( );
			}

			result.append( host.replace( "https-trustAll://", "https://" ) );
		}
		else
			result.append( host );

		return result.append( suffix ).toString( );
	}

	protected void appendCommonParams( StringBuilder query )
	{
		// Time is sent in whole seconds, e.g. 12345678 ms becomes 12345, and timezone is always
		// the fixed string 0. The version value is URL-encoded because the user agent contains
		// spaces, semicolons and parentheses.
		query.append( "&time=" ).append( System.currentTimeMillis( ) / 1000 ).append( "&timezone=" ).append( "0" );
		query.append( "&version=" );
		try
		{
			query.append( URLEncoder.encode( getUserAgent( ), "UTF-8" ) );
		}
		catch (UnsupportedEncodingException e)
		{
			// Reached only if UTF-8 is unsupported; the one-argument encode uses the platform
			// default charset.
			query.append( URLEncoder.encode( getUserAgent( ) ) );
		}
	}

	/**
	 * Built on first use and cached for the life of this connection, in the form Android;
	 * AppVersion: name (code); OS: ...; Device: ...; Screen: WxH@density T followed by the
	 * isNotMobile flag.
	 */
	protected String getUserAgent( )
	{
		if (userAgent == null)
		{
			StringBuilder userAgentBuilder = new StringBuilder( );
			userAgentBuilder.append( "Android; AppVersion: " ).append( MainActivity.getVersionName( ) ).append( " (" );
			userAgentBuilder.append( MainActivity.getVersionCode( ) ).append( "); " );
			userAgentBuilder.append( "OS: " ).append( DeviceInfo.getOsVersion( ) ).append( "; " );
			userAgentBuilder.append( "Device: " ).append( DeviceInfo.getDeviceModel( ) ).append( "; " );
			userAgentBuilder.append( "Screen: " ).append( DeviceInfo.getScreenWidth( ) )
					.append( "x" ).append( DeviceInfo.getScreenHeight( ) )
					.append( "@" ).append( DeviceInfo.getDensityName( ) )
					.append( " T" ).append( DeviceInfo.isNotMobile( ) )
					.append( "; " );
			userAgent = userAgentBuilder.toString( );
		}

		return userAgent;
	}

	public void shutdown( )
	{
		// Closes the client's connections; this instance cannot send further requests afterwards.
		httpClient.getConnectionManager( ).shutdown( );
	}
}
