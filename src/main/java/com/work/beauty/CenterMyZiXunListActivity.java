/*
 * Lists the user's consultation questions with pull-to-refresh paging. BaseListViewActivity
 * supplies the shared state used here: paramsMap, apiInter, isFirstStartPTR, hasMoreData and the
 * list views. It calls handlerAsyncParams for a page and passes the parsed result to handlerUI.
 * That method builds the adapter on the first load and appends on later ones.
 */
package com.work.beauty;

import android.graphics.Color;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMyZiXunListAdapter;
import com.work.beauty.base.BaseListViewActivity;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterZiXunInfo;

import java.util.ArrayList;

public class CenterMyZiXunListActivity extends BaseListViewActivity {

	public ArrayList<CenterZiXunInfo> list;
	public CenterMyZiXunListAdapter adapter;

	@Override
	protected void init_son_FindView() {
		/*线*/
		needLineForListView = false;
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("咨询专家");
		// Gives the list container a light grey background.
		findViewById(R.id.util_base_listview_backgroud_ll).setBackgroundColor(Color.parseColor("#ffECECEC"));
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected Object handlerAsyncParams(int page) {
		// paramsMap is inherited and reused; put overwrites the same two keys on every call.
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("page", page + "");
		String responserString = apiInter.APIArrayList(paramsMap, "userV2/myQuestion/", ServiceAPIInter.HTTP_TYPE.POST);
		Object object = null;
		object = apiInter.ParserArrayList(responserString, CenterZiXunInfo.class);
		return object;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handlerUI(Object object) {
		// The first load replaces the list; fewer than 10 items, for example 7, turns further
		// paging off.
		if (isFirstStartPTR) {
			list = (ArrayList<CenterZiXunInfo>) object;
			int size = list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_zixun);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			if (size < 10) {
				hasMoreData = false;
			}
			adapter = new CenterMyZiXunListAdapter(context, list);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					pulltorefresh_listview);
		} else {
			ArrayList<CenterZiXunInfo> newDataList = (ArrayList<CenterZiXunInfo>) object;
			// Later pages are appended to the list, and an empty page turns paging off.
			list.addAll(newDataList);
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter,pulltorefresh_listview);
		}
	}

	@Override
	protected void setListViewItemClick(int position) {

	}

	@Override
	protected void someYourOwnMethod() {
	}

}
