package org.wellelio.med.session;

import a.a.a.d.c.d;
import a.a.a.e_2;
import a.a.a.f.g;
import a.a.a.g.b.i;
import a.a.a.j.b_2;
import a.a.a.k_2;
import a.a.a.l.a_2;
import a.a.a.l.e;
import a.a.a.s;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.wellelio.med.device.DeviceInfo;
import org.wellelio.med.ebefundandroid.library.MainActivity;
import org.wellelio.med.auth.token.AuthToken;

public class ServerConnection
{
	protected i httpClient;
	protected e httpContext;

	protected String baseUrl;
	protected String host;
	protected boolean followRedirects = true;
	protected boolean allowRedirect = false;
	protected String userAgent;
	private s lastResponse;

	TrustManager trustManager = new TrustAllManager( this );

	public ServerConnection( String hostUrl ) throws KeyManagementException, NoSuchAlgorithmException
	{
		b_2 params = new b_2( );
		httpContext = new a_2( );
		httpClient = new i( params );
		d scheme = new d( "https", 443, TrustAllSocketFactory.createTrustAll( ) );
		httpClient.r( ).a( ).c( "https" );
		httpClient.r( ).a( ).a( scheme );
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
	protected s executeRequest( SessionCallback cb, String url, k_2 p, String referrer ) throws IOException
	{
		s response;
		e_2 header;
		a.a.a.c.a.e post = new a.a.a.c.a.e( url );
		post.a( p );

		try
		{
			response = httpClient.a( post, httpContext );
		}
		catch (IllegalStateException e)
		{
			if (lastResponse != null)
				a.a.a.m.d.a( lastResponse.b( ) );
			response = httpClient.a( post, httpContext );
		}

		lastResponse = response;
		int responseCode = response.a( ).b( );

		if ((responseCode == 301) || (responseCode == 302) || (responseCode == 303) || (responseCode == 307))
		{
			header = response.d( "location" );
			if (header != null)
			{
				a.a.a.m.d.a( response.b( ) );
				if (followRedirects)
				{
					URL redirect = new URL( new URL( url ), header.d( ) );
					redirect.toString( );
					return executeRequest( cb, redirect.toString( ), p, "" );
				}
				else if (!allowRedirect)
				{
					throw new IOException( "Redirect denied: " + response.a( ) + " Location: " + header.d( ) );
				}
			}
			else
				throw new IOException( "Found Redirect, but no location header given: " + response.a( ) );
		}

		return response;
	}

	protected s authenticatedRequest( SessionCallback cb, String requestUrl, String action, AuthToken token )
		throws IOException
	{
		StringBuilder query = new StringBuilder( "action=" ).append( action );
		query.append( "&auth_user=" ).append( token.getCredential( ).getAuthUser( ) );
		query.append( "&auth_token=" ).append( token.getToken( ) );
		appendCommonParams( query );
		query.append( "&client_features=" ).append( DeviceInfo.getFeatures( ) );

		g post;
		post = new g( query.toString( ), "application/x-www-form-urlencoded", "UTF-8" );
		s response = executeRequest( cb, requestUrl, post, "" );

		int responseCode = response.a( ).b( );
		if (responseCode == 402)
		{
			e_2 header = response.d( "response_message" );
			String responseMessage = ((header != null) ? header.d( ) : "Unbekannte Nachricht");
			response.b( ).f( ).close( );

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
				SSLContext sc;
				sc = SSLContext.getInstance( "TLS" );
				sc.init( null, new TrustManager[] { trustManager }, null );
				TrustAllSocketFactory socketFactory;
				socketFactory = new TrustAllSocketFactory( sc, null );
				d sch;
				sch = new d( "https", 443, socketFactory );
				httpClient.r( ).a( ).c( "https" );
				httpClient.r( ).a( ).a( sch );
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
		query.append( "&time=" ).append( System.currentTimeMillis( ) / 1000 ).append( "&timezone=" ).append( "0" );
		query.append( "&version=" );
		try
		{
			query.append( URLEncoder.encode( getUserAgent( ), "UTF-8" ) );
		}
		catch (UnsupportedEncodingException e)
		{
			query.append( URLEncoder.encode( getUserAgent( ) ) );
		}
	}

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
		httpClient.r( ).b( );
	}
}
