/*
 * Holds an event's title, text, picture, score, countdown and share fields as strings, each with a
 * getter and a setter. Because it is Serializable, it can be put in an Intent or saved in a file
 * cache.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * An event page header from GET event/getEventDetail (data).
 */
public class BannerTopicContentInfo implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable for as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * day, hour, minute and second are kept as the server's strings, so any numeric use must parse
	 * them and allow for null.
	 */
	private String day;
	private String event_content;
	private String event_pic;
	/**
	 * The score is text as well, so compare scores only after parsing them.
	 */
	private String event_score;
	private String event_title;
	private String hour;
	private String minute;
	private String second;
	/**
	 * share_pic and share_title are separate from event_pic and event_title, so a share can use a
	 * different picture and title.
	 */
	private String share_pic;
	private String share_title;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getEvent_content() {
		return event_content;
	}

	public void setEvent_content(String event_content) {
		this.event_content = event_content;
	}

	public String getEvent_pic() {
		return event_pic;
	}

	public void setEvent_pic(String event_pic) {
		this.event_pic = event_pic;
	}

	public String getEvent_score() {
		return event_score;
	}

	public void setEvent_score(String event_score) {
		this.event_score = event_score;
	}

	public String getEvent_title() {
		return event_title;
	}

	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getShare_pic() {
		return share_pic;
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
}
