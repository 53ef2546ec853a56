/*
 * Groups one tehui_id with two lists: physician, of HuiDetailDoctorInfo, and mechanism, of
 * HuiDetailHospitalInfo. The setters keep the given list reference and the getters return that
 * same list, so a change made through either side is seen by both. Both lists stay null until set.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

public class HuiDetailTeHuiInfo implements Serializable
{

	private static final long serialVersionUID = 1131382441435583877L;
	
	private String tehui_id;
	
	private List<HuiDetailDoctorInfo> physician;
	private List<HuiDetailHospitalInfo> mechanism;

	
	public String getTehui_id()
	{
		return tehui_id;
	}

	public void setTehui_id(String tehui_id)
	{
		this.tehui_id = tehui_id;
	}

	public List<HuiDetailDoctorInfo> getPhysician()
	{
		return physician;
	}

	public void setPhysician(List<HuiDetailDoctorInfo> physician)
	{
		this.physician = physician;
	}

	public List<HuiDetailHospitalInfo> getMechanism()
	{
		return mechanism;
	}

	public void setMechanism(List<HuiDetailHospitalInfo> mechanism)
	{
		this.mechanism = mechanism;
	}
	
}
