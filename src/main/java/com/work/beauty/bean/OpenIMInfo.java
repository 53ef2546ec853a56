/*
 * Holds the four String fields of one account answer with plain accessors. Unlike most beans here
 * it is not Serializable, so it cannot be put into an Intent or Bundle as a Serializable extra.
 */
package com.work.beauty.bean;

/**
 * The OpenIM account from GET user/OpenIM (data).
 */
public class OpenIMInfo {

	private String groupid;
	private String openid;
	private String password;
	private String taobaoid;

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTaobaoid() {
		return taobaoid;
	}

	public void setTaobaoid(String taobaoid) {
		this.taobaoid = taobaoid;
	}
}
