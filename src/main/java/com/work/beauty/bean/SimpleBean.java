package com.work.beauty.bean;

/**
 * The state and notice of a plain answer.
 */
public class SimpleBean {

	private String notice;
	/**
	 * state is compared as text; it is null when the answer omits it.
	 */
	private String state;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
