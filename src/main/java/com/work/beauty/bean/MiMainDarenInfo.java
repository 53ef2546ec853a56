/*
 * Holds one ranked user's alias, id and thumb as three Strings with plain accessors.
 * MiNewDarenSimpleInfo extends this class without adding any fields.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One top user of GET user/DarenRanking (data).
 */
public class MiMainDarenInfo implements Serializable {

	/**
	 * Subclasses declare their own serialVersionUID, so changing this value does not change
	 * theirs.
	 */
	private static final long serialVersionUID = 1L;

	private String alias;
	private String id;
	private String thumb;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
