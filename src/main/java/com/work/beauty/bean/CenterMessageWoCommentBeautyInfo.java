/*
 * Holds one comment the current user made on a beauty log. It carries the log content, the ids of
 * the target user and the log, the topic owner's name, the user's own comment, avatar and name,
 * the creation time, the picture, and the linked log object. All fields except detail are strings.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * @function 我评论的：美丽日志
 * 
 */
public class CenterMessageWoCommentBeautyInfo implements Serializable {

    /**
     * Fixed serialVersionUID; serializing an instance also requires detail to be null or of a
     * Serializable type.
     */
    private static final long serialVersionUID = -6081465246332936730L;
    /*
     * 美丽日志的评论内容
     */
    private String content;
    /**
     * touid and nid have no field comments; they are string ids stored and returned exactly as
     * set.
     */
    private String touid;
    private String nid;
    /*
     * 话题主人名字
     */
    private String yourname;
    /*
     * 我的评论内容
     */
    private String mycomment;

    /**
     * 美丽日志的图片地址
     */
    private String pic;
    /**
     * 我的头像地址
     */
    private String mythumb;
    /**
     * 评论创建时间
     */
    private String created_at;
    /**
     * 我的昵称
     */
    private String myname;

    /**
     * Accessors are plain field reads and writes, with no copying or validation.
     */
    public String getMyname() {
        return myname;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    /**
     * 美丽日志模块
     */
    private MiDailyListPicInfo detail;

    /**
     * detail stays null until set, so code that opens the linked log should check it first.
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

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getYourname() {
        return yourname;
    }

    public void setYourname(String yourname) {
        this.yourname = yourname;
    }

    public String getMycomment() {
        return mycomment;
    }

    public void setMycomment(String mycomment) {
        this.mycomment = mycomment;
    }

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
     * The avatar address is returned as stored; any completion into a full address happens
     * elsewhere.
     */
    public String getMythumb() {
        return mythumb;
    }

    public void setMythumb(String mythumb) {
        this.mythumb = mythumb;
    }

}
