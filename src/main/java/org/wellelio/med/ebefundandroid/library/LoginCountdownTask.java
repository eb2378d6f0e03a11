/*
 * Drives the login lockout countdown. While the deadline has not passed, each run posts the
 * remaining whole seconds and a disable status to the handler. It also schedules a fresh task one
 * second later on the shared daemon timer. Once the deadline passes, it clears the app's lockout
 * time and posts an enable status.
 */
package org.wellelio.med.ebefundandroid.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class LoginCountdownTask extends TimerTask {
	final LoginActivity activity;
	final Handler handler;
	private final long deadline;
	/** One timer thread carries every second of the countdown. */
	static final Timer timer = new Timer(true);

	LoginCountdownTask(LoginActivity activity, long deadline, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
		this.deadline = deadline;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		int buttonStatus = 0;

		if (now < deadline) {
			buttonStatus = 2; // disable
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			// Integer division rounds down: 4500 ms left gives 4, and anything under 1000 ms gives
			// 0, which LoginButtonHandler does not display.
			bundle.putInt("waitingTime", (int) ((deadline - now) / 1000L));
			message.setData(bundle);
			handler.sendMessage(message);

			timer.schedule(new LoginCountdownTask(activity, deadline, handler), 1000L);
		} else {
			buttonStatus = 1; // enable
			activity.app.setLockoutUntil(0l);
		}

		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("buttonStatus", buttonStatus);
		message.setData(bundle);
		handler.sendMessage(message);
	}
}
