/*
 * Holds one project's id, name, colors, surl and follow state as strings that are set and returned
 * unchanged.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One project the user can follow, with follow "1" or "0".
 */
public class FocusAddListCInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String colors;
	/**
	 * Kept as text rather than a boolean, so callers compare strings. They must also handle null
	 * when the value was never set.
	 */
	private String follow;
	private String id;
	private String name;
	private String surl;

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
