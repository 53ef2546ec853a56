/*
 * Holds one diary book's identifier, title, cover image and counts as strings. Setters and getters
 * pass them through without checks.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One diary book of POST diary/getMyNoteCategory (data).
 */
public class CenterMyBeautyDiaryListInfo implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay compatible while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both counts are text, so a caller needing numbers must parse them and handle null.
	 */
	private String diaryCount;
	private String imgurl;
	private String ncid;
	private String title;
	private String totalCount;

	public String getDiaryCount() {
		return diaryCount;
	}

	public void setDiaryCount(String diaryCount) {
		this.diaryCount = diaryCount;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
