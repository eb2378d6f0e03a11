/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/** An HTTP response. */
public class s
{
	final HttpResponse response;

	public s( HttpResponse response )
	{
		this.response = response;
	}

	public StatusLine a( )
	{
		return new StatusLine( response.getStatusLine( ) );
	}

	public k_2 b( )
	{
		return new k_2( response.getEntity( ) );
	}

	public e_2 d( String name )
	{
		Header header = response.getFirstHeader( name );
		return (header != null) ? new e_2( header ) : null;
	}

	public static class StatusLine
	{
		final org.apache.http.StatusLine line;

		StatusLine( org.apache.http.StatusLine line )
		{
			this.line = line;
		}

		public int b( )
		{
			return line.getStatusCode( );
		}

		public String c( )
		{
			return line.getReasonPhrase( );
		}

		@Override
		public String toString( )
		{
			return line.toString( );
		}
	}
}
