/*
 * Wraps a single image entry of a topic, holding only its save path as an unvalidated String.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class NoneNameTopicImages implements Serializable {

	private static final long serialVersionUID = 1020187354273086368L;
	
	private String savepath;

	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}
}
