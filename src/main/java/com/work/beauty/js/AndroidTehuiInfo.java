/*
 * Acts as a JavaScript bridge: hui reads the "hui" value from the page's JSON and opens
 * HuiProdcutDetailActivity with it. It then reports back by calling the page's interactive
 * function with {"result":"true"}, or with "false" if anything threw.
 */
package com.work.beauty.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.work.beauty.HuiProdcutDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidTehuiInfo {

	private WebView web;
	private Activity activity;

	public AndroidTehuiInfo(Activity activity, WebView web) {
		this.web = web;
		this.activity = activity;
	}

	@JavascriptInterface
	public void hui(String data) {
		try {
			JSONObject json = new JSONObject(data);
			String id = json.getString("hui");
			Intent intent = new Intent(activity, HuiProdcutDetailActivity.class);
			intent.putExtra("hui", id);
			activity.startActivity(intent);
			sendOkInfoToJs();
		} catch (Exception e) {
			e.printStackTrace();
			sendFailInfoToJs();
		}
	}

	private void sendOkInfoToJs() {
		final JSONObject json = new JSONObject();
		try {
			json.put("result", "true");
			// JavascriptInterface methods run on a WebView background thread, so loadUrl is posted
			// to the UI thread.
			web.post(new Runnable() {
				@Override
				public void run() {
					// The JSON is wrapped in single quotes, so the page receives it as a string it
					// must parse.
					web.loadUrl("javascript:interactive('" + json.toString() + "')");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void sendFailInfoToJs() {
		final JSONObject json = new JSONObject();
		try {
			json.put("result", "false");
			web.post(new Runnable() {
				@Override
				public void run() {
					web.loadUrl("javascript:interactive('" + json.toString() + "')");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
