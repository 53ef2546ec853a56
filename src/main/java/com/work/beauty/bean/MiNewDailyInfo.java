/*
 * Adds four properties, the diary_items list and three Strings, to every field inherited from
 * MiTopicNewInDailyInfo. An instance can therefore be passed to code that expects the parent type.
 */
package com.work.beauty.bean;

import java.util.List;

/**
 * One diary row of GET diary/diaryList (data), or of a mixed list where istopic is not "1".
 */
public class MiNewDailyInfo extends MiTopicNewInDailyInfo {

	/**
	 * This subclass has its own UID; the inherited fields are written under the parent's UID.
	 */
	private static final long serialVersionUID = 1L;

	private List<MiDailyListPicItemsInfo> diary_items;
	private String doctor;
	private String hospital;
	private String savepath_big;

	public List<MiDailyListPicItemsInfo> getDiary_items() {
		return diary_items;
	}

	public void setDiary_items(List<MiDailyListPicItemsInfo> diary_items) {
		this.diary_items = diary_items;
	}

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getSavepath_big() {
		return savepath_big;
	}

	public void setSavepath_big(String savepath_big) {
		this.savepath_big = savepath_big;
	}
}
