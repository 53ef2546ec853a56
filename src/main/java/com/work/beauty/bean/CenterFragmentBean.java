/*
 * Carries the user-centre counters and the points value. ProjectUtil.sendUserBocast parses the
 * setting-info response into this type and broadcasts the result. Every accessor is a plain read
 * or write of its field.
 */
package com.work.beauty.bean;

import com.work.beauty.base.lib.net.async.task.BaseJavaBean;

/**
 * @Description:个人中心Fragment的对象
 */
public class CenterFragmentBean extends BaseJavaBean {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8021304467352373837L;

    /**
     * 订单的数量
     */
    private int orderCount;
    /**
     * 待评论的数量
     */
    private int zixunNotReviewCount;
    /**
     * 消息通知
     */
    private int messageNotReadCount;
    /**
     * 评论通知
     */
    private int commnetTotal;
    /**
     * 点赞通知
     */
    private int zanNotReadTotal;
    /**
     * 新消息
     */
    private int zixunNotReadCount;
    /**
     * 积分情况
     */
    private String jifen;

	/**
	 * The counters are ints that stay 0 when never set, so a missing count reads as zero rather
	 * than as absent.
	 */
	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public int getZixunNotReviewCount() {
		return zixunNotReviewCount;
	}

	public void setZixunNotReviewCount(int zixunNotReviewCount) {
		this.zixunNotReviewCount = zixunNotReviewCount;
	}

	public int getMessageNotReadCount() {
		return messageNotReadCount;
	}

	public void setMessageNotReadCount(int messageNotReadCount) {
		this.messageNotReadCount = messageNotReadCount;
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

	/**
	 * Points are kept as a string and stay null when unset, unlike the counters, which default to
	 * 0.
	 */
	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}
}
