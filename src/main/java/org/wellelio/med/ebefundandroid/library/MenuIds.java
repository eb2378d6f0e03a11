/*
 * Three menu resource ID constants; SettingsActivity inflates menu_default.
 */
package org.wellelio.med.ebefundandroid.library;

public final class MenuIds
{
	public static final int activity_browser = 0x7f0d0000;
	
	public static final int activity_login = 0x7f0d0001;

    public static final int menu_default = 0x7f0d0002;
}
