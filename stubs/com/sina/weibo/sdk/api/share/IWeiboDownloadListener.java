/*
 * Stand-in for the Sina Weibo SDK's listener of the offer to install the Weibo app.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
	void onCancel();
}
