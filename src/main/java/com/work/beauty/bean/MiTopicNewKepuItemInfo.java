/*
 * Holds one project's three String fields with plain accessors. It is serializable with a pinned
 * version of 1L, and each field stays null until it is set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One project of GET items/getChildLevelItem (data.item).
 */
public class MiTopicNewKepuItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String des;
	private String dstreatments;
	private String name;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getDstreatments() {
		return dstreatments;
	}

	public void setDstreatments(String dstreatments) {
		this.dstreatments = dstreatments;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
