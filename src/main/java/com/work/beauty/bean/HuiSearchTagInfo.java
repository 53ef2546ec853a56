package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One search tag from GET tehui/getTehuiSearchItem (data.item).
 */
public class HuiSearchTagInfo implements Serializable {

	/**
	 * This stays fixed so that a stored or passed copy still reads back after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
