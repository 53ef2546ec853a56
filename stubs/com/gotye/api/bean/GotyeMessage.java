/*
 * Stand-in for the Gotye IM SDK's message base: id, time, target and sender. The record id is
 * given when the message is stored, and is the cursor for history requests.
 */
package com.gotye.api.bean;

import java.io.Serializable;

public abstract class GotyeMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String messageID;
	private long createTime;
	private GotyeTargetable target;
	private GotyeUser sender;
	private String recordID;

	public GotyeMessage(String messageID, long createTime, GotyeTargetable target, GotyeUser sender) {
		this.messageID = messageID;
		this.createTime = createTime;
		this.target = target;
		this.sender = sender;
	}

	public String getMessageID() {
		return messageID;
	}

	public long getCreateTime() {
		return createTime;
	}

	public GotyeTargetable getTarget() {
		return target;
	}

	public GotyeUser getSender() {
		return sender;
	}

	public String getRecordID() {
		return recordID;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}
}
