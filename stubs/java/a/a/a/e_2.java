/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a;

import org.apache.http.Header;

/** A response header. */
public class e_2
{
	final Header header;

	public e_2( Header header )
	{
		this.header = header;
	}

	public String d( )
	{
		return header.getValue( );
	}
}
