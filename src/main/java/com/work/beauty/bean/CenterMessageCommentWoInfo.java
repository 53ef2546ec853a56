/*
 * Holds one of the latest comments made on the current user's content, with every field a string
 * that starts as null. It is Serializable through BaseInfoBean, and its accessors are plain field
 * reads and writes.
 */
package com.work.beauty.bean;

/**
 * @function 评论我的：最新评论
 * 
 */
public class CenterMessageCommentWoInfo extends BaseInfoBean {

	/**
	 * This class declares its own serialVersionUID; a private static field in the base class does
	 * not carry over.
	 */
	private static final long serialVersionUID = -7232826888693420672L;
	/*
	 * 美丽日志的内容
	 */
	private String content;
	/*
	 * 评论人的昵称
	 */
	private String yourname;
	/*
	 * 回复内容
	 */
	private String yourcomment;
	/*
	 * 评论人的头像地址
	 */
	private String yourthumb;
	/*
	 * 评论创建时间
	 */

	private String created_at;
	/*
	 * 我的昵称
	 */

	private String myname;
	/*
	 * contentid 用于获取美丽日志列表，点击跳转过去
	 */
	private String contentid, fuid;
	/*
	 * 美丽日志评论的图片
	 */
	private String pic;
	/*
	 * 这是最后一条评论的id----上次开始记录
	 */
	private String lastid;

	/**
	 * lastid is kept as a string, so paging code must parse it before any numeric comparison.
	 */
	public String getLastid() {
		return lastid;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	/**
	 * contentid and fuid share one declaration; both start null and are returned exactly as set.
	 */
	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getFuid() {
		return fuid;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getYourcomment() {
		return yourcomment;
	}

	public void setYourcomment(String yourcomment) {
		this.yourcomment = yourcomment;
	}

	public String getYourname() {
		return yourname;
	}

	public void setYourname(String yourname) {
		this.yourname = yourname;
	}

	public String getYourthumb() {
		return yourthumb;
	}

	public void setYourthumb(String yourthumb) {
		this.yourthumb = yourthumb;
	}

	/**
	 * The creation time is the raw string from the data, not a parsed date.
	 */
	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

}
