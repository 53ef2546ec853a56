package com.work.beauty.bean;

/**
 * One topic row of GET topic/getlist (istopic "1").
 */
public class MiTopicNewMoreTopicInfo extends MiNewTopicInfo {

	/**
	 * This UID versions only this class's item field; the parent class has its own.
	 */
	private static final long serialVersionUID = 1L;

	private String item;

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
}
