/*
 * Reports device facts from the Build constants and from the context that init stores, so init
 * must run before any method that reads resources or system services. Screen size, density name
 * and the tablet check read the display metrics and configuration. The device ID is taken from
 * telephony when the phone-state permission allows it, else from ANDROID_ID, and is then hashed
 * with SHA-256, so only a 64-digit hex digest leaves this class.
 */
package org.wellelio.med.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Angaben zum Gerät für den User-Agent und die Token-Anforderung.
 * Die Anwendungsklasse ruft {@link #init(Context)} beim Start auf.
 */
public final class DeviceInfo
{
	/**
	 * Set once by init; EBefundApp passes itself, so this context lives as long as the process.
	 */
	private static Context context;

	public static void init( Context appContext )
	{
		context = appContext;
	}

	public static String getOsVersion( )
	{
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel( )
	{
		return Build.MODEL;
	}

	public static int getScreenWidth( )
	{
		return context.getResources( ).getDisplayMetrics( ).widthPixels;
	}

	public static int getScreenHeight( )
	{
		return context.getResources( ).getDisplayMetrics( ).heightPixels;
	}

	public static String getDensityName( )
	{
		// Buckets are tested from the lowest up, so a value between two takes the higher name;
		// e.g. 200 dpi is above medium (160) and not above high (240), giving hdpi.
		int dpi = context.getResources( ).getDisplayMetrics( ).densityDpi;
		if (dpi <= DisplayMetrics.DENSITY_LOW)
			return "ldpi";
		if (dpi <= DisplayMetrics.DENSITY_MEDIUM)
			return "mdpi";
		if (dpi <= DisplayMetrics.DENSITY_HIGH)
			return "hdpi";
		if (dpi <= DisplayMetrics.DENSITY_XHIGH)
			return "xhdpi";
		if (dpi <= DisplayMetrics.DENSITY_XXHIGH)
			return "xxhdpi";
		return "xxxhdpi";
	}

	/**
	 * @return true auf einem Tablet (kleinste Bildschirmbreite ab 600dp)
	 */
	public static boolean isNotMobile( )
	{
		Configuration config = context.getResources( ).getConfiguration( );
		// Smallest width does not change with orientation, so a device is classed the same in
		// portrait and landscape.
		return config.smallestScreenWidthDp >= 600;
	}

	/**
	 * @return was der Client kann: PIN-Abfrage und Neuanmeldung auf Antwort 402 des Servers
	 */
	public static String getFeatures( )
	{
		return "pinPrompt,reauthenticate";
	}

	/**
	 * @return ein Hash der Geräte-ID: die Telefonie-ID, wenn die Berechtigung sie lesen lässt, sonst ANDROID_ID
	 */
	@SuppressWarnings( "deprecation" )
	public static String getDeviceId( )
	{
		String id = null;
		if (context.checkSelfPermission( Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED)
		{
			try
			{
				// Reached only with the permission granted; a SecurityException is still caught
				// and the ANDROID_ID fallback below takes over.
				id = ((TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE )).getDeviceId( );
			}
			catch (SecurityException e)
			{
				e.printStackTrace( );
			}
		}
		// Covers a missing permission, a thrown exception and a null telephony ID alike.
		if (id == null)
			id = Settings.Secure.getString( context.getContentResolver( ), Settings.Secure.ANDROID_ID );
		try
		{
			// String.valueOf turns a null ID into the text "null", so hashing never gets a null
			// string.
			byte[] digest = MessageDigest.getInstance( "SHA-256" ).digest( String.valueOf( id ).getBytes( StandardCharsets.UTF_8 ) );
			// %064x keeps leading zeros, so the result is always 64 characters long.
			return String.format( "%064x", new BigInteger( 1, digest ) );
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException( e );
		}
	}
}
