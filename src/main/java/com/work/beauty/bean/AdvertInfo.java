package com.work.beauty.bean;

/**
 * The start advert of GET index/getNewHomeBody (data.start_ad). Its keys are guessed: it is read
 * like a banner (picture, id, title, spcid, tehuiid, flashid, subtype, event_id).
 */
public class AdvertInfo extends MainBannerInfo {

	/**
	 * Its own fixed id; every field comes from MainBannerInfo.
	 */
	private static final long serialVersionUID = 1L;
}
