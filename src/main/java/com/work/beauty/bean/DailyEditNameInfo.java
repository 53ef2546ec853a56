/*
 * Holds one diary book's id, title and last operation time as strings that are set and returned
 * unchanged.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One diary book the user can add to, from POST diary/getMyNoteCategory (data).
 */
public class DailyEditNameInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized entries stay compatible while the value is kept.
	 */
	private static final long serialVersionUID = 1L;

	private String ncid;
	/**
	 * Kept as received; nothing here parses it or sorts entries by it.
	 */
	private String operation_time;
	private String title;

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getOperation_time() {
		return operation_time;
	}

	public void setOperation_time(String operation_time) {
		this.operation_time = operation_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
