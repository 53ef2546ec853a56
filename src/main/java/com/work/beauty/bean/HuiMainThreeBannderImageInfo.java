/*
 * Holds one banner's picture and type as strings. type is free text, and nothing here restricts
 * its values.
 */
package com.work.beauty.bean;

/**
 * One of the three deal banners (tehui/getIndexBanner, data).
 */
public class HuiMainThreeBannderImageInfo {

	private String banner_pic;
	private String type;

	public String getBanner_pic() {
		return banner_pic;
	}

	public void setBanner_pic(String banner_pic) {
		this.banner_pic = banner_pic;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
