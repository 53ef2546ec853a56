package com.work.beauty.bean;

/**
 * One emoji pack: its name and where it is.
 */
public class FacesInfo {

	private String name;
	/**
	 * url is stored as given; nothing here checks it.
	 */
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
