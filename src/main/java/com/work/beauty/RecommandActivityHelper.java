/*
 * Loads pages of MiMainSecInfo for RecommandActivity on the AsyncTask thread pool, using the
 * activity's listData, list view and page counter as shared state. initialData and nextData differ
 * only in the tag, 0 or 1, that they pass to RefreshAsync. The static methods parse a JSON array
 * of groups and flatten them.
 */
package com.work.beauty;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainSecInfo;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐列表的数据加载
 */
public class RecommandActivityHelper{
	private RecommandActivity activity;
	public RecommandActivityHelper(RecommandActivity activity){
		this.activity = activity;
	}
	
	public void initialData(){
		new FirstTask(activity,activity.listData,(RefreshListView)activity.findViewById(R.id.lv),0).
		executeOnExecutor(FirstTask.THREAD_POOL_EXECUTOR);
	}

	public void nextData(){
		new FirstTask(activity,activity.listData,(RefreshListView)activity.findViewById(R.id.lv),1).
		executeOnExecutor(FirstTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Each element of the outer array must itself be an array, which is parsed with fastjson into
	 * one group.
	 */
	public static List<List<MiMainSecInfo>> getList(JSONArray json) throws JSONException{
	   List<List<MiMainSecInfo>> list = new ArrayList<List<MiMainSecInfo>>();
		for(int i=0;i<json.length();i++){
			list.add(JSON.parseArray(json.getJSONArray(i).toString(), MiMainSecInfo.class));
		}
		return list;
	}
	
	/**
	 * Flattens groups in order and keeps a time only on each group's first entry. For example,
	 * [[a,b],[c]] gives [a,b,c]; b's newtime is cleared, while a and c go through setFirstNewTime.
	 */
	public static List<MiMainSecInfo> toMyList(List<List<MiMainSecInfo>> list){
		List<MiMainSecInfo> listMy = new ArrayList<MiMainSecInfo>();
		for(List<MiMainSecInfo> child : list){
			for(int i = 0;i<child.size();i++){
				if(i == 0){
					setFirstNewTime(child.get(0));
				} else {
					child.get(i).setNewtime(null);
				}
			}
			listMy.addAll(child);
		}
		return listMy;
	}
	
	public static void setFirstNewTime(MiMainSecInfo info){
		// Copies newtime from the first split entry only when type_pic is "2" or "3" and split is
		// non-empty; otherwise the existing value stays.
		if(("2".equals(info.getType_pic()) || "3".equals(info.getType_pic())) && info.getSplit() != null && info.getSplit().size() != 0){
			info.setNewtime(info.getSplit().get(0).getNewtime());
		}
	}
	
	private class FirstTask extends RefreshAsync<MiMainSecInfo>{
        public FirstTask(Context contex, List<MiMainSecInfo> list, RefreshListView lv, int tag) {
			super(contex, list, lv, tag);
		}
        
		protected List<MiMainSecInfo> getData(int tag,String... params){
			// The dip sizes are converted to pixels for the current screen density before the
			// request.
			return MyNetHelper.handleMiMainSecViewList(activity, activity.page, DipPxUtils.dip2px(activity, 35), DipPxUtils.dip2px(activity, 64));
		}
    
		protected void doPageAfterGetData(List<MiMainSecInfo> listData, int tag) {
			// Advancing page after each loaded page makes the next getData call request the
			// following page.
			activity.page++;
		}
			
		protected void doFirstAfterGetData(final List<MiMainSecInfo> listData) {
			MyUIHelper.showViewByAnimation(activity, R.id.lv);
			MyUIHelper.hideViewByAnimation(activity, R.id.pb);
		}
	}
}
