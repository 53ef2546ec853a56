package com.work.beauty.other.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * Version of the installed app and of the system.
 */
public class AppPhoneUtil {

	/** versionName of this app, "" if it cannot be read */
	public static String getMyAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/** versionCode of this app, compared with the server's version; 0 if it cannot be read */
	public static int getMyAppVersionIfNeedToUpdate(Context context) {
		PackageInfo info = getPackageInfo(context);
		// versionCode is an int, so it orders releases where names such as "1.10" and "1.9" would
		// not.
		return info == null ? 0 : info.versionCode;
	}

	public static int getSDKIntNum() {
		return Build.VERSION.SDK_INT;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 asks only for basic fields, which include both version values.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
