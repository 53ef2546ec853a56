/*
 * Writes JSON objects, JSON arrays and maps through QuickUtils.log at info level, using their
 * toString text. Null arguments are skipped. Any exception thrown while logging is caught and
 * printed, so logging never throws to the caller.
 */
package com.work.beauty.log;

import android.content.Context;

import com.work.beauty.base.lib.QuickUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logg {

	private static final String NET_LOG_TAG = "net";
	private static final String NET_MAP_LOG_TAG = "net_map";
	
	
	public static void NET(JSONObject json) {
		if (json != null) {
			try {
				QuickUtils.log.i(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void NET(JSONArray json) {
		if (json != null) {
			try {
				QuickUtils.log.i(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void NET_MAP(Map<String, String> map) {
		if (map != null) {
			try {
				QuickUtils.log.i(map.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each Object value appears through its own toString inside the map's text.
	 */
	public static void NET_MAP_OBJ(Map<String, Object> map) {
		if (map != null) {
			try {
				QuickUtils.log.i(map.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static void TEST(Context context, String test) {
	}
	
}
