/*
 * Configures the YWAPI SDK: it turns off auto-login, initializes OpenIM through OpenIMHelp, then
 * turns on SDK log output.
 */
package com.work.beauty.other.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;

public class InitHelper {
	public static void initYWSDK(Application app) {
		YWAPI.setEnableAutoLogin(false);
		OpenIMHelp.getInstance().initOpenIM(app);
		YWAPI.enableSDKLogOutput(true);
	}
}
