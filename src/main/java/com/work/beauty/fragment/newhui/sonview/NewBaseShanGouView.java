/*
 * Loads a paged flash-sale list from the server and shows it in a pull-to-refresh list whose
 * header title is hidden. Subclasses supply a state string, and initSonCacheKey copies it into
 * son_state. That value then picks the cache key, the "state" request parameter, the adapter and
 * the extras of the detail screen, so it must run before any request or click uses son_state.
 * handlerBackTask turns one page into a list or a notice string. handlerUI either replaces the
 * rows or appends them.
 */
package com.work.beauty.fragment.newhui.sonview;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.work.beauty.HuiShangouDetailActvity;
import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.HuiShangouAdapter4;
import com.work.beauty.base.BaseListViewWithCacheView;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiShangouInfo;
import com.work.beauty.net.NetConnect;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class NewBaseShanGouView extends BaseListViewWithCacheView{

	/**
	 * Every row loaded so far; click positions in setListViewItemClick index into it.
	 */
	private ArrayList<HuiShangouInfo> list;
	private HuiShangouAdapter4 adapter;
	
	private String son_state;
	
	@Override
	protected View setDynamicAddView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected void onBeforePTR() {
		needLineForListView=false;
		//隐藏头部title
		getRootView().findViewById(R.id.util_common_title).setVisibility(View.GONE);
	}
	
	@Override
	protected void onAfterPTR() {
		super.onAfterPTR();
		// The leading "ff" in the colour string is full alpha, giving an opaque light grey.
		util_listview_linearhead.setBackgroundColor(Color.parseColor("#ffECECEC")); 

		//设置选中物体颜色
		myListView.setSelector(context.getResources().getDrawable(R.drawable.trash));
		
		// While scrolling, the top and bottom bars in parentView are shown on scroll up and hidden
		// on scroll down; shouldDelayDoScrollUp returning true is passed to BackTopModule.
		BackTopModule.initBackTop(context, getRootView(), myListView, new BackTopModule.OnBackTopOtherListener() {
			
			@Override
			public boolean shouldDelayDoScrollUp() {
				return true;
			}
			
			@Override
			public void onScrollUp() {
				UIHelper.setShanGouTopBootomShow(context, parentView);
			}
			
			@Override
			public void onScrollDown() {
				UIHelper.setShanGouTopBootomClose(context, parentView);
			}
		});
	}
	
	@Override
	protected String initSonCacheKey() {
		son_state=getSonState();
		// Each subclass gets its own cache, e.g. state "1" gives the key "NewBaseShanGouView1".
		return "NewBaseShanGouView"+son_state;
	}
	
	protected abstract String getSonState();
	
	@Override
	protected void initSonMethod() {
	
	}
	
	@Override
	protected void setListener() {
		
	}

	@Override
	protected Object handlerBackTask(int page) {
		Object dataObj = null;
		NetConnect conn = new NetConnect();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("page", page + "");
		paramsMap.put("state", son_state);
		
		// Result: a parsed list when "state" is "000", the "notice" text when another state
		// carries one, and null on any other reply or parse failure.
		String data = conn.new_get("flashSale/getflashSaleList", paramsMap);
		try {
			JSONObject json = new JSONObject(data);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String fs_rs = json.getString("fs_rs");
				dataObj = JSON.parseArray(fs_rs, HuiShangouInfo.class);

			}  else {
				if(json.has("notice")){
					String notice = json.getString("notice");
					dataObj = notice;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataObj;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerUI(Object dataObj) {
		if (isFirstStartPTR) {
			// A first or refreshed load drops the old rows and adapter before the new page
			// replaces them.
			if (list != null || adapter != null) {
				list.removeAll(list);
				adapter = null;
			}
			list = (ArrayList<HuiShangouInfo>) dataObj;
			
			int size = list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			// A page shorter than 10 rows is taken as the last one, e.g. 7 rows stops load-more.
			if (size < 10) {
				hasMoreData = false;
			}

			adapter = new HuiShangouAdapter4(context, list, son_state);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView, myPulltorefresh_listview);
		} else {
			ArrayList<HuiShangouInfo> morelist = (ArrayList<HuiShangouInfo>) dataObj;
			list.addAll(morelist);
			// On load-more, an empty page ends paging; the rows are still appended first.
			if (morelist.size() == 0 || morelist == null || "".equals(morelist)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, myPulltorefresh_listview);
		}
	}

	@Override
	protected void setListViewItemClick(int position) {
		// Rows whose flag is 5 show a one-button dialog instead of opening the detail screen.
		if(list.get(position).getFlag()==5){
			UIHelper.getCustomEffectDialogOneButton(context, "提示", "本特辑已结束,请关注其他特辑...", true, null);
		}else{
			// The detail screen gets the row's id, type and type_id plus this view's son_state.
			Intent intent=new Intent(context,HuiShangouDetailActvity.class);
			intent.putExtra("s_id", list.get(position).getId());
			intent.putExtra("son_state", son_state);
			intent.putExtra("type", list.get(position).getType());
			intent.putExtra("type_id", list.get(position).getType_id());
			context.startActivity(intent);
			context.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
		}
	}

	
	
}
