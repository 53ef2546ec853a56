/*
 * Holds one user's fields with a list of DarenNoteInfo entries. setNote stores the given list and
 * getNote returns that same object, without copying.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One top user from GET user/DarenDetail (data), with their latest diaries.
 */
public class DarenInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	/**
	 * follow is text here, unlike the int follow in CenterMyBeautyDiaryUserInfo, so the two are
	 * not interchangeable.
	 */
	private String follow;
	private String id;
	private List<DarenNoteInfo> note;
	private String thumb;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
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

	public List<DarenNoteInfo> getNote() {
		return note;
	}

	public void setNote(List<DarenNoteInfo> note) {
		this.note = note;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
