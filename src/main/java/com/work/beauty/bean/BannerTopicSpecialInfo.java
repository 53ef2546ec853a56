package com.work.beauty.bean;

/**
 * One topic posted to an event, from GET event/getTopicList (data).
 */
public class BannerTopicSpecialInfo extends MiTopicNewInTopicInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field added to the inherited topic fields; text, null when absent.
	 */
	private String pageview;

	public String getPageview() {
		return pageview;
	}

	public void setPageview(String pageview) {
		this.pageview = pageview;
	}
}
