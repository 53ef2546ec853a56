/*
 * Holds one of the current user's own latest comments as strings: the topic owner, the comment,
 * the avatar, the content id, the topic text and picture, the user's name and the time. Avatar and
 * picture are noted as needing to be joined, so callers build the full address from the stored
 * part.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * @function 我评论的：最新评论
 * 
 */
public class CenterMessageWoCommentInfo implements Serializable {

    /**
     * Fixed serialVersionUID for this Serializable holder.
     */
    private static final long serialVersionUID = -5387688048903845417L;
    /**
     * 话题主人
     */
    private String yourname;
    /**
     * 我的评论的内容
     */
    private String mycomment;
    /**
     * 我的头像 #需要拼结
     */
    private String mythumb;
    /**
     * 这里的id用于 获取 美丽日志列表，点击跳转过去
     */
    private String contentid;
    /**
     * 话题内容
     */
    private String content;
    /**
     * 话题的图片 #需要拼结
     */
    private String pic;
    /**
     * 我的名字
     */
    private String myname;
    /**
     * 最新评论时间
     */
    private String created_at;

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

    /**
     * Returns the stored avatar fragment unchanged; joining it into a usable address is up to the
     * caller.
     */
    public String getMythumb() {
        return mythumb;
    }

    public void setMythumb(String mythumb) {
        this.mythumb = mythumb;
    }

    /**
     * contentid is a string key, returned exactly as it was set.
     */
    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The picture fragment is returned as stored, just like the avatar.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMyname() {
        return myname;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
