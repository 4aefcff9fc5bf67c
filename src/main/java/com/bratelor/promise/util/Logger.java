/*
 * Wraps android.util.Log so that one static flag gates each call. The tagged overloads pass the
 * tag through, and the single-argument ones use the fixed tag zzw. The Activity overload builds
 * its tag from the activity's simple class name and hash code, so separate instances can be told
 * apart in the log.
 */
package com.bratelor.promise.util;

import android.app.Activity;
import android.util.Log;

public class Logger {
	/**
	 * The flag is private and never assigned in this class, so it stays false and every method
	 * returns without logging.
	 */
	private static boolean LOG_ENABLE;

	public static void v(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.v(tag, msg);
		}
	}

	/**
	 * Ignores its arguments whatever the flag is.
	 */
	public static void i(String tag, String msg) {
	}

	public static void d(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.d(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.e(tag, msg);
		}
	}

	public static void v(Activity activity, String msg) {
		if (LOG_ENABLE) {
			// For example, a MainActivity instance with hash 12345 gets the tag
			// zzwMainActivity:12345, logged at debug level.
			String tag = new StringBuilder("zzw").append(activity.getClass().getSimpleName()).append(":").append(activity.hashCode()).toString();
			Log.d(tag, msg);
		}
	}

	public static void d(String msg) {
		if (LOG_ENABLE) {
			Log.d("zzw", msg);
		}
	}

	public static void e(String msg) {
		if (LOG_ENABLE) {
			Log.e("zzw", msg);
		}
	}


	public static void w(String msg) {
		if (LOG_ENABLE) {
			Log.w("zzw", msg);
		}
	}
}
