package com.work.beauty.bean;

/**
 * One diary row of GET topic/getlist (istopic not "1").
 */
public class MiTopicNewMoreDailyInfo extends MiTopicNewInDailyInfo {

	/**
	 * This UID versions only the added item field; the parent keeps its own.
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
