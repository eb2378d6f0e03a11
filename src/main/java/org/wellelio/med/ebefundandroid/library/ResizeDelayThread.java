/*
 * Waits one second off the UI thread, then posts ResizeScriptThread to the UI thread, where the
 * WebView may be used.
 */
package org.wellelio.med.ebefundandroid.library;

class ResizeDelayThread extends Thread {
	final BrowserActivity activity;

	ResizeDelayThread(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.sleep(1000);
			activity.runOnUiThread(new ResizeScriptThread(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
