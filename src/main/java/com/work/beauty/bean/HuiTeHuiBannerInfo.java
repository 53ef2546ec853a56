/*
 * Describes one banner slot: a picture URL, a link, a title, product and activity ids, three
 * string flags and the int ziduan, which together select how the slot behaves. The accessors store
 * and return values unchanged. The meaning of each code is documented only in the field comments
 * and is not checked here.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class HuiTeHuiBannerInfo implements Serializable {
	/*
	 * 本类用于表示 特惠 的活动位  
	 */
	
	private static final long serialVersionUID = 1L;
	private String banner_pic;// 轮播图URL 
	private String prodid;
	private String id;// 活动id
	private String shangou; // 1一元抢购，2非一元抢购,
	private String meirenji; // 1美人机，2非美人机
	private String teizi; // 1海报，2单图，3视频
	private String burl;// 广告链接
	private String btitle;
	/**
	 * ziduan is the only int field, so it defaults to 0 when never set, and that reads the same as
	 * the listed 0 case. A value outside the listed codes is stored without complaint.
	 */
	private int ziduan;// 0特惠聚合页，3拼团发起人，4邀请好友，8抢购聚合页继续抢购，9付款聚合页邀请好友



	
	
    // 6美人机活动,  69商品分享,  68兑换申请聚合页,  70拼团发起人聚合页
	// 92摇一摇聚合页(格式:92$拼团ID$0)
	
	public void setBtitle(String btitle) {
		this.btitle = btitle;
	}
	
	public String getBtitle() {
		return btitle;
	}

	public int getZiduan() {
		return ziduan;
	}

	public void setZiduan(int ziduan) {
		this.ziduan = ziduan;
	}

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getShangou() {
		return shangou;
	}

	public void setShangou(String shangou) {
		this.shangou = shangou;
	}

	public String getMeirenji() {
		return meirenji;
	}

	public void setMeirenji(String meirenji) {
		this.meirenji = meirenji;
	}

	public String getTeizi() {
		return teizi;
	}

	public void setTeizi(String teizi) {
		this.teizi = teizi;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

	public String getBanner_pic()
	{
		return banner_pic;
	}

	public void setBanner_pic(String banner_pic)
	{
		this.banner_pic = banner_pic;
	}


}
