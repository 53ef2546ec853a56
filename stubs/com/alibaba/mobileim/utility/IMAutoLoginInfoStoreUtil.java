/*
 * Stand-in for the Alibaba OpenIM SDK's store of the last login: the logged-in user id (null
 * when none) and the app key.
 */
package com.alibaba.mobileim.utility;

import com.alibaba.mobileim.YWAPI;

public class IMAutoLoginInfoStoreUtil {
	public static String getLoginUserId() {
		return YWAPI.getIMKitInstance().getLoginUserId();
	}

	public static String getAppkey() {
		return YWAPI.getAppKey();
	}
}
