/*
 * Groups the diary entries of one day: day holds the label and listPic the MiDailyListPicInfo
 * entries, which stay null until set.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The diary entries of one day (built by DailyParser).
 */
public class MiDailyListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String day;
	private List<MiDailyListPicInfo> listPic;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public List<MiDailyListPicInfo> getListPic() {
		return listPic;
	}

	public void setListPic(List<MiDailyListPicInfo> listPic) {
		this.listPic = listPic;
	}
}
