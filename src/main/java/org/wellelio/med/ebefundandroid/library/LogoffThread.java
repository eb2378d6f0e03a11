/*
 * Ends the browser's session off the UI thread. When logoff succeeds, it reports progress 100,
 * hides the progress display and sets the logoff-complete status through the session's host
 * callback.
 */
package org.wellelio.med.ebefundandroid.library;

class LogoffThread extends Thread {
	final BrowserActivity activity;

	LogoffThread(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.session != null) {
			if (activity.session.logoff(activity.getApplicationContext())) {
				activity.session.getHost().setProgress(100);
				activity.session.getHost().hideProgress();
				activity.session.getHost().setStatus(activity.getString(StringIds.logoff_complete));
			}
		}
	}
}
