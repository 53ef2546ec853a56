package com.work.beauty.bean;

/**
 * One deal shown under a doctor or a clinic (tehui).
 */
public class MiDocNewTehuiInfo {

	/**
	 * team_price stays text; parse it before comparing prices, and expect null until set.
	 */
	private String team_price;
	private String title;

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
