package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One child project of GET items/getChildLevel (data.item).
 */
public class MiTopicNewQuanItemInfo implements Serializable {

	/**
	 * With no declared UID, any change to this class breaks reading older serialized copies.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
