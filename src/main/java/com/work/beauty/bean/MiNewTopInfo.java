/*
 * Pairs a content string with a weibo_id string, each stored and returned unchanged. weibo_id is
 * declared after its accessors, and both fields start null.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class MiNewTopInfo implements Serializable{


	private static final long serialVersionUID = 7856398416463133075L;
	private String content;

	public String getContent()
	{
		return content;
	}
	public void setContent(String content)
	{
		this.content = content;
	}
	public String getWeibo_id()
	{
		return weibo_id;
	}
	public void setWeibo_id(String weibo_id)
	{
		this.weibo_id = weibo_id;
	}
	private String weibo_id;
}
