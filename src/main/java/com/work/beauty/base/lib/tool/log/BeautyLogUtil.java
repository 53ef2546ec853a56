package com.work.beauty.base.lib.tool.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志工具: prints only while DEBUG_LOG is on (off online, see OnlineEnvironmentUtil).
 */
public class BeautyLogUtil {
	public static boolean DEBUG_LOG = true;
	private static final String TAG = "beauty";

	public static void i(String msg) {
		if (DEBUG_LOG) {
			// String.valueOf makes a null message print as "null".
			Log.i(TAG, String.valueOf(msg));
		}
	}

	/** Prints a JSON object or array indented; other text is printed as it is. */
	public static void i_json(String json) {
		if (!DEBUG_LOG) {
			return;
		}
		String text = json;
		try {
			// A null json throws here, and the catch logs it as "null".
			String trim = json.trim();
			if (trim.startsWith("{")) {
				// Indented by 4 spaces per level.
				text = new JSONObject(trim).toString(4);
			} else if (trim.startsWith("[")) {
				text = new JSONArray(trim).toString(4);
			}
		} catch (Exception e) {
			text = json;
		}
		Log.i(TAG, String.valueOf(text));
	}
}
