package com.work.beauty.bean;

/**
 * One day of the diary date picker.
 */
public class NDailyInfoDateInfo {

	/**
	 * Unlike most beans here, this class is not Serializable; day and time stay text.
	 */
	private String day;
	private String time;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
