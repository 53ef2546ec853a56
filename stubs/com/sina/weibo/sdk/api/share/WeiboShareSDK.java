/*
 * Stand-in for the Sina Weibo SDK's share entry point. The Weibo app is not installed here, so
 * nothing is shared: isWeiboAppInstalled is false, the offer to install it is cancelled at once,
 * and sendRequest sends nothing. handleWeiboResponse hands an answer to the handler only when the
 * intent carries one (extras weibo_errcode and weibo_errmsg).
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean isWeiboAppInstalled() {
				return false;
			}

			@Override
			public boolean registerApp() {
				return false;
			}

			@Override
			public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
				// onCancel runs at once here, inside this call; the SDK only keeps the listener.
				listener.onCancel();
			}

			@Override
			public boolean checkEnvironment(boolean showDownloadDialog) {
				return false;
			}

			@Override
			public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
				return false;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra("weibo_errcode"))
					return false;
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra("weibo_errcode", 0);
				response.errMsg = intent.getStringExtra("weibo_errmsg");
				handler.onResponse(response);
				return true;
			}
		};
	}
}
