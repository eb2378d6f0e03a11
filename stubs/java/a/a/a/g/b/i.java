/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.g.b;

import a.a.a.c.a.e;
import a.a.a.j.d;
import a.a.a.s;

import java.io.IOException;
import java.util.List;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/** An HTTP client that keeps its connection, its schemes and the cookies it was sent. */
public class i
{
	final DefaultHttpClient client;

	public i( d params )
	{
		client = new DefaultHttpClient( params.params );
	}

	public s a( e request, a.a.a.l.e context ) throws IOException
	{
		return new s( client.execute( request.post, context.context ) );
	}

	public ConnectionManager r( )
	{
		return new ConnectionManager( client.getConnectionManager( ) );
	}

	public CookieStore D( )
	{
		return new CookieStore( client.getCookieStore( ) );
	}

	public static class ConnectionManager
	{
		final ClientConnectionManager manager;

		ConnectionManager( ClientConnectionManager manager )
		{
			this.manager = manager;
		}

		public SchemeRegistry a( )
		{
			return new SchemeRegistry( manager.getSchemeRegistry( ) );
		}

		public void b( )
		{
			manager.shutdown( );
		}
	}

	public static class SchemeRegistry
	{
		final org.apache.http.conn.scheme.SchemeRegistry registry;

		SchemeRegistry( org.apache.http.conn.scheme.SchemeRegistry registry )
		{
			this.registry = registry;
		}

		public void c( String name )
		{
			registry.unregister( name );
		}

		public void a( a.a.a.d.c.d scheme )
		{
			registry.register( scheme.scheme );
		}
	}

	public static class CookieStore
	{
		final org.apache.http.client.CookieStore store;

		CookieStore( org.apache.http.client.CookieStore store )
		{
			this.store = store;
		}

		public List<Cookie> a( )
		{
			return store.getCookies( );
		}
	}
}
