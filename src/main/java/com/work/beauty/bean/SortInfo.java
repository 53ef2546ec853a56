/*
 * Holds one project row as five String fields with plain accessors.
 */
package com.work.beauty.bean;

/**
 * One project row of the local project database.
 */
public class SortInfo {

	private String burl;
	private String id;
	private String name;
	/**
	 * pid is a String like id, so matching a row to its parent by pid needs equals rather than ==.
	 * Nothing here checks that the parent exists.
	 */
	private String pid;
	private String surl;

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}
}
