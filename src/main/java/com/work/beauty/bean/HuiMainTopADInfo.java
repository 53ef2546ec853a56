package com.work.beauty.bean;

/**
 * The top deal banner (tehui/getIndexTopBanner, first of data).
 */
public class HuiMainTopADInfo {

	/**
	 * This class is not Serializable; to hand it to another screen, pass banner_pic itself.
	 */
	private String banner_pic;

	public String getBanner_pic() {
		return banner_pic;
	}

	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}
}
