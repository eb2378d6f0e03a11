/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.l;

import org.apache.http.protocol.BasicHttpContext;

/** A new, empty request state. */
public class a_2 extends e
{
	public a_2( )
	{
		super( new BasicHttpContext( ) );
	}
}
