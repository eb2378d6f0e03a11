/*
 * Holds process-wide state created before any activity: onCreate prepares TokenStore and
 * DeviceInfo, which need a context, and reads the package info that MainActivity's version getters
 * return. lastActiveTime and lockoutUntil are epoch milliseconds used by the login's once-a-minute
 * rule, and the open SessionClient passes from the login to BrowserActivity through here.
 */
package org.wellelio.med.ebefundandroid.library;

import android.app.Application;
import android.content.pm.PackageManager;

import org.wellelio.med.device.DeviceInfo;
import org.wellelio.med.session.SessionClient;
import org.wellelio.med.settings.TokenStore;

/**
 * The application: holds the time of the last authentication, the login lockout and the open
 * session, and initialises the token store and the device info.
 */
public class EBefundApp extends Application
{
	private long lastActiveTime;
	private long lockoutUntil;
	private SessionClient session;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Must run before any activity reads tokens or settings, which Application.onCreate
		// guarantees.
		TokenStore.init(this);
		DeviceInfo.init(this);
		try
		{
			MainActivity.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A failed lookup is only printed; packageInfo then stays unset.
			e.printStackTrace();
		}
	}

	public long getLastActiveTime()
	{
		return lastActiveTime;
	}

	public void setLastActiveTime(long lastActiveTime)
	{
		this.lastActiveTime = lastActiveTime;
	}

	public long getLockoutUntil()
	{
		return lockoutUntil;
	}

	public void setLockoutUntil(long lockoutUntil)
	{
		this.lockoutUntil = lockoutUntil;
	}

	public SessionClient getSession()
	{
		return session;
	}

	public void setSession(SessionClient session)
	{
		this.session = session;
	}
}
