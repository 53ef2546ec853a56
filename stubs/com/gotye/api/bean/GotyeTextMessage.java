/*
 * Stand-in for the Gotye IM SDK's text message.
 */
package com.gotye.api.bean;

public class GotyeTextMessage extends GotyeMessage {
	private static final long serialVersionUID = 1L;

	private String text;

	public GotyeTextMessage(String messageID, long createTime, GotyeTargetable target, GotyeUser sender) {
		super(messageID, createTime, target, sender);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
