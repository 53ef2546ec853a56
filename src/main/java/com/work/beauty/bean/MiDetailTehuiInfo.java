/*
 * Holds one entry shown under a topic: title, image, price and market_price, all Strings. Unlike
 * most beans here, it is not Serializable.
 */
package com.work.beauty.bean;

/**
 * One deal shown under a topic.
 */
public class MiDetailTehuiInfo {

	private String image;
	private String market_price;
	private String price;
	private String title;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
