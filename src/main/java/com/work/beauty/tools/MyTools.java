package com.work.beauty.tools;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Screen facts used when sizing full-screen lists.
 */
public class MyTools {

	/** 魅族 SmartBar: Meizu phones answer through Build.hasSmartBar(). */
	public static boolean hasSmartBar() {
		try {
			// Looked up by reflection because Build declares it only on some devices; any failure,
			// a missing method included, gives false.
			Method method = Build.class.getMethod("hasSmartBar");
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {
			return false;
		}
	}

	/** 状态栏高度(px), 0 when the system does not name it */
	public static int getStatusHeight(Activity activity) {
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
	}
}
