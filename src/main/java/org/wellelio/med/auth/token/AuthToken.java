/*
 * Derives a one-time token from a credential and a PIN: the current minute, the seed and the PIN
 * are joined as text, hashed with MD5 and cut to the credential's token length.
 */
package org.wellelio.med.auth.token;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Ein Einmal-Token: das MD5 (hex, klein) aus der aktuellen Minute seit 1970, dem Seed und der PIN,
 * gekürzt auf die Token-Länge.
 */
public class AuthToken
{
	private final Credential credential;
	private final String token;

	public AuthToken( Credential credential, String pin )
	{
		this.credential = credential;
		// Integer division gives whole minutes, so the same seed and PIN give the same token all
		// minute; e.g. 125000 ms is minute 2.
		String input = (System.currentTimeMillis( ) / 60000L) + credential.seed + pin;
		try
		{
			byte[] digest = MessageDigest.getInstance( "MD5" ).digest( input.getBytes( StandardCharsets.UTF_8 ) );
			// %032x pads the unsigned digest to 32 hex digits so leading zeros count; tokenLength
			// outside 0 to 32 makes substring throw.
			this.token = String.format( "%032x", new BigInteger( 1, digest ) ).substring( 0, credential.tokenLength );
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException( e );
		}
	}

	public Credential getCredential( )
	{
		return credential;
	}

	public String getToken( )
	{
		return token;
	}
}
