/*
 * Stand-in for the HTTP library's SSL socket factory, in the library's short package: the
 * library's own org.apache.http.conn.ssl.SSLSocketFactory is shadowed, on Android and in
 * Robolectric's android-all, by the platform's older class of that name, which has neither the
 * SSLContext constructors nor a static method that gives the default SSLContext.
 */
package a.a.a.d.d;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpParams;

/**
 * Opens TLS sockets from an SSLContext. Without a host name verifier the JDK checks the host
 * name during the handshake; with one, that verifier decides, and a null one accepts every host.
 */
public class SSLSocketFactory implements SchemeLayeredSocketFactory
{
	private final SSLContext context;
	private final X509HostnameVerifier hostnameVerifier;
	private final boolean endpointCheck;

	public SSLSocketFactory( SSLContext context )
	{
		this.context = context;
		this.hostnameVerifier = null;
		this.endpointCheck = true;
	}

	public SSLSocketFactory( SSLContext context, X509HostnameVerifier hostnameVerifier )
	{
		this.context = context;
		this.hostnameVerifier = hostnameVerifier;
		this.endpointCheck = false;
	}

	/** The platform's default TLS context. */
	static SSLContext defaultContext( ) throws NoSuchAlgorithmException
	{
		return SSLContext.getDefault( );
	}

	/** A new, unconnected TLS socket. */
	@Override
	public Socket createSocket( HttpParams params )
	{
		try
		{
			return context.getSocketFactory( ).createSocket( );
		}
		catch (IOException ex)
		{
			// The library's method declares IOException and throws it as it is; this stub wraps it
			// in an unchecked exception.
			throw new UncheckedIOException( ex );
		}
	}

	/** A TLS socket over an open one. */
	public Socket createSocket( Socket socket, String host, int port, boolean autoClose ) throws IOException
	{
		return context.getSocketFactory( ).createSocket( socket, host, port, autoClose );
	}

	@Override
	public Socket createLayeredSocket( Socket socket, String host, int port, HttpParams params ) throws IOException
	{
		return handshake( createSocket( socket, host, port, true ), host );
	}

	@Override
	public Socket connectSocket( Socket socket, InetSocketAddress remote, InetSocketAddress local, HttpParams params )
		throws IOException
	{
		Socket sock = (socket != null) ? socket : createSocket( params );
		if (local != null)
			sock.bind( local );
		// The params are ignored here, so no connect or read timeout is set. The library reads
		// both timeouts from the params.
		sock.connect( remote );
		return handshake( sock, remote.getHostName( ) );
	}

	@Override
	public boolean isSecure( Socket socket )
	{
		// This is always true here. The library fails if the socket is not an SSLSocket or is
		// closed.
		return true;
	}

	private Socket handshake( Socket socket, String host ) throws IOException
	{
		SSLSocket ssl = (SSLSocket) socket;
		if (endpointCheck)
		{
			SSLParameters parameters = ssl.getSSLParameters( );
			parameters.setEndpointIdentificationAlgorithm( "HTTPS" );
			ssl.setSSLParameters( parameters );
		}
		try
		{
			ssl.startHandshake( );
		}
		catch (SSLHandshakeException ex)
		{
			// As the library does, an untrusted certificate or host is reported as unverified.
			for (Throwable cause = ex.getCause( ); cause != null; cause = cause.getCause( ))
				if (cause instanceof CertificateException)
					throw (SSLPeerUnverifiedException) new SSLPeerUnverifiedException( ex.getMessage( ) ).initCause( ex );
			throw ex;
		}
		if (hostnameVerifier != null && !hostnameVerifier.verify( host, ssl.getSession( ) ))
		{
			ssl.close( );
			throw new SSLPeerUnverifiedException( "Host name not verified: " + host );
		}
		return ssl;
	}
}
