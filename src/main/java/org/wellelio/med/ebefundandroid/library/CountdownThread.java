/*
 * Background countdown that drives the settings button through a Handler. It sends buttonStatus 2
 * once, then a waitingTime message about every second until the deadline, then buttonStatus 1.
 * Last, it resets the application's last-active time to 0.
 */
package org.wellelio.med.ebefundandroid.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CountdownThread extends Thread {
	private long endTime;
	private Handler handler;
	final SettingsActivity activity;

	public CountdownThread( SettingsActivity settingsActivity, Handler handler, int seconds ) {
		activity = settingsActivity;
		this.handler = handler;
		// The deadline is fixed here, not in run(), so time before start() counts; seconds = 30
		// gives now + 30000 ms.
		this.endTime = System.currentTimeMillis() + seconds * 1000;
	}

	@Override
	public void run() {
		Message msg1 = handler.obtainMessage();
		Bundle bundle1 = new Bundle();
		bundle1.putInt( "buttonStatus", 2 );
		msg1.setData( bundle1 );
		handler.sendMessage( msg1 );

		while ( System.currentTimeMillis() < this.endTime ) {
			Message msg2 = handler.obtainMessage();
			Bundle bundle2 = new Bundle();
			// Remaining seconds are truncated: 2500 ms left sends 2, and under 1000 ms sends 0,
			// which the receiver ignores.
			bundle2.putInt( "waitingTime", (int) ( ( this.endTime - System.currentTimeMillis() ) / 1000 ) );
			msg2.setData( bundle2 );
			handler.sendMessage( msg2 );

			try {
				sleep( 1000 );
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message msg3 = handler.obtainMessage();
		Bundle bundle3 = new Bundle();
		bundle3.putInt( "buttonStatus", 1 );
		msg3.setData( bundle3 );
		handler.sendMessage( msg3 );
		EBefundApp ebefund = (EBefundApp)activity.getApplicationContext();
		ebefund.setLastActiveTime( 0 );
	}
}
