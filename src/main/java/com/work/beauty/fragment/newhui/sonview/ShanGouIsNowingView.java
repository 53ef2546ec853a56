/*
 * List variant that supplies state "1" to the shared flash-sale list.
 */
package com.work.beauty.fragment.newhui.sonview;

/**
 * 闪购正在进行中
 */
public class ShanGouIsNowingView extends NewBaseShanGouView{

	@Override
	protected String getSonState() {
		return "1";
	}

	
	
}
