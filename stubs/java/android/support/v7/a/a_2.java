/* Stand-in for the support library's action bar, on the platform's own ActionBar. */
package android.support.v7.a;

import android.app.ActionBar;

public class a_2
{
	final ActionBar bar;

	a_2( ActionBar bar )
	{
		this.bar = bar;
	}

	public void a( boolean enabled )
	{
		bar.setHomeButtonEnabled( enabled );
	}

	public void b( boolean enabled )
	{
		bar.setDisplayHomeAsUpEnabled( enabled );
	}
}
