/*
 * Links the session classes to the UI, which receives progress, status and errors and supplies,
 * replaces or prompts for credentials and PINs.
 */
package org.wellelio.med.session;

import org.wellelio.med.auth.token.AuthToken;

/**
 * Hilfsinterface, das die Kommunikation zwischen dem Client und der GUI-Instanz vermittelt
 */
public interface SessionCallback
{
	/**
	 * @return das aktuelle {@link AuthToken}
	 */
	AuthToken getCredentials( );

	AuthToken replaceCredentials( AuthToken oldCred );

	void setProgress( int progress );

	void setStatus( String state );

	void showProgress( );

	void showError( String error );

	String promptUser( String pin );

	void hideProgress( );
}
