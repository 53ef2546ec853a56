package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One followed project (items of the login answer and of items/getMyFollow).
 */
public class CenterMyHomeGuanZhuInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String surl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * surl is stored as given; nothing here checks that it is a link.
	 */
	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}
}
