/*
 * Holds a deal's delivery, deposit, newversion and three prices as strings. Setters store them and
 * getters return them unchanged.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * A deal's base data from tehui/getTehuiDetailById (data).
 */
public class HuiDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String delivery;
	/**
	 * deposit and the three price fields are text, so comparing or adding them needs parsing by
	 * the caller. Null and non-numeric values must be handled there too.
	 */
	private String deposit;
	private String market_price;
	/**
	 * newversion is kept as received, and nothing here interprets it.
	 */
	private String newversion;
	private String reser_price;
	private String team_price;

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getNewversion() {
		return newversion;
	}

	public void setNewversion(String newversion) {
		this.newversion = newversion;
	}

	public String getReser_price() {
		return reser_price;
	}

	public void setReser_price(String reser_price) {
		this.reser_price = reser_price;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}
}
