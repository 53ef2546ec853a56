/*
 * Stand-in for the Gotye IM SDK's time helper: message times are in milliseconds.
 */
package com.gotye.api.utils;

public class TimeUtil {
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
