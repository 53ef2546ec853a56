/*
 * List variant that supplies state "2" to the shared flash-sale list.
 */
package com.work.beauty.fragment.newhui.sonview;

/**
 * 闪购就要开始
 */
public class ShanGouIsReadyView extends NewBaseShanGouView{

	
	@Override
	protected String getSonState() {
		return "2";
	}

	
}
