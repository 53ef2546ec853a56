/*
 * Holds one comment on a topic: commenter, text, optional picture with its width and height,
 * floor, level, time and a nested list of replies. The four-argument constructor sets only
 * comment, picture, width and height. id, uid, uname, floor and replay stay null, so code that
 * shows such a copy must allow for those nulls.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One comment on a topic, with its replies.
 */
public class MiDetailListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cTime;
	private String comment;
	private String floor;
	/**
	 * Width and height are strings. To fit a "400" by "300" picture into a 200-wide view, parse
	 * both and compute 200 * 300 / 400 = 150 for the height.
	 */
	private String height;
	private String id;
	/**
	 * A raw string with no link to whether replay holds anything.
	 */
	private String is_reply;
	private String level;
	private String picture;
	/**
	 * Named replay, so the accessors are getReplay and setReplay. Each element is a
	 * MiDetailReplyListInfo, which holds no further list.
	 */
	private List<MiDetailReplyListInfo> replay;
	private String thumb;
	private String uid;
	private String uname;
	private String width;

	public MiDetailListInfo() {
	}

	// Local copy of a comment just sent, shown before the list reloads.
	public MiDetailListInfo(String comment, String picture, String width, String height) {
		this.comment = comment;
		this.picture = picture;
		this.width = width;
		this.height = height;
	}

	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIs_reply() {
		return is_reply;
	}

	public void setIs_reply(String is_reply) {
		this.is_reply = is_reply;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public List<MiDetailReplyListInfo> getReplay() {
		return replay;
	}

	public void setReplay(List<MiDetailReplyListInfo> replay) {
		this.replay = replay;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
