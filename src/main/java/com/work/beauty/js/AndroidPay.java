/*
 * Acts as a JavaScript bridge for a WebView page: pay parses the page's JSON string and opens
 * HuiSubmitOrderActivity with "id" and "remark" extras.
 */
package com.work.beauty.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.work.beauty.HuiSubmitOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidPay {

	private Activity activity;

	public AndroidPay(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void pay(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String remark = "";
			// remark is optional and defaults to an empty string. A missing id throws
			// JSONException, which is caught, so no screen opens.
			if (json.has("remark")) {
				remark = json.getString("remark");
			}
			String id = json.getString("id");
			Intent intent = new Intent(activity, HuiSubmitOrderActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("remark", remark);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
