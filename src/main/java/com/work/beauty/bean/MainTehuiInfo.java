/*
 * Holds one entry of the index/getIndexTehui list: id, image, title and two prices, all as
 * Strings.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One deal of GET index/getIndexTehui (data).
 */
public class MainTehuiInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String image;
	/**
	 * Both prices stay as the strings given, so comparing them, say market_price "100" against
	 * team_price "80", needs parsing by the caller first.
	 */
	private String market_price;
	private String team_price;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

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
