/*
 * Stand-in for the Sina Weibo SDK's access token, read from a sign-in answer (uid,
 * access_token, expires_in in seconds).
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String uid;
	private String token;
	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		if (bundle == null)
			return null;
		Oauth2AccessToken t = new Oauth2AccessToken();
		t.uid = bundle.getString("uid");
		t.token = bundle.getString("access_token");
		String expiresIn = bundle.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn))
			t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		return t;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}
}
