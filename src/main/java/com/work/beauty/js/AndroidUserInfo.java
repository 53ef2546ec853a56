/*
 * Acts as a JavaScript bridge that sends the page the logged-in user's uid, username and thumb,
 * taken from the static CenterFragment.info. If no user is stored, it starts the login screen for
 * a result instead. The host activity must forward the request code to handleResultAfterLogin,
 * which tries the send again.
 */
package com.work.beauty.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidUserInfo {

	private WebView web;
	private Activity activity;
	/**
	 * Matches the login result back to this bridge in handleResultAfterLogin.
	 */
	private static final int REQUEST_CODE = 7000;

	public AndroidUserInfo(Activity activity, WebView web) {
		this.web = web;
		this.activity = activity;
	}

	@JavascriptInterface
	public void getUserInfo() {
		UserInfo info = CenterFragment.info;
		if (info != null) {
			sendUserInfoToJs(info);
		} else {
			MyIntentHelper.intentToLoginActivityForResult(activity, REQUEST_CODE);
		}
	}

	/**
	 * Does nothing if the code is different or no user is stored yet, for example after a
	 * cancelled login; the page then gets no callback.
	 */
	public void handleResultAfterLogin(int requestCode) {
		if (requestCode == REQUEST_CODE) {
			UserInfo info = CenterFragment.info;
			if (info != null) {
				sendUserInfoToJs(info);
			}
		}
	}

	private void sendUserInfoToJs(UserInfo info) {
		final JSONObject json = new JSONObject();
		try {
			json.put("uid", info.getUid());
			json.put("username", info.getUsername());
			json.put("thumb", info.getThumb());
			// escape for a single-quoted JavaScript string literal
			final String jsArg = json.toString().replace("\\", "\\\\").replace("'", "\\'");
			web.post(new Runnable() {
				@Override
				public void run() {
					web.loadUrl("javascript:userinfo('" + jsArg + "')");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
