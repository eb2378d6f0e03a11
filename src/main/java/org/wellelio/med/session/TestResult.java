/*
 * Outcome of ConnectionTester.runConnectionTest, reporting how far the test got. CANCELLED is
 * returned when the PIN prompt during the token check returns null.
 */
package org.wellelio.med.session;

public enum TestResult
{
	/**
	 * Die Verbindung ist fehlgeschlagen
	 */
	FAILED,
	/**
	 * Die Verbindung zum Server ist zwar möglich, aber die Zugangsdaten sind ungültig
	 */
	FAILED_AUTH,
	/**
	 * Die Verbindung konnte hergestellt werden, es sind aber keine Zugangsdaten vorhanden
	 */
	SUCCEEDED_NO_TOKENS,
	/**
	 * Die Verbindung konnte hergestellt und die Zugangsdaten validiert werden
	 */
	SUCCEEDED_FULL,
	/**
	 * Der Verbindungstest wurde abgebrochen
	 */
	CANCELLED;
}
