/*
 * Runs the login in the background. It opens a SessionClient for the selected credential's server,
 * stores the session in the app and posts a result of 1 or 2. As the session's callback, it turns
 * progress, status, visibility and error reports into bundle messages for LoginResultHandler and
 * builds auth tokens from the entered PIN. It answers PIN prompts by showing a dialog on the UI
 * thread and blocking until PinConfirmListener notifies this object's monitor.
 */
package org.wellelio.med.ebefundandroid.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.wellelio.med.session.SessionCallback;
import org.wellelio.med.session.SessionClient;
import org.wellelio.med.settings.TokenStore;
import org.wellelio.med.auth.token.AuthToken;
import org.wellelio.med.auth.token.Credential;
import org.wellelio.med.auth.token.TokenGenerator;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

class LoginThread extends Thread implements SessionCallback {
	private Handler handler;
	final LoginActivity activity;
	/**
	 * Text typed into the PIN prompt; PinConfirmListener writes it on the UI thread before waking
	 * promptUser.
	 */
	String enteredText;

	LoginThread(LoginActivity activity, Context context, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	private void showPinDialog(Runnable runnable, String hint) {
		PinDialogRunnable2 thread = new PinDialogRunnable2(this, runnable, hint);
		activity.runOnUiThread(thread);
	}

	@Override
	public AuthToken getCredentials() {
		return replaceCredentials(null);
	}

	@Override
	public AuthToken replaceCredentials(AuthToken wrongToken) {
  		AuthToken result = null;
  		Credential cred = null;

  		// A rejected token's credential is reused, so the new token pairs the same user with the
  		// PIN field's current text. Without a rejected token the selected credential is used, and
  		// null is returned when there is none.
  		if (wrongToken != null) {
			cred = wrongToken.getCredential();
		} else {
			cred = activity.getSelectedCredential();
		}

		if (cred != null) {
			// store last used Token
			TokenStore.putValue("eBefund.token.lastUsed", cred.getUserId());
			TokenStore.saveSettings();
			result = TokenGenerator.createToken(cred, activity.pinEdit.getText().toString());
		}
		return result;
	}

	@Override
	public void setProgress(int percentage) {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("percentage", percentage);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public void setStatus(String status) {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("status", status);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public void showProgress() {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("visible", 1);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public void showError(String error) {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("error", error);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public String promptUser(String hint) {
		// The dialog notifies this object, so this call must come from the login thread; on the UI
		// thread the wait would block the very click that ends it.
		showPinDialog(this, hint);

		try {
			synchronized(this) {
				wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return enteredText;
	}

	@Override
	public void hideProgress() {
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("visible", 2);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public void run() {
		try {
			SessionClient client = new SessionClient(this, this.activity.getSelectedCredential().getServerUrl());
			boolean result;
			result = client.logon(this.activity.getApplicationContext());
			this.activity.app.setSession(client);

			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			// 1 reports success and 2 failure; on a key-management or algorithm exception nothing
			// is posted.
			bundle.putInt("result", result ? 1 : 2);
			message.setData(bundle);
			handler.sendMessage(message);

		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
}
