/* Stand-in for the support library's activity with an action bar, on the platform's own Activity. */
package android.support.v7.a;

import android.app.Activity;

public class e extends Activity
{
	public a_2 f( )
	{
		return new a_2( getActionBar( ) );
	}
}
