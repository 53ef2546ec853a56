/*
 * Stand-in for the Gotye IM SDK's voice message: where the recording is (a local file path).
 */
package com.gotye.api.bean;

public class GotyeVoiceMessage extends GotyeMessage {
	private static final long serialVersionUID = 1L;

	private String downloadUrl;

	public GotyeVoiceMessage(String messageID, long createTime, GotyeTargetable target, GotyeUser sender) {
		super(messageID, createTime, target, sender);
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
