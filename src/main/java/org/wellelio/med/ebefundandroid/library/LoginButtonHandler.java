/*
 * UI-thread handler that updates LoginActivity's login button from message bundles. Each message
 * carries either buttonStatus or waitingTime, and a missing key reads as 0, which is ignored.
 */
package org.wellelio.med.ebefundandroid.library;

import android.os.Handler;
import android.os.Message;

class LoginButtonHandler extends Handler {
	final LoginActivity activity;

	LoginButtonHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int buttonStatus = msg.getData().getInt("buttonStatus");
		int waitingTime = msg.getData().getInt("waitingTime");
		// 1 - enable, 2 - disable
		if (buttonStatus != 0) {
			if (buttonStatus == 1) {
				activity.loginButton.setText(activity.getText(StringIds.buttonLogin));
				activity.loginButton.setEnabled(true);
			} else if (buttonStatus == 2) {
				activity.loginButton.setEnabled(false);
			}
		}
		if (waitingTime != 0) {
			// Shows the remaining lockout time; for example, waitingTime 4 gives the
			// please_wait_for text, then 4, then the seconds text. A later buttonStatus 1 restores
			// the normal label.
			activity.loginButton.setText(activity.getString(StringIds.please_wait_for)+" "+waitingTime+" "+activity.getString(StringIds.seconds));
		}
	}
}
