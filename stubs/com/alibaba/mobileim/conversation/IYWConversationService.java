/*
 * Stand-in for the Alibaba OpenIM SDK's conversations (got from YWIMKit).
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

public interface IYWConversationService {
	void addPushListener(IYWPushListener listener);

	YWConversation getConversation(EServiceContact contact);
}
