/*
 * Holds one tag as three String fields. Because it is Serializable with a pinned version, it can
 * travel inside a serializable list such as tagss of MiTopicNewInTopicInfo.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One tag on a topic or special (tagss).
 */
public class TagInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String event_id;
	private String other;
	private String tag;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
