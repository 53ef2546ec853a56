/*
 * Lists the signed-in user's appointments ("我的预约") in a paged pull-to-refresh list on a light grey
 * background. Each page is fetched by GET from customer/yuyueList with the session id held in
 * CenterFragment.info, then parsed into CenterMyInviteInfo rows. handlerUI shows an empty-state
 * image on a first page with no rows and appends rows from later pages.
 */
package com.work.beauty;

import android.graphics.Color;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMyInviteListAdapter;
import com.work.beauty.base.BaseListViewActivity;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyInviteInfo;

import java.util.ArrayList;

public class CenterMyInviteListActivity extends BaseListViewActivity
{
	private ArrayList<CenterMyInviteInfo> list;
	private CenterMyInviteListAdapter adapter;

	@Override
	protected void init_son_FindView()
	{
		((TextView) findViewById(R.id.tvTitle)).setText("我的预约");
		// The colour string is ARGB, with an opaque alpha of ff.
		findViewById(R.id.util_base_listview_backgroud_ll).setBackgroundColor(Color.parseColor("#ffECECEC"));
	}

	@Override
	protected Object handlerAsyncParams(int page)
	{
		// This reads the static CenterFragment.info, so a session must already exist there before
		// this screen loads.
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("page", page + "");
		// Only sessionid and page are sent here, with no limit.
		String jsonString = apiInter.APIArrayList(paramsMap, "customer/yuyueList", ServiceAPIInter.HTTP_TYPE.GET);
		Object object = apiInter.ParserArrayList(jsonString, CenterMyInviteInfo.class);
		return object;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerUI(Object object)
	{
		if (isFirstStartPTR)
		{
			list = (ArrayList<CenterMyInviteInfo>) object;
			int size = list.size();
			if (size == 0)
			{
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_yaoyue);
			}
			if (size > 0)
			{
				mEmptyLayout.showView();
			}
			// Any first page with fewer than ten rows is treated as the last one.
			if (size < 10)
			{
				hasMoreData = false;
			}
			adapter = new CenterMyInviteListAdapter(context, list);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView, pulltorefresh_listview);
		} else
		{
			ArrayList<CenterMyInviteInfo> newDataList = (ArrayList<CenterMyInviteInfo>) object;
			// Later pages are appended to the same list the adapter holds.
			list.addAll(newDataList);
			if (newDataList.size() == 0 || newDataList == null || "".equals(newDataList))
			{
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, pulltorefresh_listview);
		}

	}

	@Override
	protected void setListener()
	{
	}

	@Override
	protected void someYourOwnMethod()
	{

	}

	/**
	 * The body is empty, so tapping an appointment does nothing.
	 */
	@Override
	protected void setListViewItemClick(int position)
	{
	}
}
