package com.work.beauty.bean;

/**
 * One child project of GET items/getChildLevel (data.item).
 */
public class MiTopicNewQuanItemInfo {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
