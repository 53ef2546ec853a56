/*
 * Holds one tag as four strings: an event id, an item id, an item level and a display name, each
 * behind a plain accessor.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class HuiTagBean implements Serializable {
    private static final long serialVersionUID = -5798234138797729194L;
    private String event_id;// 事件id
    private String itemid;// 主题/标签id
    /**
     * Compare itemlevel as a string, for example "0".equals(itemlevel), because it is never
     * converted to a number here.
     */
    private String itemlevel;// 内容类型：0：活动；1：服务
    private String name;

	public String getEvent_id()
	{
		return event_id;
	}


	public void setEvent_id(String event_id)
	{
		this.event_id = event_id;
	}


	public String getItemid()
	{
		return itemid;
	}


	public void setItemid(String itemid)
	{
		this.itemid = itemid;
	}


	public String getItemlevel()
	{
		return itemlevel;
	}


	public void setItemlevel(String itemlevel)
	{
		this.itemlevel = itemlevel;
	}


	public String getName()
	{
		return name;
	}


	public void setName(String name)
	{
		this.name = name;
	}


}
