/*
 * Concrete list fragment whose setYourOwnType copies the tag and city ids from its arguments
 * Bundle into a map, which HuiBaseListCommonFragment reads when it builds its view.
 */
package com.work.beauty.fragment.hui;

import android.os.Bundle;

import com.work.beauty.constant.Constant;

import java.util.HashMap;

public class HuiCommonFragment extends HuiBaseListCommonFragment {
	
	
	/**
	 * Reused on every setYourOwnType call; each call overwrites both keys.
	 */
	HashMap<String,String> map=new HashMap<String,String>();
	
	public static HuiCommonFragment newInstance(Bundle bundle) {
		HuiCommonFragment mInstance = new HuiCommonFragment();
		mInstance.setArguments(bundle);
		return mInstance;
	}
	
	public static HuiCommonFragment newInstance() {
		HuiCommonFragment mInstance = new HuiCommonFragment();
		Bundle bundle = new Bundle();
		// An empty Bundle, so both map values become null.
		mInstance.setArguments(bundle);
		return mInstance;
	}
	
	

	@Override
	protected HashMap<String, String> setYourOwnType() {
		Bundle bundle = getArguments();
		map.put(Constant.key_Base_HuiSonMap_tagid, bundle.getString(Constant.key_Base_HuiSonMap_tagid));
		map.put(Constant.key_Base_HuiSonMap_cityid, bundle.getString(Constant.key_Base_HuiSonMap_cityid));

		return map;
	}

}
