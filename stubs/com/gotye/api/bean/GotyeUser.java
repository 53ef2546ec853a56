/*
 * Stand-in for the Gotye IM SDK's user: a name, with a nickname and an icon url.
 */
package com.gotye.api.bean;

import java.io.Serializable;

public class GotyeUser implements GotyeTargetable, Serializable {
	private static final long serialVersionUID = 1L;

	private String username;
	private String nickName;
	private String userIcon;

	public GotyeUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
}
