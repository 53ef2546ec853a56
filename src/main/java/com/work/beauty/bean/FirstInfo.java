/*
 * Holds one tag's id, name, colors and surl as text. It also keeps a bSelected flag that starts
 * false and changes only through setbSelected.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One project tag (items/getHotTags hot_tags and default_tags, items/getItemChildList child, the
 * login items and follows).
 */
public class FirstInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean bSelected;
	private String colors;
	private String id;
	private String name;
	private String surl;

	/**
	 * The accessors keep the field's lower-case b, as isbSelected and setbSelected, so callers
	 * must use these exact names.
	 */
	public boolean isbSelected() {
		return bSelected;
	}

	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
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
