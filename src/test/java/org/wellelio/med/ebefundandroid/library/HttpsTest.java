/*
 * Checks that a token request fails against a self-signed TLS server unless the address uses the
 * https-trustAll scheme. frontAddress puts a TLS listener in front of the plain HTTP server. It
 * has keytool make a throwaway PKCS12 key and serves it through an SSLContext. For each accepted
 * connection it opens a socket to the backing server and copies bytes both ways on daemon threads.
 * The listener is kept in front so that stopFront can close it after the test, which ends the
 * accept loop through the IOException that start swallows.
 */
package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.wellelio.med.settings.TokenStore;

public class HttpsTest extends AppTest
{
	private ServerSocket front;

	/** Starts a TLS front before the stand-in server, with a self-signed key that keytool makes. */
	private String frontAddress() throws Exception
	{
		Path store = Files.createTempDirectory("front").resolve("front.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-alias", "front", "-dname", "CN=front", "-validity", "1", "-storetype", "PKCS12",
				"-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A non-zero exit means keytool made no key, so the test stops here instead of failing
		// later when the store is loaded.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store.toFile()))
		{
			keys.load(in, "secret".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// No trust managers are given, because only the server side of this context is used.
		tls.init(keyManagers.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port, which is read back from getLocalPort for the
		// address.
		front = tls.getServerSocketFactory().createServerSocket(0);
		start(() -> {
			while (true)
			{
				Socket client = front.accept();
				Socket back = new Socket("127.0.0.1", server.getPort());
				start(() -> client.getInputStream().transferTo(back.getOutputStream()));
				start(() -> back.getInputStream().transferTo(client.getOutputStream()));
			}
		});
		return "127.0.0.1:" + front.getLocalPort();
	}

	private interface Work
	{
		void run() throws IOException;
	}

	private static void start(Work work)
	{
		Thread thread = new Thread(() -> {
			try
			{
				work.run();
			}
			catch (IOException ended)
			{
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	@After
	public void stopFront() throws IOException
	{
		front.close();
	}

	@Test
	public void tokenRequestOverTlsNeedsTrustAllForASelfSignedServer() throws Exception
	{
		String address = frontAddress();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		answer(nextDialog(), ViewIds.editTextServerAlert, "https://" + address);
		AlertDialog retry = nextDialog();
		// The plain https scheme rejects the self-signed certificate, so the server dialog comes
		// back with the TLS error.
		assertTrue(message(retry).contains(settings.getString(StringIds.error_ssl)));

		answer(retry, ViewIds.editTextServerAlert, "https-trustAll://" + address);
		answer(nextDialog(), ViewIds.editTextCodeAlert, "REQ-1001");
		answer(nextDialog(), ViewIds.editTextPinAlert, "1234");
		assertEquals(settings.getString(StringIds.token_request_successful), message(nextDialog()));
		assertEquals("John Doe", TokenStore.loadAllTokens()[0].getDisplayName());
	}
}
