package com.work.beauty.fragment.chat.imagelib;

import java.io.Serializable;

/**
 * A picture picked in PicSelectActivity; a list of them is returned in the extra "images".
 */
public class ImageBean implements Serializable {
	/**
	 * No equals override: lists compare beans by identity, so two beans for one file differ.
	 */
	private static final long serialVersionUID = 1L;

	/** file path on the sd card */
	public String path;
	/** file name shown in the picker */
	public String displayName;

	public ImageBean(String path, String displayName) {
		this.path = path;
		this.displayName = displayName;
	}
}
