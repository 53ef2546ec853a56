/*
 * Extends BaseInfoBean with one user's profile values and counters, each behind a plain accessor.
 * The numeric values are ints, so an unset one reads as 0, while an unset string field reads as
 * null. The fields are declared among the accessors, so the full list is spread through the class,
 * and nothing here validates or bounds any value.
 */
package com.work.beauty.bean;

public class NewCenterBean extends BaseInfoBean{

	private static final long serialVersionUID = -3478078335247152273L;
	private int age;// 年龄

	private int jifen;// 积分
	/**
	 * As an int, signin_jifen reads 0 both when it was never set and when it was set to 0, so the
	 * two cases cannot be told apart.
	 */
	private int signin_jifen;//signin_jifen 是否是完成今日签到临时积分

	public int getSignin_jifen() {
		return signin_jifen;
	}

	public void setSignin_jifen(int signin_jifen) {
		this.signin_jifen = signin_jifen;
	}
	private String daren;// 达人信息
	private String sex;// 性别:男，女
	private String thumb;// 用户头像
	private int funCount;// 关注好友数
	private int followerCount;// 粉丝数
	/**
	 * The four unread and unreplied counters below also default to 0. A caller summing them, for
	 * example 2 + 3 + 0 + 1 = 6, counts only the values that were actually set.
	 */
	private int signin;// 签到天数
	// 中心红点初始化
	private int commnetTotal;// 评论未读数
	private int zanNotReadTotal;// 赞未读数
	private int zixunNotReadCount;// 咨询未回复数
	private int zixunNotReviewCount;// 咨询未查阅数

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * orderCount is an int like the counters above, so it reads 0 until set.
	 */
	private int orderCount;// 大讲堂订单量

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * username is a String declared after its accessors, so it starts null, unlike the int fields.
	 */
	private String username;// 昵称

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getJifen() {
		return jifen;
	}

	public void setJifen(int jifen) {
		this.jifen = jifen;
	}

	public String getDaren() {
		return daren;
	}

	public void setDaren(String daren) {
		this.daren = daren;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getFunCount() {
		return funCount;
	}

	public void setFunCount(int funCount) {
		this.funCount = funCount;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public int getSignin() {
		return signin;
	}

	public void setSignin(int signin) {
		this.signin = signin;
	}

	public int getCommnetTotal() {
		return commnetTotal;
	}

	public void setCommnetTotal(int commnetTotal) {
		this.commnetTotal = commnetTotal;
	}

	public int getZanNotReadTotal() {
		return zanNotReadTotal;
	}

	public void setZanNotReadTotal(int zanNotReadTotal) {
		this.zanNotReadTotal = zanNotReadTotal;
	}

	public int getZixunNotReadCount() {
		return zixunNotReadCount;
	}

	public void setZixunNotReadCount(int zixunNotReadCount) {
		this.zixunNotReadCount = zixunNotReadCount;
	}

	public int getZixunNotReviewCount() {
		return zixunNotReviewCount;
	}

	public void setZixunNotReviewCount(int zixunNotReviewCount) {
		this.zixunNotReviewCount = zixunNotReviewCount;
	}

	
	/**
	 * level defaults to 0 and userBackgroundImg to null until set, and nothing here bounds level.
	 */
	private int level;
	private String userBackgroundImg;

	
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getUserBackgroundImg() {
		return userBackgroundImg;
	}

	public void setUserBackgroundImg(String userBackgroundImg) {
		this.userBackgroundImg = userBackgroundImg;
	}

}
