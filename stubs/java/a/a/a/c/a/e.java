/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.c.a;

import a.a.a.k_2;

import org.apache.http.client.methods.HttpPost;

/** A POST request. */
public class e
{
	public final HttpPost post;

	public e( String url )
	{
		post = new HttpPost( url );
	}

	public void a( k_2 body )
	{
		post.setEntity( body.entity );
	}
}
