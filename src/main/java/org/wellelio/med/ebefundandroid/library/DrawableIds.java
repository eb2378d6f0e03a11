/*
 * Fixed int constant; if the built resource IDs change, it must be updated by hand.
 */
package org.wellelio.med.ebefundandroid.library;

/**
 * Drawable IDs. Each must match the ID built for the drawable of that name.
 */
public final class DrawableIds
{
	public static final int green_progress = 0x7f020000;
}
