package com.work.beauty.other;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播发送辅助类
 */
public class BrodcastUtil {

	/** Sends a broadcast with the given action; each map entry becomes a String extra. */
	public static void sendHashMapKeyBroadCast(Context context, String action, HashMap<String, String> map) {
		Intent intent = new Intent(action);
		// A null map throws NullPointerException before anything is sent. The broadcast carries
		// only the action and these extras.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		context.sendBroadcast(intent);
	}
}
