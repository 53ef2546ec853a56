/*
 * Stand-in for the Alibaba OpenIM SDK's login account (user id and password; any password is
 * accepted).
 */
package com.alibaba.mobileim;

public class YWLoginParam {
	private String userId;

	public static YWLoginParam createLoginParam(String userId, String password) {
		YWLoginParam p = new YWLoginParam();
		p.userId = userId;
		return p;
	}

	public String getUserId() {
		return userId;
	}
}
