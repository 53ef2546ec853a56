/*
 * Stand-in for the Alibaba OpenIM SDK's message content.
 */
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
	private String content;

	public YWMessageBody(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
