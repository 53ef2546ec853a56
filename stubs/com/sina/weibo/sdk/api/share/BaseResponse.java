/*
 * Stand-in for the Sina Weibo SDK's share answer: errCode 0 sent, 1 cancelled, 2 failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
