/*
 * Double-tap handler that raises BrowserActivity's shared zoom scale by one and applies it again,
 * cycling 1, 2, 3, 4 and back to 1.
 */
package org.wellelio.med.ebefundandroid.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {
	final BrowserActivity activity;

	DoubleTapZoomListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		activity.scale += 1;
		if (activity.scale < 1f) {
			activity.scale = 1f;
		} else if (activity.scale > 4f) {
			// This wraps rather than clamps: a scale of 4 becomes 5 and then returns to 1.
			activity.scale = 1f;
		}

		activity.applyImageZoom();

		return true;
	}
}
