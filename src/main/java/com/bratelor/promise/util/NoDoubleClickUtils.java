/*
 * Reports whether a click came within 500 ms of the previous call, and records each call's time as
 * the new reference; initLastClickTime resets that reference.
 */
package com.bratelor.promise.util;

public class NoDoubleClickUtils {

	private static final int SPACE_TIME = 500;

	private static long lastClickTime;

	public static void initLastClickTime() {
		lastClickTime = 0;
	}

	public static synchronized boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		boolean isClick2;
		// With lastClickTime at 0 after a reset, the first call is never a double click.
		if (currentTime - lastClickTime > SPACE_TIME) {
			isClick2 = false;
		} else {
			isClick2 = true;
		}
		lastClickTime = currentTime;
		return isClick2;
	}
}
