/*
 * Each check asks the ConnectivityManager for the active network and tests it. With no active
 * network or no service, all three give false.
 */
package com.work.beauty.base.lib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态的判断
 */
public class NetHelper {

	/** 是否有可用的网络 */
	public static boolean hasNetwork(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isAvailable();
	}

	/** 当前是否为WIFI */
	public static boolean isWIFINetWork(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// Only the active network's type counts, so a Wi-Fi link that is not the active one gives
		// false.
		return info != null && info.isAvailable()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 当前是否为手机网络(2G/3G/4G) */
	public static boolean is2G3G4GNetWork(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isAvailable()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may give null, which is treated the same as having no active network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
