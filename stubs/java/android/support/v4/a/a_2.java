/* Stand-in for the support library's permission request, on the platform's own requestPermissions. */
package android.support.v4.a;

import android.app.Activity;

public class a_2
{
	public static void a( Activity activity, String[] permissions, int requestCode )
	{
		activity.requestPermissions( permissions, requestCode );
	}
}
