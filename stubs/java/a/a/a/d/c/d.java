/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.d.c;

import org.apache.http.conn.scheme.Scheme;

/** A protocol scheme with its default port and socket factory. */
public class d
{
	public final Scheme scheme;

	public d( String name, int port, a.a.a.d.d.e factory )
	{
		scheme = new Scheme( name, port, factory );
	}
}
