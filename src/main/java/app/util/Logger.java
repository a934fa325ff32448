/*
 * Wraps android.util.Log behind a DEBUG flag so that every call is a no-op while the flag is
 * false.
 */
package app.util;

import crypto.StringDecryptor;

import android.util.Log;

public class Logger {

	/**
	 * Starts false and nothing in this class changes it.
	 */
	private static boolean DEBUG = false;
	private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

	public static void v(String message) {
		if (DEBUG)
			Log.v(TAG, message);
	}

	public static void v(String tag, String message) {
		if (DEBUG)
			Log.v(tag, message);
	}

	public static void d(String tag, String message) {
		if (DEBUG)
			Log.d(tag, message);
	}

	/**
	 * Uses an empty tag here, not TAG.
	 */
	public static void d(String message) {
		if (DEBUG)
			Log.d("", message);
	}

	public static void e(String message) {
		if (DEBUG)
			Log.e("", message);
	}

	public static void e(String tag, String message) {
		if (DEBUG)
			Log.e(tag, message);
	}
}
