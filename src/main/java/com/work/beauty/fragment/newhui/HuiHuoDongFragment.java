/*
 * Fills a list screen with ten made-up HuiOnePlasticInfo entries and shows them through the
 * StickTopBaseListViewFragment list machinery. handlerAsyncParams builds the entries. handlerUI
 * casts its argument to that same list type. On the first load handlerUI creates the adapter; on
 * later loads it appends to the list the adapter already holds.
 */
package com.work.beauty.fragment.newhui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.adapter.HuiOnePlasticAdapter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiOnePlasticInfo;
import com.work.beauty.fragment.newusercenter.StickTopBaseListViewFragment;

import java.util.ArrayList;

/**
 * 会-活动
 */
public class HuiHuoDongFragment extends StickTopBaseListViewFragment {
	/**
	 * Holds every item shown; the adapter is built on this same list, so the append in handlerUI
	 * is what makes new rows appear after notifyDataChange.
	 */
	private ArrayList<HuiOnePlasticInfo> list;
	private HuiOnePlasticAdapter adapter;

	public static HuiHuoDongFragment newInstance(Bundle args) {
		HuiHuoDongFragment fragment = new HuiHuoDongFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Gives the fragment an empty Bundle so getArguments() is non-null even when the caller has
	 * nothing to pass.
	 */
	public static HuiHuoDongFragment newInstance() {
		HuiHuoDongFragment fragment = new HuiHuoDongFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View setDynamicAddView(LayoutInflater mInflater) {
		return null;
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void init_son_FindView() {
		needLineForListView = false;
		// Hides the shared title bar that the base layout includes.
		rootView.findViewById(R.id.util_common_title).setVisibility(View.GONE);

		LinearLayout head = (LinearLayout) rootView
				.findViewById(R.id.util_listview_linearhead);

	}

	// 初始化设置ListView数据
	@Override
	protected Object handlerAsyncParams(int pulltorefresh) {
		// This local list shadows the field; it holds ten fixed sample entries whatever
		// pulltorefresh is, with names prefixed 0 to 9.
		ArrayList<HuiOnePlasticInfo> list = new ArrayList<HuiOnePlasticInfo>();
		for (int i = 0; i < 10; i++) {
			HuiOnePlasticInfo bean = new HuiOnePlasticInfo();
			bean.setHuiOneName(i + "示例美容诊所");
			bean.setHuiOneOverTime("02天12时52分");
			bean.setHuiOneJoinnum("已有29人报名");
			list.add(bean);
		}
		return list;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerUI(Object result_obj) {
		// First load: e.g. ten entries give showView, and since 10 is not below 10, hasMoreData
		// keeps its current value.
		if (isFirstStartPTR) {
			list = (ArrayList<HuiOnePlasticInfo>) result_obj;
			int length_xx = list.size();

			if (length_xx == 0) {
				mEmptyLayout.showNodata();
			}
			if (length_xx > 0) {
				mEmptyLayout.showView();
			}
			// Fewer than ten items is taken as the last page.
			if (length_xx < 10)
				hasMoreData = false;

			adapter = new HuiOnePlasticAdapter(context, list);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					myPulltorefresh_listview);
		} else {
			ArrayList<HuiOnePlasticInfo> newDataList = (ArrayList<HuiOnePlasticInfo>) result_obj;
			// Appends to the list the adapter was built on, so no new adapter is needed.
			list.addAll(newDataList);
			if ((newDataList.size() == 0 || newDataList == null || ""
					.equals(newDataList))) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter,
					myPulltorefresh_listview);
		}
	}

	@Override
	protected void setListViewItemClick(int position) {
	}

	@Override
	protected void someYourOwnMethod() {
	}
}
