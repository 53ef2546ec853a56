/*
 * Pairs a project name with a picture address; unlike most beans here it is not Serializable.
 */
package com.work.beauty.bean;

/**
 * One hot project of GET index/getIndexHotItems (data).
 */
public class MainProInfo {

	private String item_name;
	private String pic;

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
