/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.f;

import a.a.a.k_2;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/** A body made of a string. */
public class g extends k_2
{
	public g( String body, String mimeType, String charset )
	{
		super( new StringEntity( body, ContentType.create( mimeType, charset ) ) );
	}
}
