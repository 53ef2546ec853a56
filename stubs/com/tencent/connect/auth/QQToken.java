/*
 * Stand-in for the Tencent QQ SDK's session token: openid, access token and its life in seconds.
 */
package com.tencent.connect.auth;

public class QQToken {
	private String openId;
	private String accessToken;
	private long expiresIn;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setAccessToken(String accessToken, long expiresIn) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}
}
