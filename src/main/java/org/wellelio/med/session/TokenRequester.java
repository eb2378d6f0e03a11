/*
 * Registers a new credential on this device. requestToken sends the device id and a request code,
 * parses the returned key=value lines into Credential objects and saves each finished one in
 * TokenStore. It then checks the last of them with a test_authenticate request. It posts to the
 * inherited baseUrl, which only testConnection assigns, so a connection test must have run on the
 * same instance before requestToken is called.
 */
package org.wellelio.med.session;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import org.wellelio.med.settings.TokenStore;
import org.wellelio.med.device.DeviceInfo;
import org.wellelio.med.ebefundandroid.library.EBefundApp;
import org.wellelio.med.ebefundandroid.library.R;
import org.wellelio.med.auth.token.AuthToken;
import org.wellelio.med.auth.token.Credential;
import org.wellelio.med.auth.token.TokenGenerator;

public class TokenRequester extends ConnectionTester
{
	public TokenRequester( String host ) throws KeyManagementException, NoSuchAlgorithmException
	{
		super( host );
	}

	/**
	 * Versucht ein neues Token vom Server anzufordern mit dem gegebenen requestCode.
	 *
	 * @param callback    Der Host, mit dem die GUI-Elemente kommunizieren können
	 * @param requestCode der Code, mit dem das neue Token angefordert werden soll
	 * @param context     der Kontext der Anwendung
	 * @return true, wenn das neue Token erfolgreich empfangen wurde
	 */
	public boolean requestToken( SessionCallback callback, String requestCode, Context context )
	{
		callback.setStatus( context.getString( R.string.state_requesting_token ) );

		StringBuilder query = new StringBuilder( "action=requestToken" );
		query.append( "&hardwareHash=" ).append( DeviceInfo.getDeviceId( ) );
		query.append( "&requestCode=" ).append( requestCode );

		appendCommonParams( query );
		try
		{
			StringEntity post = new StringEntity( query.toString( ), "application/x-www-form-urlencoded", "UTF-8" );
			HttpResponse response = executeRequest( callback, baseUrl, post, "" );

			int responseCode = response.getStatusLine( ).getStatusCode( );
			Header header = response.getFirstHeader( "response_message" );
			if (responseCode == 200)
			{
				String data = EntityUtils.toString( response.getEntity( ) );
				// Each line is split at its first equals sign only, so values may contain further
				// = characters; a line without one yields a null value.
				String[] lines = data.split( "\n" );

				Credential tmpCert = null;
				Credential newCert = null;

				// addToken opens a credential, the field lines that follow fill it, and tokenDone
				// saves it; field lines outside an open credential are ignored. With several
				// blocks each one is saved, and newCert ends as the last.
				for (String line : lines)
				{
					String[] t = line.split( "=", 2 );
					String param = t[0];
					String value = (t.length > 1 ? t[1] : null);

					if (param.equals( "validItems" ))
						continue; // Wir nehmen alles
					else if (param.equals( "addToken" ))
					{
						tmpCert = new Credential( );
						tmpCert.setTokenId( value );
						tmpCert.setHost( host );
					}
					else if (param.equals( "full_name" ))
					{
						if (tmpCert != null)
							tmpCert.setFullName( value );
					}
					else if (param.equals( "user_name" ))
					{
						if (tmpCert != null)
							tmpCert.setUserName( value );
					}
					else if (param.equals( "realm" ))
					{
						if (tmpCert != null)
							tmpCert.setRealm( value );
					}
					else if (param.equals( "seed" ))
					{
						if (tmpCert != null)
							tmpCert.setSeed( value );
					}
					else if (param.equals( "max_pin_length" ))
					{
						if (tmpCert != null)
							tmpCert.setMaxPinLength( Integer.parseInt( value.substring( 6 ) ) );
					}
					else if (param.equals( "min_pin_length" ))
					{
						if (tmpCert != null)
							tmpCert.setMinPinLength( Integer.parseInt( value.substring( 6 ) ) );
					}
					else if (param.equals( "token_length" ))
					{
						if (tmpCert != null)
							tmpCert.setTokenLength( Integer.parseInt( value.substring( 6 ) ) );
					}
					else if (param.equals( "userName" ))
					{
						if (tmpCert != null)
							tmpCert.setLoginName( value );
					}
					else if (param.equals( "tokenDone" ))
					{
						if (tmpCert != null)
						{
							// Saving happens here, before the authentication check below, so the
							// credential stays stored even when that check fails.
							TokenStore.saveCredential( tmpCert );
							newCert = tmpCert;
							tmpCert = null;
						}
					}
				}

				if (newCert == null)
				{
					return false;
				}
				else
				{
					// The token is generated with an empty PIN; a 402 answer then makes
					// authenticatedRequest prompt for one or fetch replacement credentials.
					AuthToken token = TokenGenerator.createToken( newCert, "" );
					response = authenticatedRequest( callback, baseUrl, "test_authenticate", token );
					if (response == null)
					{
						callback.showError( context.getString( R.string.error_token_request_cancelled ) );
						return false;
					}

					responseCode = response.getStatusLine( ).getStatusCode( );
					header = response.getFirstHeader( "response_message" );
					response.getEntity( ).getContent( ).close( );
					if (responseCode == 200)
					{
						EBefundApp app = (EBefundApp) context.getApplicationContext( );
						app.setLastActiveTime( System.currentTimeMillis( ) );
						callback.setStatus( context.getString( R.string.state_token_request_successful ) );
						return true;
					}
					else
					{
						callback.showError( context.getString( R.string.error_access_denied ) + responseCode + "\n" + (header != null
						                                                                                              ? header.getValue( )
						                                                                                              : response
								                                                                                              .getStatusLine( )
								                                                                                              .getReasonPhrase( )) );
						return false;
					}
				}
			}
			else if (responseCode == 404)
			{
				// Both messages are shown one after the other, and execution then falls through to
				// return false.
				callback.showError( context.getString( R.string.error_access_denied ) + responseCode + "\n" + (header != null ? header.getValue( )
				                                                                                       : response.getStatusLine( ).getReasonPhrase( )) );
				callback.showError( context.getString( R.string.error_transfer, new Object[] { responseCode, header != null ? header.getValue( ) : response.getStatusLine( )
						.getReasonPhrase( ) } ) );
			}
			else
				callback.showError( context.getString( R.string.error_remote ) + responseCode + "\n" + ((header != null) ? header.getValue( )
				                                                                                            : response.getStatusLine( ).getReasonPhrase( )) );
		}
		catch (Exception e)
		{
			// Parse errors and IOExceptions alike end here with the general error and a false
			// result.
			callback.showError( context.getString( R.string.error_general ) );
			e.printStackTrace( );
		}

		return false;
	}

}
