/*
 * Stand-in for the Sina Weibo SDK's app settings for sign-in (app key, redirect url, scope);
 * the stand-in needs none of them.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
