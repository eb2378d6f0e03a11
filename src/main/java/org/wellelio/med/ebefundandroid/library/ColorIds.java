/*
 * Fixed int constant; if the built resource IDs change, it must be updated by hand.
 */
package org.wellelio.med.ebefundandroid.library;

/**
 * Colour IDs. Each must match the ID built for the colour of that name.
 */
public final class ColorIds
{
	public static final int ebefund_gray = 0x7f090000;
}
