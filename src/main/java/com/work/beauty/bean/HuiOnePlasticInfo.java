/*
 * Carries one item's name, image URL, join count, end time and an int state, each stored and
 * returned unchanged by its accessor. The fields are declared between the methods, so the field
 * list is spread through the class.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class HuiOnePlasticInfo implements Serializable
{
	
	private static final long serialVersionUID = 2868593254209849295L;
	private String HuiOneName;
	private String HuiOneImageURL;
	/**
	 * The join count is kept as text, so it must be parsed before any arithmetic.
	 */
	private String HuiOneJoinnum;
	public String getHuiOneName()
	{
		return HuiOneName;
	}
	public String getHuiOneJoinnum()
	{
		return HuiOneJoinnum;
	}

	public void setHuiOneJoinnum(String huiOneJoinnum)
	{
		HuiOneJoinnum = huiOneJoinnum;
	}

	public void setHuiOneName(String huiOneName)
	{
		HuiOneName = huiOneName;
	}
	private String HuiOneOverTime;
	public String getHuiOneOverTime()
	{
		return HuiOneOverTime;
	}
	public void setHuiOneOverTime(String huiOneOverTime)
	{
		HuiOneOverTime = huiOneOverTime;
	}
	public String getHuiOneImageURL()
	{
		return HuiOneImageURL;
	}
	public void setHuiOneImageURL(String huiOneImageURL)
	{
		HuiOneImageURL = huiOneImageURL;
	}
	/**
	 * Defaults to 0 until setHuiOneState is called. Nothing here restricts which numbers are
	 * valid, so callers decide what each value means.
	 */
	private int HuiOneState;// 标识状态

	public int getHuiOneState()
	{
		return HuiOneState;
	}

	public void setHuiOneState(int huiOneState)
	{
		HuiOneState = huiOneState;
	}
	

}
