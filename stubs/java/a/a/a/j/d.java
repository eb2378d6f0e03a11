/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.j;

import org.apache.http.params.HttpParams;

/** Connection parameters. */
public class d
{
	public final HttpParams params;

	public d( HttpParams params )
	{
		this.params = params;
	}
}
