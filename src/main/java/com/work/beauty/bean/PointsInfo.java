/*
 * Describes one point by its x and y values, plus the event id, items, doctor, yiyuan and price
 * linked to it, all kept as Strings and passed through unchanged by the accessors.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class PointsInfo implements Serializable {

	private static final long serialVersionUID = -3370510545225569435L;
	private String event_id;
	/**
	 * The coordinates are Strings, so any drawing or comparison needs the reader to parse them and
	 * to handle null when they are unset.
	 */
	private String points_x;
	private String points_y;
	private String items;
	private String doctor;
	private String yiyuan;
	private String price;
	public String getEvent_id() {
		return event_id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	public String getPoints_x() {
		return points_x;
	}
	public void setPoints_x(String points_x) {
		this.points_x = points_x;
	}
	public String getPoints_y() {
		return points_y;
	}
	public void setPoints_y(String points_y) {
		this.points_y = points_y;
	}
	public String getItems() {
		return items;
	}
	public void setItems(String items) {
		this.items = items;
	}
	public String getDoctor() {
		return doctor;
	}
	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}
	public String getYiyuan() {
		return yiyuan;
	}
	public void setYiyuan(String yiyuan) {
		this.yiyuan = yiyuan;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
