/*
 * Calls the page's doResize script in the browser's WebView; it is run as a Runnable on the UI
 * thread, not started as its own thread.
 */
package org.wellelio.med.ebefundandroid.library;

class ResizeScriptThread extends Thread {
	final ResizeDelayThread parent;

	ResizeScriptThread(ResizeDelayThread resizeDelayThread) {
		this.parent = resizeDelayThread;
	}

	@Override
	public void run() {
		parent.activity.webView.loadUrl("javascript:doResize();");
	}
}
