/*
 * Lists one user's posts ("美帖") in a paged pull-to-refresh list, 10 rows per GET request to
 * topic/getMyTopicList. handlerAsyncParams fills the inherited paramsMap for a page number and
 * returns the parsed list. handlerUI builds the adapter on the first load and appends rows after
 * that. Tapping a row opens the post detail screen by its weibo_id.
 */
package com.work.beauty;

import android.content.Intent;
import android.widget.TextView;

import com.work.beauty.adapter.CenterNewMyBeautyMeiTieAdapter;
import com.work.beauty.base.BaseListViewActivity;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyHomeMeiTieInfo;
import com.work.beauty.other.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMyHomeMeiTieListActivity extends BaseListViewActivity
{
	private ArrayList<CenterMyHomeMeiTieInfo> list;
	private CenterNewMyBeautyMeiTieAdapter adapter;
	private String paramsKey;
	private String isMySelf;
	/**
	 * Only the exact "YES" extra sets this to true; it is given to the adapter on the first load.
	 */
	private Boolean isMySelf_Booelan;

	@Override
	protected void init_son_FindView()
	{
		((TextView) findViewById(R.id.tvTitle)).setText("全部美帖");
		Intent intent = getIntent();
		paramsKey = intent.getStringExtra("uid");
		isMySelf = intent.getStringExtra("isMySelf");
		if ("YES".equals(isMySelf))
		{
			isMySelf_Booelan = true;
		} else
		{
			isMySelf_Booelan = false;
		}

	}

	@Override
	protected Object handlerAsyncParams(int page)
	{
		// Each call overwrites the same keys in the reused inherited map, so only the requested
		// page changes between calls.
		paramsMap.put("uid", paramsKey);
		paramsMap.put("page", page + "");
		paramsMap.put("limit", "10");
		// This endpoint is called with GET, while the diary list uses POST.
		String jsonString = apiInter.APIArrayList(paramsMap, "topic/getMyTopicList", ServiceAPIInter.HTTP_TYPE.GET);
		Object object = apiInter.ParserCenterMyBeautyMeiTieList(jsonString);

		return object;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerUI(Object object)
	{

		// The first pass replaces the list and creates the adapter; later passes append to it.
		if (isFirstStartPTR)
		{
			list = (ArrayList<CenterMyHomeMeiTieInfo>) object;
			int size = list.size();
			if (size == 0)
			{
				mEmptyLayout.showNodata();
			}
			if (size > 0)
			{
				mEmptyLayout.showView();
			}
			// Any first page under the limit of 10 (for example, 4 rows) ends paging at once.
			if (size < 10)
			{
				hasMoreData = false;
			}

			adapter = new CenterNewMyBeautyMeiTieAdapter(this, list, isMySelf_Booelan);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView, pulltorefresh_listview);
		} else
		{
			ArrayList<CenterMyHomeMeiTieInfo> newDataList = (ArrayList<CenterMyHomeMeiTieInfo>) object;
			// New rows go into the list object the adapter was built with, then notifyDataChange
			// refreshes the view.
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

	@Override
	protected void setListViewItemClick(int position)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		// Positions index directly into the accumulated list, so they stay valid across appended
		// pages.
		map.put("weibo_id", list.get(position).getWeibo_id());
		IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDetailActivity.class, map);
	}
}
