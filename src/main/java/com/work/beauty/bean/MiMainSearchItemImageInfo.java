/*
 * Holds a single savepath string with the same shape as MiMainFirstImageInfo, but as a separate
 * serializable type with its own version id.
 */
package com.work.beauty.bean;

import java.io.Serializable;

public class MiMainSearchItemImageInfo implements Serializable{


	private static final long serialVersionUID = 1565018462728252239L;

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
