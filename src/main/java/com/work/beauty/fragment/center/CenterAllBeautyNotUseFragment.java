/*
 * Fixes the beauty-card list state sent to the server to "1".
 */
package com.work.beauty.fragment.center;

/**
 * 美容卡之未使用
 * 
 */
public class CenterAllBeautyNotUseFragment extends CenterAllBeautyBaseStateFragment {
	
	@Override
	protected String getSonState() {
		return "1";
	}
}
