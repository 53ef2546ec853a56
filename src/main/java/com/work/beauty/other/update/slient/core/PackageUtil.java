package com.work.beauty.other.update.slient.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 静默安装: pm install run by the system app itself or as root.
 */
public class PackageUtil {

	public static boolean isSystemApplication(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/** true when pm install -r of the apk at filePath succeeded */
	public static boolean installSilent(Context context, String filePath) {
		// Spaces in filePath are escaped so the shell passes it as one argument. The -r flag
		// replaces the installed app.
		String command = "LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r " + filePath.replace(" ", "\\ ");
		// A system app runs pm in plain sh; any other app needs su.
		return ShellUtil.execCommand(command, !isSystemApplication(context)) == 0;
	}
}
