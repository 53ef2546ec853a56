/*
 * Stand-in for the Sina Weibo SDK's users/show call. For a valid token it answers the user's
 * JSON: id, name from the system property beauty.weibo.name (default "微博用户"), gender "n" and
 * an empty avatar_large; otherwise an error.
 */
package com.sina.weibo.sdk.openapi.legacy;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
	private Oauth2AccessToken token;

	public UsersAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void show(final long uid, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!token.isSessionValid()) {
					listener.onError(new WeiboException("invalid access token"));
					return;
				}
				JSONObject json = new JSONObject();
				try {
					// The id goes out as a JSON string; Weibo's users/show gives it as a number.
					json.put("id", String.valueOf(uid));
					json.put("name", System.getProperty("beauty.weibo.name", "微博用户"));
					json.put("gender", "n");
					json.put("avatar_large", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onComplete(json.toString());
			}
		});
	}
}
