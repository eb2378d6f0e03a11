/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.l;

import org.apache.http.protocol.HttpContext;

/** The state kept across the requests of one connection. */
public class e
{
	public final HttpContext context;

	public e( HttpContext context )
	{
		this.context = context;
	}
}
