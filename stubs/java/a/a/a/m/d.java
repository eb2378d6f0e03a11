/* Stand-in: a short outside name for Apache HttpClient 4.5 (Maven Central), which does the work. */
package a.a.a.m;

import a.a.a.k_2;

import java.io.IOException;

import org.apache.http.util.EntityUtils;

/** Body helpers. */
public final class d
{
	/** Reads the rest of the body and frees the connection. */
	public static void a( k_2 body ) throws IOException
	{
		EntityUtils.consume( body.entity );
	}

	public static String c( k_2 body ) throws IOException
	{
		return EntityUtils.toString( body.entity );
	}
}
