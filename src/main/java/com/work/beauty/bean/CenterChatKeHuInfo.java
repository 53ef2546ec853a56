package com.work.beauty.bean;

/**
 * One customer service contact from GET diary/getCustomerService (data).
 */
public class CenterChatKeHuInfo {

	/**
	 * Not Serializable, so it cannot go into an Intent extra as it is.
	 */
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
