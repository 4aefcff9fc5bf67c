/*
 * Offers one static entry point that takes an exception and returns without acting on it.
 */
package com.bratelor.promise.util;

public class ZDebug {
	public static void Handle(Exception e) {
	}
}
