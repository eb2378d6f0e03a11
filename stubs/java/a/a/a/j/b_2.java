/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.j;

import org.apache.http.params.BasicHttpParams;

/** Empty connection parameters. */
public class b_2 extends d
{
	public b_2( )
	{
		super( new BasicHttpParams( ) );
	}
}
