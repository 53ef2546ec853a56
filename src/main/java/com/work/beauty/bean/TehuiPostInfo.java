/*
 * Pairs the data and other parts of one post, and each part stays null until its setter is called.
 */
package com.work.beauty.bean;

public class TehuiPostInfo {

	private TehuiPostDataInfo data;
	private TehuiPostOtherInfo other;

	public TehuiPostDataInfo getData() {
		return data;
	}

	public void setData(TehuiPostDataInfo data) {
		this.data = data;
	}

	public TehuiPostOtherInfo getOther() {
		return other;
	}

	public void setOther(TehuiPostOtherInfo other) {
		this.other = other;
	}
}
