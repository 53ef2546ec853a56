/*
 * Stand-in for the Sina Weibo SDK's sign-in. There is no Weibo here: authorize answers for the
 * Weibo account whose uid the system property beauty.weibo.uid gives (uid, a new access_token,
 * expires_in one day), or cancels when it is not set.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
	/**
	 * Both arguments are ignored; the SDK's handler starts Weibo's sign-in from this activity.
	 */
	public SsoHandler(Activity activity, WeiboAuth auth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final String uid = System.getProperty("beauty.weibo.uid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (uid == null || uid.length() == 0) {
					listener.onCancel();
					return;
				}
				Bundle values = new Bundle();
				values.putString("uid", uid);
				values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
				values.putString("expires_in", "86400");
				listener.onComplete(values);
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// no Weibo activity is ever started, so no result comes back
	}
}
