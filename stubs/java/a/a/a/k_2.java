/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/** A message body. */
public class k_2
{
	public final HttpEntity entity;

	public k_2( HttpEntity entity )
	{
		this.entity = entity;
	}

	public InputStream f( ) throws IOException
	{
		return entity.getContent( );
	}
}
