/*
 * Session lifecycle of SessionClient: IDLE until logon succeeds, then AUTHENTICATED until logoff
 * succeeds.
 */
package org.wellelio.med.session;

public enum SessionState
{
	IDLE,
	AUTHENTICATED;
}
