/*
 * Holds the current filter selection, with the city seeded from the stored GPS address. It also
 * copies that selection into a request parameter map.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;

import com.work.beauty.activity.module.StaticAddrInfo;
import com.work.beauty.bean.SelectionInfo;

import java.util.Map;

public class SelectionHelper {
	private SelectionInfo selection;
	public SelectionHelper(Activity activity) {
		this.selection = new SelectionInfo();
		selection.setCity(StaticAddrInfo.getInstance().gps);
	}
	public SelectionInfo getSelection() {
		return selection;
	}

	public void setSelection(SelectionInfo selection) {
		this.selection = selection;
	}

	/**
	 * Province, city and district are always put, with null sent as "". The type comes from itemS
	 * unless it is null or blank, then from itemF, and an empty result becomes the default 全部. The
	 * grade key is written only when grade is set, so a reused map keeps any earlier value.
	 */
	public void insertMap(Map<String, String> map) {
		String result = selection.getProvince();
		if(result==null){
			map.put("province", "");
		}else{
			map.put("province", result);
		}
		result = selection.getCity();
		if(result==null){
			map.put("city", "");
		}else{
			map.put("city", result);
		}
		result = selection.getDistrict();
		if(result==null){
			map.put("district", "");
		}else{
			map.put("district", result);
		}
		result = selection.getItemS();
		if(result==null || "".equals(result.trim())){
			result = selection.getItemF();
			if(result==null){
				map.put("newtype", "");
			}else{
				map.put("newtype", result);
			}
		}else{
			map.put("newtype", result);
		}
		// The key cannot be missing here, because every branch above puts newtype.
		if(map.get("newtype").equals("")){
			map.put("newtype","全部");
		}
		if(selection.isGrade()){
			map.put("grade", "1");
		}
		
	}
	
	
	
}
