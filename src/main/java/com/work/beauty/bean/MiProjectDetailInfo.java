/*
 * Holds ten free-text fields about one project, each stored and returned unchanged by its own
 * accessor and null until set. No formatting or validation happens here, so each value comes back
 * exactly as it was set. recovery_process is declared below its accessors, away from the other
 * fields, so scan the whole class before adding a field.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class MiProjectDetailInfo implements Serializable{
	/**
	 * Keep this id unchanged when adding fields, so that older serialized instances still load;
	 * Java serialization leaves the new fields null in that case.
	 */
	private static final long serialVersionUID = -8036086591734420316L;
	private String recovery_time;// 恢复时间
	private String notice;// 注意事项
	private String advantage;// 优点
	private String shortcomings;// 缺点
	private String risk;// 风险
	private String tlasts;//持续性
	private String treatment;//手术麻醉
	private String des;//项目说明
	private String crowd;//适用人群
	public String getRecovery_process()
	{
		return recovery_process;
	}

	public void setRecovery_process(String recovery_process)
	{
		this.recovery_process = recovery_process;
	}

	/**
	 * recovery_process is separate from recovery_time, and setting one never changes the other.
	 */
	private String recovery_process;//恢复过程

	public String getCrowd() {
		return crowd;
	}

	public void setCrowd(String crowd) {
		this.crowd = crowd;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public String getTlasts() {
		return tlasts;
	}

	public void setTlasts(String tlasts) {
		this.tlasts = tlasts;
	}

	public String getRecovery_time() {
		return recovery_time;
	}

	public void setRecovery_time(String recovery_time) {
		this.recovery_time = recovery_time;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getAdvantage() {
		return advantage;
	}

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public String getShortcomings() {
		return shortcomings;
	}

	public void setShortcomings(String shortcomings) {
		this.shortcomings = shortcomings;
	}

	public String getRisk() {
		return risk;
	}

	public void setRisk(String risk) {
		this.risk = risk;
	}


}
