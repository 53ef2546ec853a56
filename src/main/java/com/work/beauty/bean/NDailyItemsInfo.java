/*
 * Holds the four values of one form row. The setters store each value unchanged.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One row of the new diary form: icon, title, hint and value.
 */
public class NDailyItemsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data;
	private String hint;
	/**
	 * Unlike the String fields, this int defaults to 0 rather than null when it is never set, so a
	 * missing icon id reads as 0.
	 */
	private int iconId;
	private String item;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
}
