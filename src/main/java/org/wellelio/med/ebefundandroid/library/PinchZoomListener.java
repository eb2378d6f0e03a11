/*
 * Pinch handler that multiplies BrowserActivity's shared scale by the gesture's factor, clamps it
 * to the range 1 to 4 and applies the zoom again.
 */
package org.wellelio.med.ebefundandroid.library;

import android.view.ScaleGestureDetector;

public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final BrowserActivity activity;

	public PinchZoomListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// For example, 3.5 times a factor of 1.2 gives 4.2, which is clamped to 4.
		activity.scale *= detector.getScaleFactor();
		if (activity.scale < 1f) {
			activity.scale = 1f;
		} else if (activity.scale > 4f) {
			activity.scale = 4f;
		}

		activity.applyImageZoom();

		return true;
	}
}
