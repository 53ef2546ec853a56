/*
 * Holds one deal's detail as plain fields. Prices, counts and the end time are Strings, and items,
 * mechanism, physician and service_tag are lists. No method computes anything, so any price
 * arithmetic or date handling must parse these Strings and cope with null. Each list setter keeps
 * the caller's list and each getter hands the same list back, so both sides share one mutable
 * list.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A deal from GET tehui/getNewTehuiDetailById (data).
 */
public class NewHuiDetailInfo implements Serializable {

	/**
	 * The pinned version lets serialized deals still load after fields change. Changing it breaks
	 * reading older copies.
	 */
	private static final long serialVersionUID = 1L;

	private String delivery;
	private String deposit;
	private String detail;
	private String end_time;
	private String image;
	/**
	 * Serializing this object walks into this list. HuiTagBean, like HuiDetailHospitalInfo and
	 * HuiDetailDoctorInfo below, must be serializable, or writing fails with
	 * NotSerializableException.
	 */
	private List<HuiTagBean> items;
	/**
	 * market_price, reser_price and team_price are three separate Strings, and nothing here
	 * relates them. Any difference or discount must be computed by the reader after parsing.
	 */
	private String market_price;
	private List<HuiDetailHospitalInfo> mechanism;
	private String notice;
	private String now_number;
	private List<HuiDetailDoctorInfo> physician;
	private String reser_price;
	private List<String> service_tag;
	private String summary;
	private String team_price;
	private String title;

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

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public List<HuiTagBean> getItems() {
		return items;
	}

	public void setItems(List<HuiTagBean> items) {
		this.items = items;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public List<HuiDetailHospitalInfo> getMechanism() {
		return mechanism;
	}

	public void setMechanism(List<HuiDetailHospitalInfo> mechanism) {
		this.mechanism = mechanism;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getNow_number() {
		return now_number;
	}

	public void setNow_number(String now_number) {
		this.now_number = now_number;
	}

	public List<HuiDetailDoctorInfo> getPhysician() {
		return physician;
	}

	public void setPhysician(List<HuiDetailDoctorInfo> physician) {
		this.physician = physician;
	}

	public String getReser_price() {
		return reser_price;
	}

	public void setReser_price(String reser_price) {
		this.reser_price = reser_price;
	}

	public List<String> getService_tag() {
		return service_tag;
	}

	public void setService_tag(List<String> service_tag) {
		this.service_tag = service_tag;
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
