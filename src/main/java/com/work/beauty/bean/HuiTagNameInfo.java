package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One deal category or tab (cates of tehui/getnewcate and tehui/getcate).
 */
public class HuiTagNameInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * It has the same shape as HuiTagSortInfo but is a separate type, so the two cannot be mixed
	 * up.
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
