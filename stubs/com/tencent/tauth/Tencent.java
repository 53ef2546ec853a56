/*
 * Stand-in for the Tencent QQ SDK's entry point. There is no QQ here: login answers for the QQ
 * account named by the system property beauty.qq.openid (a new access token, valid 90 days), or
 * cancels when it is not set; a share is never sent, so shareToQQ answers onCancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private static final long EXPIRES_IN = 90L * 24 * 3600;

	private QQToken token = new QQToken();
	private Handler handler = new Handler(Looper.getMainLooper());

	public static Tencent createInstance(String appId, Context context) {
		// A new instance on every call, unlike the SDK, which keeps one instance for the app id.
		return new Tencent();
	}

	/**
	 * The activity and scope are ignored.
	 */
	public void login(Activity activity, String scope, final IUiListener listener) {
		final String openId = System.getProperty("beauty.qq.openid");
		if (openId == null || openId.length() == 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
				}
			});
			return;
		}
		token.setOpenId(openId);
		token.setAccessToken(UUID.randomUUID().toString().replace("-", ""), EXPIRES_IN);
		handler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				try {
					json.put("ret", 0);
					json.put("openid", token.getOpenId());
					json.put("access_token", token.getAccessToken());
					json.put("expires_in", token.getExpiresIn());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onComplete(json);
			}
		});
	}

	public void reAuth(Activity activity, String scope, IUiListener listener) {
		login(activity, scope, listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// no QQ activity is ever started, so no result comes back
	}

	public QQToken getQQToken() {
		return token;
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public String getAccessToken() {
		return token.getAccessToken();
	}

	public long getExpiresIn() {
		return token.getExpiresIn();
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn == null ? 0 : Long.parseLong(expiresIn));
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}
}
