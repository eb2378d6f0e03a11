/*
 * Checks the one-time token against the server's own formula, and checks the token store's rules
 * for replacing and keeping tokens. The clock can't be fixed, so the test finds which minute the
 * app used: first the minute read before the call, and failing that the next one. It then shows
 * that a change to the PIN, the seed or the minute gives a different token.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.wellelio.med.auth.token.AuthToken;
import org.wellelio.med.auth.token.Credential;
import org.wellelio.med.auth.token.TokenGenerator;
import org.wellelio.med.settings.TokenStore;

import server.FindingsServer;

public class TokenTest extends AppTest
{
	private static Credential credential(String id, String name, String seed)
	{
		Credential credential = new Credential();
		credential.setTokenId(id);
		credential.setFullName(name);
		credential.setSeed(seed);
		credential.setTokenLength(8);
		return credential;
	}

	@Test
	public void oneTimeTokenIsTheServersForThatPinSeedAndMinuteOnly()
	{
		long before = System.currentTimeMillis() / 60000L;
		String token = TokenGenerator.createToken(credential("T1", "A", "00ff"), "1234").getToken();
		// If the minute turns between reading the clock and creating the token, the token belongs
		// to before + 1. For example, with before = 1000 and a call that falls in the next minute,
		// minute = 1001.
		long minute = (token.equals(FindingsServer.oneTimeToken(before, "00ff", "1234", 8))) ? before : before + 1;

		assertEquals(FindingsServer.oneTimeToken(minute, "00ff", "1234", 8), token);
		assertNotEquals(FindingsServer.oneTimeToken(minute, "00ff", "1235", 8), token);
		assertNotEquals(FindingsServer.oneTimeToken(minute, "00fe", "1234", 8), token);
		assertNotEquals(FindingsServer.oneTimeToken(minute - 2, "00ff", "1234", 8), token);
		assertNull(TokenGenerator.createToken(credential("T1", "A", "00ff"), null));
	}

	@Test
	public void storeReplacesATokenOfTheSameIdAndKeepsTokensAcrossStarts() throws Exception
	{
		TokenStore.saveCredential(credential("T1", "A", "1"));
		TokenStore.saveCredential(credential("T2", "C", "2"));
		// Saving under T1 again replaces the first entry, so two tokens remain: T2 first, then T1
		// with name B and seed 3.
		TokenStore.saveCredential(credential("T1", "B", "3"));
		TokenStore.putValue("eBefund.token.lastUsed", "T2");
		TokenStore.saveSettings();

		// Initialising again reads the saved settings back, in the place of a restart of the app.
		TokenStore.init(app);
		Credential[] tokens = TokenStore.loadAllTokens();
		assertEquals(2, tokens.length);
		assertEquals("C", tokens[0].getDisplayName());
		assertEquals("B", tokens[1].getDisplayName());
		assertEquals("T2", TokenStore.getValue("eBefund.token.lastUsed"));
		assertEquals(new AuthToken(tokens[1], "").getToken(), new AuthToken(credential("T1", "B", "3"), "").getToken());

		TokenStore.removeToken(tokens[1]);
		TokenStore.init(app);
		assertEquals(1, TokenStore.loadAllTokens().length);
		assertTrue(TokenStore.loadAllTokens()[0].getUserId().equals("T2"));
	}
}
