/*
 * Stand-in for the Tencent QQ SDK's user-info request. For a token with an openid it answers
 * ret 0 with the nickname from the system property beauty.qq.nickname (default "QQ用户") and an
 * empty figureurl_qq_2; without one it answers an error.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token.getOpenId() == null) {
					listener.onError(new UiError(-1, "not logged in", null));
					return;
				}
				JSONObject json = new JSONObject();
				try {
					// Unlike QQ's answer, there is no msg, gender or other figureurl key.
					json.put("ret", 0);
					json.put("nickname", System.getProperty("beauty.qq.nickname", "QQ用户"));
					json.put("figureurl_qq_2", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onComplete(json);
			}
		});
	}
}
