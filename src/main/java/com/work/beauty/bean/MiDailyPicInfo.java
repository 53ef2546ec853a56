/*
 * Holds one picture offered as a diary cover: its nid and imgurl, plus a local bLoaded flag.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One picture the user can choose as diary cover (diary/getDiaryBackgroundList, data).
 */
public class MiDailyPicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * False until setbLoaded(true) is called.
	 */
	private boolean bLoaded;
	private String imgurl;
	private String nid;

	public boolean isbLoaded() {
		return bLoaded;
	}

	public void setbLoaded(boolean bLoaded) {
		this.bLoaded = bLoaded;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
