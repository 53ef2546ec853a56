/*
 * Checks whether the device has a usable network through Android's ConnectivityManager.
 */
package com.work.beauty.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	/*判断网络是否可用*/
	public static boolean hasNetwork(Context con) {
		ConnectivityManager cwjManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo workinfo = cwjManager.getActiveNetworkInfo();
		// Both no active network and an unavailable one count as offline.
		if (workinfo == null || !workinfo.isAvailable())
			return false;

		return true;
	}
}
