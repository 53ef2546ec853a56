/*
 * Stand-in for the Getui push SDK. initialize hands this install's client id to the app's push
 * receiver as the SDK does: a broadcast with action com.igexin.sdk.action.YOUR_GETUI_APP_ID, the
 * app's package, and extras action=10002 (int) and clientid. The id is made once (32 hex digits)
 * and kept in the preferences "getui_standin". No push message ever arrives from outside.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	private static PushManager instance;

	public static synchronized PushManager getInstance() {
		if (instance == null)
			instance = new PushManager();
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences sp = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
		String clientId = sp.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", clientId).commit();
		}
		Intent intent = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID");
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientId);
		// No connection to a push service is made here, unlike the Getui SDK.
		context.sendBroadcast(intent);
	}
}
