package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One flash sale linked to a topic (flashsale of topic/view).
 */
public class MiDetailSlashInfo implements Serializable {

	/**
	 * Same fixed version as the other beans; changing it stops older serialized copies loading.
	 */
	private static final long serialVersionUID = 1L;

	private String flag;
	private String id;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
