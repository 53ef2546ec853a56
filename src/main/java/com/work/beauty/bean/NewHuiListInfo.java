/*
 * Holds one deal row as fifteen String fields on top of BaseInfoBean, with plain accessors and no
 * logic. Every value is text, so counts such as case_num, now_number and order_num, and the price
 * fields, must be parsed before they are compared or sorted. Each field is null until it is set.
 */
package com.work.beauty.bean;

/**
 * One deal row (tehui/getProductList, tehui/getNewTehuiList, the t_rs of tehui/getTehuiByJigouId,
 * tehui and extras of topic/view).
 */
public class NewHuiListInfo extends BaseInfoBean {

	/**
	 * Takes effect only if BaseInfoBean makes this class serializable. Keeping it at 1L lets older
	 * serialized rows still load after fields change.
	 */
	private static final long serialVersionUID = 1L;

	private String case_num;
	private String delivery;
	private String deposit;
	/**
	 * id is a String, so comparing two rows by id needs equals rather than ==.
	 */
	private String id;
	private String image;
	private String market_price;
	/**
	 * mechanism is a single String here, while NewHuiDetailInfo holds a list under the same name.
	 * The two classes therefore cannot be copied field for field.
	 */
	private String mechanism;
	private String newversion;
	private String now_number;
	private String order_num;
	private String p_store;
	private String reser_price;
	private String summary;
	private String team_price;
	private String title;

	public String getCase_num() {
		return case_num;
	}

	public void setCase_num(String case_num) {
		this.case_num = case_num;
	}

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

	public String getMechanism() {
		return mechanism;
	}

	public void setMechanism(String mechanism) {
		this.mechanism = mechanism;
	}

	public String getNewversion() {
		return newversion;
	}

	public void setNewversion(String newversion) {
		this.newversion = newversion;
	}

	public String getNow_number() {
		return now_number;
	}

	public void setNow_number(String now_number) {
		this.now_number = now_number;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getP_store() {
		return p_store;
	}

	public void setP_store(String p_store) {
		this.p_store = p_store;
	}

	public String getReser_price() {
		return reser_price;
	}

	public void setReser_price(String reser_price) {
		this.reser_price = reser_price;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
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
