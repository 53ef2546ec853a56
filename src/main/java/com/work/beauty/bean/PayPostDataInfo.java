/*
 * Holds the fields of one payment submission, all as Strings: state flags, title, team id,
 * quantity, origin, payment id, serial number and a notice. Setters store values as given, so
 * numeric fields such as quantity keep whatever text they receive and must be parsed by whoever
 * reads them.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class PayPostDataInfo implements Serializable {

	/**
	 * The explicit version id keeps already serialized instances readable across builds, and
	 * changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -8983148558021317925L;
	
	private String state;
	private String ustate;
	private String title;
	private String team_id;
	private String quantity;
	private String origin;
	private String pay_id;
	private String sn;
	private String notice;
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getUstate() {
		return ustate;
	}
	public void setUstate(String ustate) {
		this.ustate = ustate;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
}
