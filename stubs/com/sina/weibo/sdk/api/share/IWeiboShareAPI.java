/*
 * Stand-in for the Sina Weibo SDK's share client (made by WeiboShareSDK).
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
	boolean isWeiboAppInstalled();

	boolean registerApp();

	void registerWeiboDownloadListener(IWeiboDownloadListener listener);

	boolean checkEnvironment(boolean showDownloadDialog);

	boolean sendRequest(SendMultiMessageToWeiboRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
