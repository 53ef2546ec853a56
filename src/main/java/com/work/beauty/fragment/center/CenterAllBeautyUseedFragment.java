/*
 * Fixes the beauty-card list state sent to the server to "2".
 */
package com.work.beauty.fragment.center;

/**
 * 美容卡之已使用
 * 
 */
public class CenterAllBeautyUseedFragment extends CenterAllBeautyBaseStateFragment {
	
	@Override
	protected String getSonState() {
		return "2";
	}
}
