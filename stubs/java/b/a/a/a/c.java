/* Stand-in for the icon font library's icon names: only the icon that the app draws. */
package b.a.a.a;

public enum c
{
	fa_cog
}
