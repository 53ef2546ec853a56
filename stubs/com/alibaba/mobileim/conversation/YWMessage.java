/*
 * Stand-in for the Alibaba OpenIM SDK's message.
 */
package com.alibaba.mobileim.conversation;

public class YWMessage {
	private YWMessageBody body;

	public YWMessage(String content) {
		body = new YWMessageBody(content);
	}

	public YWMessageBody getMessageBody() {
		return body;
	}
}
