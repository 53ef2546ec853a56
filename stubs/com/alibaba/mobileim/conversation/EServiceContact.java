/*
 * Stand-in for the Alibaba OpenIM SDK's customer-service contact: a user id and a service group
 * (the group is not used by the stand-in).
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class EServiceContact implements IYWContact {
	private String userId;

	public EServiceContact(String userId, int groupId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
