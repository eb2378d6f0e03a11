/*
 * Four int resource ID constants with consecutive values; each must match the packaged resource
 * table.
 */
package org.wellelio.med.ebefundandroid.library;

public final class RawIds
{
	public static final int dataprivacy = 0x7f050000;

	public static final int disclaimer = 0x7f050001;

	public static final int eula = 0x7f050002;

	public static final int legal = 0x7f050003;
}
