package com.work.beauty.wxapi;

import java.io.Serializable;

/**
 * 微信用户信息 (sns/userinfo): sex is 1 for male, 2 for female.
 */
public class WXBeanUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String openid;
	private String nickname;
	private int sex;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
}
