/*
 * Pairs a name with a surl String for one tile. Both have plain accessors with no checks and start
 * as null.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One hot project tile (items/getHotTags, data.hot_tags).
 */
public class MiNewItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String surl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}
}
