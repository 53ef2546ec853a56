/*
 * Holds one question put to a doctor: id, title, date, user_id, alias and thumb, plus lists of
 * PicInfo pictures and TagInfo tags.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question asked to a doctor (doctor/questions, data).
 */
public class MiDocConsultListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private String cdate;
	private String id;
	/**
	 * Both lists are null until set, so callers need a null check before looping; only that null
	 * tells an unset field from an empty list.
	 */
	private List<PicInfo> pictures;
	private List<TagInfo> tagss;
	private String thumb;
	private String title;
	/**
	 * Named user_id here, while the other beans in this package use uid for user ids.
	 */
	private String user_id;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<PicInfo> getPictures() {
		return pictures;
	}

	public void setPictures(List<PicInfo> pictures) {
		this.pictures = pictures;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
