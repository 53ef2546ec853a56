/*
 * Serializable holder of a single picture save path, stored and returned as given without checks.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class PicInfo implements Serializable {

	private static final long serialVersionUID = 1356832849246749857L;

	private String savepath;

	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}
}
