/*
 * Stand-in for the icon font library's icon drawable: no font is drawn, each icon is a plain solid
 * circle in its colour at action-bar icon size.
 */
package b.a.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class a_2
{
	final Context context;
	final GradientDrawable shape = new GradientDrawable( );

	public a_2( Context context, c icon )
	{
		this.context = context;
		int size = (int) (24 * context.getResources( ).getDisplayMetrics( ).density);
		shape.setShape( GradientDrawable.OVAL );
		shape.setSize( size, size );
	}

	/** Colours the icon with a colour resource. */
	public a_2 c( int colorRes )
	{
		shape.setColor( context.getColor( colorRes ) );
		return this;
	}

	public Drawable a( )
	{
		return shape;
	}
}
