/*
 * Holds one entry's image and three identifiers as strings that are set and returned without
 * checks.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One diary entry shown under a top user (note).
 */
public class DarenNoteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String img;
	/**
	 * ncid, nid and uid are independent text values, and nothing here checks that they belong
	 * together.
	 */
	private String ncid;
	private String nid;
	private String uid;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
