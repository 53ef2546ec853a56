/*
 * Wraps one image savepath string behind plain accessors. It is serializable with a fixed version
 * id and null until set.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class MiTopicImages implements Serializable{
	private static final long serialVersionUID = 4040140186740476734L;
	private String savepath;// 图片
	
	public String getSavepath()
	{
		return savepath;
	}

	public void setSavepath(String savepath)
	{
		this.savepath = savepath;
	}

}
