/*
 * Holds one comment on a diary entry: its author, body, image, level, like state and a nested list
 * of replies. It implements DailyZanModule.DailyZan through getMyId, which answers cid, while
 * MiDailyListPicInfo answers nid. Either kind can therefore be passed wherever a DailyZan is
 * expected. The four-argument constructor fills only author name, uid, content and imgurl. cid,
 * created_at, reply and the like fields stay null until set, so code that shows such a copy must
 * allow for those nulls.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;
import com.work.beauty.activity.module.DailyZanModule;

/**
 * One comment on a diary entry, with its replies.
 */
public class MiDailyDetailCommentInfo implements Serializable, DailyZanModule.DailyZan {

	private static final long serialVersionUID = 1L;

	/**
	 * Also what getMyId returns, so changing it changes the id the like is sent for.
	 */
	private String cid;
	private String content;
	private String created_at;
	private String fromuid;
	private String fromusername;
	private String imgurl;
	private String isreply;
	private String level;
	/**
	 * Replies nest one level only: each is a MiDailyDetailReplyInfo, which has no reply list of
	 * its own.
	 */
	private List<MiDailyDetailReplyInfo> reply;
	private String thumb;
	/**
	 * isZan and zanNum are separate strings; nothing here keeps the count in step with the flag.
	 */
	private String isZan;
	private String zanNum;

	public MiDailyDetailCommentInfo() {
	}

	// Local copy of a comment just sent, shown before the list reloads.
	public MiDailyDetailCommentInfo(String fromusername, String fromuid, String content, String imgurl) {
		this.fromusername = fromusername;
		this.fromuid = fromuid;
		this.content = content;
		this.imgurl = imgurl;
	}
	// The id the like is sent for.
	@Override
	public String getMyId() {
		return cid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public String getFromusername() {
		return fromusername;
	}

	public void setFromusername(String fromusername) {
		this.fromusername = fromusername;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getIsreply() {
		return isreply;
	}

	public void setIsreply(String isreply) {
		this.isreply = isreply;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public List<MiDailyDetailReplyInfo> getReply() {
		return reply;
	}

	public void setReply(List<MiDailyDetailReplyInfo> reply) {
		this.reply = reply;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getIsZan() {
		return isZan;
	}

	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
}
