/*
 * Turns a PIN into an AuthToken, or gives null when the PIN prompt was cancelled.
 */
package org.wellelio.med.auth.token;

public final class TokenGenerator
{
	/**
	 * @return das Token für diese PIN, oder null, wenn keine PIN eingegeben wurde (Abbruch)
	 */
	public static AuthToken createToken( Credential credential, String pin )
	{
		return (pin != null) ? new AuthToken( credential, pin ) : null;
	}
}
