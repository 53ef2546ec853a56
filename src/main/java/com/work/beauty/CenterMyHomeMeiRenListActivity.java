/*
 * Shows one user's beauty-diary categories in a paged pull-to-refresh grid. The base class
 * supplies paramsMap, apiInter, isFirstStartPTR and hasMoreData, and calls handlerAsyncParams with
 * a page number to fetch and parse that page. handlerUI then either builds the adapter from the
 * first page or appends later pages to the same list. The "uid" and "isMySelf" intent extras
 * choose whose diary is fetched and which screen a tapped item opens.
 */
package com.work.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.adapter.CenterMyBeautyDiaryForListWithDelAdapter;
import com.work.beauty.base.BaseGridViewActivity;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyBeautyDiaryListInfo;
import com.work.beauty.other.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMyHomeMeiRenListActivity extends BaseGridViewActivity implements View.OnClickListener
{
	/**
	 * Holds every loaded row in page order, so positions passed to setListViewItemClick index
	 * straight into it.
	 */
	private ArrayList<CenterMyBeautyDiaryListInfo> list;
	private CenterMyBeautyDiaryForListWithDelAdapter adapter;
	private String paramsKey;
	private String isMySelf;
	/**
	 * Derived once from the "isMySelf" extra and passed to the adapter when it is built.
	 */
	private Boolean isMySelf_Boolean;

	@Override
	protected void init_son_FindView()
	{
		((TextView) findViewById(R.id.tvTitle)).setText("我的美人记");
		Intent intent = getIntent();
		paramsKey = intent.getStringExtra("uid");
		isMySelf = intent.getStringExtra("isMySelf");
		// Only the exact string "YES" counts, so a missing extra (null) or any other value gives
		// false.
		if ("YES".equals(isMySelf))
		{
			isMySelf_Boolean = true;
		} else
		{
			isMySelf_Boolean = false;
		}

		findViewById(R.id.llBack).setOnClickListener(this);
	}

	@Override
	protected Object handlerAsyncParams(int page)
	{
		// paramsMap is inherited and reused on every call, so each page overwrites the same three
		// keys rather than adding new ones.
		paramsMap.put("uid", paramsKey);
		paramsMap.put("page", page + "");
		// The limit of 10 is the same figure handlerUI compares against to detect the last page.
		paramsMap.put("limit", "10");
		String jsonString = apiInter.APIArrayList(paramsMap, "diary/getMyNoteCategory", ServiceAPIInter.HTTP_TYPE.POST);
		Object object = apiInter.ParserCenterMyBeautyDiaryList(jsonString);

		return object;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerUI(Object object)
	{
		// A first load replaces the list and builds a new adapter, while later loads only append
		// and notify.
		if (isFirstStartPTR)
		{
			list = (ArrayList<CenterMyBeautyDiaryListInfo>) object;
			int size = list.size();
			if (size == 0)
			{
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_meirenji);
			}
			if (size > 0)
			{
				mEmptyLayout.showView();
			}
			// A short first page is also the last one: for example, 7 rows gives 7 < 10, so
			// hasMoreData becomes false before the adapter is set up.
			if (size < 10)
			{
				hasMoreData = false;
			}
			adapter = new CenterMyBeautyDiaryForListWithDelAdapter(context, list, false, isMySelf_Boolean);
			UIHelper.initAdapter(hasMoreData, context, adapter, myGridView, pulltorefresh_gridview);
		} else
		{
			ArrayList<CenterMyBeautyDiaryListInfo> newDataList = (ArrayList<CenterMyBeautyDiaryListInfo>) object;
			// The new rows are appended to the same list object that was handed to the adapter on
			// the first load.
			list.addAll(newDataList);
			// An empty page marks the end of paging.
			if (newDataList.size() == 0 || newDataList == null || "".equals(newDataList))
			{
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, pulltorefresh_gridview);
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
		// On the user's own diary only the category id is passed on; another user's diary also
		// passes that user's uid to a different screen.
		if ("YES".equals(isMySelf))
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ncid", list.get(position).getNcid());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDailyForCenterActivity.class, map);
		} else
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ncid", list.get(position).getNcid());
			map.put("uid", paramsKey);
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDailyActivity.class, map);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.llBack:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// This uses the same slide-out animation as finish(), so leaving with the back key and
		// leaving with llBack look alike.
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
	}

	@Override
	public void finish()
	{
		super.finish();
		// Clicking llBack calls finish(), so the animation is set here.
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
	}
}
