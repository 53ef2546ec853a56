/*
 * Stand-in for the Sina Weibo SDK's shared message: a text and a web page.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public WebpageObject mediaObject;
}
