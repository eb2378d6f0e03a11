/*
 * SSL socket factory built on SSLSocketFactory that sets the enabled protocol list on every socket
 * it returns, both new and layered over an existing socket. createTrustAll supplies the instance
 * that ServerConnection registers for https at construction, and resolveUrl builds one from its
 * own SSLContext.
 */
package org.wellelio.med.session;

import a.a.a.d.d.SSLSocketFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpParams;

/**
 * Eine Socketfactory, die auf den erzeugten Sockets die Protokolle SSLv3, TLSv1, TLSv1.2 und TLSv1.3
 * aktiviert.
 */
public class TrustAllSocketFactory extends SSLSocketFactory
{
	public TrustAllSocketFactory( SSLContext context )
	{
		super( context );
	}

	public TrustAllSocketFactory( SSLContext context, X509HostnameVerifier hostnameVerifier )
	{
		super( context, hostnameVerifier );
	}

	private SSLSocket enableTls( SSLSocket cs )
	{
		// Replaces the socket's whole protocol list; setEnabledProtocols throws
		// IllegalArgumentException if the platform does not support one of these names.
		cs.setEnabledProtocols( new String[] { "SSLv3", "TLSv1", "TLSv1.2", "TLSv1.3" } );
		return cs;
	}

	/**
	 * Erzeugt eine neue TrustAllSocketFactory.
	 * <p/>
	 * Der SSLContext wird von der ersten parameterlosen Methode der Basisklasse geliefert, die einen
	 * SSLContext zurückgibt. Diese Methode wird per Reflection unter allen deklarierten Methoden gesucht.
	 *
	 * @return die neue TrustAllSocketFactory
	 */
	public static TrustAllSocketFactory createTrustAll( )
	{
		try
		{
			// Takes the first declared method with no parameters that returns SSLContext and
			// invokes it as a static method. If none matches, or the call fails, a
			// RuntimeException is thrown.
			for (Method m : SSLSocketFactory.class.getDeclaredMethods( ))
			{
				if (m.getReturnType( ) == SSLContext.class && m.getParameterTypes( ).length == 0)
				{
					m.setAccessible( true );
					return new TrustAllSocketFactory( (SSLContext) m.invoke( null, (Object[]) null ) );
				}
			}
			throw new RuntimeException( "Error finding sslcontext" );
		}
		catch (Exception e)
		{
			e.printStackTrace( );
			throw new RuntimeException( e );
		}
	}

	@Override
	public Socket createSocket( HttpParams params )
	{
		return enableTls( (SSLSocket) super.createSocket( params ) );
	}

	@Override
	public Socket createSocket( Socket socket, String host, int port, boolean autoClose ) throws IOException
	{
		return enableTls( (SSLSocket) super.createSocket( socket, host, port, autoClose ) );
	}
}
