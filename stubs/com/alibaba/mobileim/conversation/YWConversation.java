/*
 * Stand-in for the Alibaba OpenIM SDK's conversation with one contact: its messages, oldest
 * first, and how many are unread (reset when the chat screen shows them).
 */
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
	private List<YWMessage> messages = new ArrayList<YWMessage>();
	private int unreadCount;

	public List<YWMessage> getMessages() {
		return messages;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
