/*
 * Holds page-level strings (title, banner, banner_title, type_thumb, context, vbuy), several begin
 * and end values, nobegin, and a tehui_list of NewHuiListInfo entries. Every field is either text
 * or a list, stored and returned as given with no parsing. The fields are declared beside their
 * accessors rather than in one block, so read the whole class before adding or renaming one.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抢购聚合页详情
 */
public class HuiShangouDetailInfo implements Serializable
{

	/**
	 * This fixed id keeps older serialized instances readable after compatible field changes.
	 * Writing an instance also serializes tehui_list, so every element in that list must itself be
	 * serializable, or writing fails with NotSerializableException.
	 */
	private static final long serialVersionUID = 5691385273657202443L;

	private String type_thumb;

	private String title;
	private String vbuy;
	private String context;
	private String banner;
	/**
	 * i_begin, i_end, fm_begin_1, fm_end_1 and fm_end_2 are all strings with no parsing or
	 * ordering check, so nothing here ensures that a begin value comes before its end.
	 */
	private String i_begin;
	private String fm_begin_1;
	
	public void setNobegin(String nobegin) {
		this.nobegin = nobegin;
	}
	private String nobegin;
	
	public String getNobegin() {
		return nobegin;
	}
	
	
	public void setFm_begin_1(String fm_begin_1) {
		this.fm_begin_1 = fm_begin_1;
	}
	
	public String getFm_begin_1() {
		return fm_begin_1;
	}

	public String getI_end()
	{
		return i_end;
	}

	public void setI_end(String i_end)
	{
		this.i_end = i_end;
	}

	private String i_end;

	public String getI_begin()
	{
		return i_begin;
	}

	public void setI_begin(String i_begin)
	{
		this.i_begin = i_begin;
	}

	public String getVbuy()
	{
		return vbuy;
	}

	public void setVbuy(String vbuy)
	{
		this.vbuy = vbuy;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getContext()
	{
		return context;
	}

	public void setContext(String context)
	{
		this.context = context;
	}

	public String getBanner()
	{
		return banner;
	}

	public void setBanner(String banner)
	{
		this.banner = banner;
	}

	/**
	 * tehui_list stays null until set, and the getter returns the stored list itself, so check for
	 * null before iterating.
	 */
	private List<NewHuiListInfo> tehui_list;

	public List<NewHuiListInfo> getTehui_list()
	{
		return tehui_list;
	}

	public void setTehui_list(List<NewHuiListInfo> tehui_list)
	{
		this.tehui_list = tehui_list;
	}

	public String getFm_end_2()
	{
		return fm_end_2;
	}

	public void setFm_end_2(String fm_end_2)
	{
		this.fm_end_2 = fm_end_2;
	}

	private String fm_end_2;

	public String getBanner_title()
	{
		return banner_title;
	}

	public void setBanner_title(String banner_title)
	{
		this.banner_title = banner_title;
	}

	private String banner_title;

	public String getType_thumb()
	{
		return type_thumb;
	}

	public void setType_thumb(String type_thumb)
	{
		this.type_thumb = type_thumb;
	}

	private String fm_end_1;

	public String getFm_end_1()
	{
		return fm_end_1;
	}

	public void setFm_end_1(String fm_end_1)
	{
		this.fm_end_1 = fm_end_1;
	}

}
