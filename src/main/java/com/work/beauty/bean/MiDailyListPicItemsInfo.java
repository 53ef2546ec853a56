/*
 * Holds one tag on a diary picture as six Strings: event_id, project name and price, other, and
 * the tag's x and y place.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One tag on a diary picture: its project, price and place in percent.
 */
public class MiDailyListPicItemsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String event_id;
	private String item_name;
	private String item_price;
	private String other;
	/**
	 * Places are percent strings. Points "25" and "75" put the tag a quarter of the way along one
	 * axis and three quarters along the other, after parsing and scaling to the view's size.
	 */
	private String pointX;
	private String pointY;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_price() {
		return item_price;
	}

	public void setItem_price(String item_price) {
		this.item_price = item_price;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getPointX() {
		return pointX;
	}

	public void setPointX(String pointX) {
		this.pointX = pointX;
	}

	public String getPointY() {
		return pointY;
	}

	public void setPointY(String pointY) {
		this.pointY = pointY;
	}
}
