/*
 * Shows a paged list of the fans of the user whose id arrives in the Intent, inside the
 * pull-to-refresh list supplied by BaseListViewActivity. init_son_FindView reads the extras and
 * sets the title, handlerAsyncParams fetches one page in the background, and handlerUI either
 * builds the adapter on the first load or appends later pages to the same list. Tapping a row
 * opens that fan's profile.
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Color;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterFansListAdapter;
import com.work.beauty.base.BaseListViewActivity;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterFansListInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.SizeAdjustingTextView;

import java.util.ArrayList;

/** 
 * @功能:粉丝列表Activity
 */
public class CenterFansListActivity extends BaseListViewActivity {

	/**
	 * User whose fans are listed; it is sent as the "uid" parameter of every page request.
	 */
	private String uid;
	private String username;
	/**
	 * Defaults to false when the extra is missing, so the title then reads with the passed
	 * username.
	 */
	private Boolean ismyself;
	public CenterFansListAdapter adapter;
	public ArrayList<CenterFansListInfo> list;

	@Override
	protected void init_son_FindView() {
		needLineForListView = false;
		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		username = intent.getStringExtra("username");
		ismyself = intent.getBooleanExtra("ismyself", false);

		SizeAdjustingTextView tvTitle = (SizeAdjustingTextView) findViewById(R.id.tvTitle);
		// 设置头部
		if (ismyself) {
			tvTitle.setText("我的粉丝");
		} else {
			tvTitle.setText(username + "的粉丝");
		}
		// 修改listView背景
		findViewById(R.id.util_base_listview_backgroud_ll).setBackgroundColor(
				Color.parseColor("#ffECECEC"));
	}

	@Override
	protected Object handlerAsyncParams(int page) {
		// With a logged-in CenterFragment.info the request carries its session id and goes to
		// "sns/getfans/"; without it the request goes to "sns/getfansv2/" and no session id is
		// added.
		if (CenterFragment.info != null) {
			paramsMap.put("sessionid",
					CenterFragment.info.getSessionid());
			paramsMap.put("page", "" + page);
			paramsMap.put("uid", uid);
			String jsonString = apiInter.APIArrayList(paramsMap, "sns/getfans/",
					ServiceAPIInter.HTTP_TYPE.GET);
			Object obj = apiInter.ParserArrayList(jsonString,
					CenterFansListInfo.class);
			return obj;
		} else {
			paramsMap.put("page", "" + page);
			paramsMap.put("uid", uid);
			String jsonString = apiInter.APIArrayList(paramsMap, "sns/getfansv2/",
					ServiceAPIInter.HTTP_TYPE.GET);
			Object obj = apiInter.ParserArrayList(jsonString,
					CenterFansListInfo.class);
			return obj;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerUI(Object obj) {
		// First load: the parsed page becomes the backing list, e.g. 7 items shows the list and
		// sets hasMoreData false, while 0 items shows the no-data view instead.
		if (isFirstStartPTR) {
			list = (ArrayList<CenterFansListInfo>) obj;
			int size = list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_zixun);// 显示数据为空时
			}
			if (size > 0) {
				mEmptyLayout.showView();// 还原界面
			}
			if (size < 10) {
				hasMoreData = false;
			}
			adapter = new CenterFansListAdapter(context, list);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					pulltorefresh_listview);
		} else {
			// Later pages are appended to the list the adapter was built with, so notifyDataChange
			// shows them; an empty page ends paging.
			ArrayList<CenterFansListInfo> newDataList = (ArrayList<CenterFansListInfo>) obj;
			list.addAll(newDataList);
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter,
					pulltorefresh_listview);
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	protected void setListViewItemClick(int position) {
		// The position indexes list directly, so rows must map one-to-one onto list entries.
		IntentHelper.ActivityGoToCenterInfo(context,
				list.get(position).getUid()); // 跳转
	}
}
