/*
 * Serializable record of a token the server issued, filled through setters and stored by
 * TokenStore. seed and tokenLength are package-visible so AuthToken reads them directly.
 */
package org.wellelio.med.auth.token;

import java.io.Serializable;

/**
 * Ein Token, wie der Server es ausgestellt hat.
 */
public class Credential implements Serializable
{
	/**
	 * TokenStore reads the stored list back by Java serialization, so changing this number or the
	 * fields can leave stored tokens unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String tokenId;
	private String host;
	private String fullName;
	private String userName;
	private String realm;
	/**
	 * Joined as text into AuthToken's hash input after the minute number.
	 */
	String seed;
	private int minPinLength;
	private int maxPinLength;
	/**
	 * How many of the 32 hex digits AuthToken keeps; it must lie between 0 and 32.
	 */
	int tokenLength;
	private String loginName;

	public void setTokenId( String tokenId )
	{
		this.tokenId = tokenId;
	}

	public void setHost( String host )
	{
		this.host = host;
	}

	public void setFullName( String fullName )
	{
		this.fullName = fullName;
	}

	public void setUserName( String userName )
	{
		this.userName = userName;
	}

	public void setRealm( String realm )
	{
		this.realm = realm;
	}

	public void setSeed( String seed )
	{
		this.seed = seed;
	}

	public void setMinPinLength( int minPinLength )
	{
		this.minPinLength = minPinLength;
	}

	public void setMaxPinLength( int maxPinLength )
	{
		this.maxPinLength = maxPinLength;
	}

	public void setTokenLength( int tokenLength )
	{
		this.tokenLength = tokenLength;
	}

	public void setLoginName( String loginName )
	{
		this.loginName = loginName;
	}

	/**
	 * @return die Token-ID, an der gespeicherte Tokens erkannt werden
	 */
	public String getUserId( )
	{
		// Returns tokenId, not userName; TokenStore and LoginActivity match tokens by this value.
		return tokenId;
	}

	/**
	 * @return der Anmeldename, der als auth_user gesendet wird
	 */
	public String getAuthUser( )
	{
		return loginName;
	}

	public String getDisplayName( )
	{
		return fullName;
	}

	public String getServerUrl( )
	{
		return host;
	}
}
