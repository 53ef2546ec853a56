/*
 * Loads and reshapes data for MiMainSecView. initialData and nextData each start a RefreshAsync
 * task on the thread pool. The task fetches page maker.page and advances it afterwards, reading
 * and writing the view's public fields directly. The static helpers turn a JSON array of groups
 * into one flat list in which only the first item of each group can keep a newtime.
 */
package com.work.beauty.fragment.mi.mimain;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.work.beauty.R;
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

public class MiMainSecViewHelper {
	private MiMainSecView maker;
	
	public MiMainSecViewHelper(MiMainSecView maker) {
		this.maker = maker;
	}

	/**
	 * The first load uses mode 0; nextData differs only in passing mode 1.
	 */
	public void initialData() {
		new FirstTask(maker.activity, maker.listData, (RefreshListView) maker.contentView.findViewById(R.id.lv), 0)
			.executeOnExecutor(FirstTask.THREAD_POOL_EXECUTOR);
	}
	
	public void nextData() {
		new FirstTask(maker.activity, maker.listData, (RefreshListView) maker.contentView.findViewById(R.id.lv), 1)
			.executeOnExecutor(FirstTask.THREAD_POOL_EXECUTOR);
	}

	private class FirstTask extends RefreshAsync<MiMainSecInfo> {
		public FirstTask(Context context, List<MiMainSecInfo> list,
				RefreshListView lv, int mode) {
			super(context, list, lv, mode);
		}

		@Override
		protected List<MiMainSecInfo> getData(int mode, String... params) {
			// The thumbnail size is truncated to int, and 64 dp is converted to pixels for the
			// request.
			return MyNetHelper.handleMiMainSecViewList(maker.activity, maker.page, (int) maker.thumb_size, DipPxUtils.dip2px(maker.activity, 64));
		}

		@Override
		protected void doPageAfterGetData(List<MiMainSecInfo> result, int mode) {
			// Advancing after each fetch makes the next nextData call request the following page.
			maker.page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiMainSecInfo> result) {
			// Reveal the list and hide the pb progress view.
			MyUIHelper.showViewByAnimation(maker.contentView, R.id.lv);
			MyUIHelper.hideViewByAnimation(maker.contentView, R.id.pb);
		}
	}
	
	public static List<List<MiMainSecInfo>> getList(JSONArray jsonArray) throws JSONException {
		List<List<MiMainSecInfo>> list = new ArrayList<List<MiMainSecInfo>>();
		for(int i = 0; i < jsonArray.length(); i++) {
			// Each element of the outer array must itself be an array; it is parsed into one
			// group.
			list.add(JSON.parseArray(jsonArray.getJSONArray(i).toString(), MiMainSecInfo.class));
		}
		return list;
	}
	
	public static List<MiMainSecInfo> toMyList(List<List<MiMainSecInfo>> list) {
		List<MiMainSecInfo> listMy = new ArrayList<MiMainSecInfo>();
		for(List<MiMainSecInfo> info : list) {
			// Example: groups [[a,b],[c]] become [a,b,c] with b's newtime cleared, so only a and c
			// carry a group time.
			for(int i = 0; i < info.size(); i++) {
				if(i == 0) {
					setFirstNewTime(info.get(0));
				} else {
					info.get(i).setNewtime(null);
				}
			}
			listMy.addAll(info);
		}
		return listMy;
	}
	
	public static void setFirstNewTime(MiMainSecInfo info) {
		// Only a type_pic of "2" or "3" with a non-empty split copies the first split item's
		// newtime; otherwise the item keeps its own.
		if("2".equals(info.getType_pic()) || "3".equals(info.getType_pic())) {
			if(info.getSplit() != null && info.getSplit().size() != 0) {
				info.setNewtime(((MiMainSecInfo) info.getSplit().get(0)).getNewtime());
			}
		}
	}
}
