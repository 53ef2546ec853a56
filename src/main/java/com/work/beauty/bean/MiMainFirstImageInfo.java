/*
 * Holds one savepath string behind plain accessors. It is null until set and serializable with a
 * fixed version id.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class MiMainFirstImageInfo implements Serializable{

	private static final long serialVersionUID = 5256483955210469566L;
	private String savepath;

	public String getSavepath()
	{
		return savepath;
	}

	public void setSavepath(String savepath)
	{
		this.savepath = savepath;
	}
	
}
