/*
 * Holds one comment another user made on the current user's beauty log. It carries the commenter's
 * name, avatar, id and reply, the user's own content and name, the time, the log picture, a paging
 * id and the linked log object. Everything is a string except detail, and all accessors store and
 * return values as set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * @function 我被评论的：美丽日志
 * 
 */
public class CenterMessageCommentWoBeautyInfo implements Serializable {

	/**
	 * Fixed serialVersionUID; serializing an instance also requires detail to be null or of a
	 * Serializable type.
	 */
	private static final long serialVersionUID = 2970948769644913001L;
	/*
	 * 评论人的昵称
	 */
	private String yourname;
	/*
	 * 回复内容
	 */
	private String yourcomment;
	/*
	 * 评论人的头像
	 */
	private String yourthumb;

	/*
	 * 用于获取美丽日志列表，点击跳转过去
	 */

	private String nid;

	/**
	 * 我的评论内容
	 */
	private String content;
	/**
	 * 评论的时间
	 */
	private String created_at;
	/**
	 * 美丽日志的图片
	 */
	private String pic;
	/**
	 * 评论人的id
	 */
	private String fromuid;
	/**
	 * 我的昵称
	 */
	private String myname;
	/**
	 * 最后的id,用于进行评论时的滚动处理
	 */
	private String lastid;

	/**
	 * lastid is a string, so comparing or ordering ids needs parsing first.
	 */
	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	/**
	 * 对应美丽日志评论点击得到的对象
	 */
	private MiDailyListPicInfo detail;

	/**
	 * detail stays null until set, so readers should check it before opening the linked log.
	 */
	public MiDailyListPicInfo getDetail() {
		return detail;
	}

	public void setDetail(MiDailyListPicInfo detail) {
		this.detail = detail;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getYourname() {
		return yourname;
	}

	public void setYourname(String yourname) {
		this.yourname = yourname;
	}

	public String getYourcomment() {
		return yourcomment;
	}

	public void setYourcomment(String yourcomment) {
		this.yourcomment = yourcomment;
	}

	public String getYourthumb() {
		return yourthumb;
	}

	public void setYourthumb(String yourthumb) {
		this.yourthumb = yourthumb;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	/**
	 * The time is kept as the raw string, with no parsing.
	 */
	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * fromuid identifies the commenter as a string id, separate from the display name in yourname.
	 */
	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

}
