/*
 * Stand-in for the Alibaba OpenIM SDK's entry point: one YWIMKit, the app key given to init,
 * and auto login (a kit asked for with a user id logs that user in when it is on).
 */
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {
	private static Application application;
	private static String appKey;
	private static YWIMKit kit;
	private static boolean autoLogin = true;

	public static void init(Application app, String key) {
		application = app;
		appKey = key;
	}

	public static YWIMKit getIMKitInstance() {
		if (kit == null)
			kit = new YWIMKit();
		return kit;
	}

	public static YWIMKit getIMKitInstance(String userId, String key) {
		YWIMKit k = getIMKitInstance();
		if (autoLogin)
			k.setLoginUserId(userId);
		return k;
	}

	public static void setEnableAutoLogin(boolean enable) {
		autoLogin = enable;
	}

	public static void enableSDKLogOutput(boolean enable) {
		// the stand-in writes no log
	}

	static Application getApplication() {
		return application;
	}

	public static String getAppKey() {
		return appKey;
	}
}
