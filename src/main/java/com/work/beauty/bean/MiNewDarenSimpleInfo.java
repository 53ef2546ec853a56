package com.work.beauty.bean;

/**
 * The same thing as MiMainDarenInfo: one top user of GET user/DarenRanking.
 */
public class MiNewDarenSimpleInfo extends MiMainDarenInfo {

	/**
	 * Adds no fields; a MiMainDarenInfo instance still cannot be cast to this type.
	 */
	private static final long serialVersionUID = 1L;
}
