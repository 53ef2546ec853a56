/*
 * Builds the Mi featured list page. createView inflates the layout, sets up a pull-to-refresh list
 * with a back-to-top controller, and then starts the first load. The list, page counter, thumbnail
 * size and content view are public so that MiMainSecViewHelper's background task can read and
 * update them. The scroll callbacks animate the activity's bottom bar and cl view, and the
 * parent's top bar, in or out together.
 */
package com.work.beauty.fragment.mi.mimain;

import android.app.Activity;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.MiMainSecAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainSecInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.MainFragmentHelperHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Mi精选列表页
 * 
 */
public class MiMainSecView {
	public Activity activity;
	private View parentView;
	public float thumb_size;
	
	public View contentView;
	
	/**
	 * Next page to request; it starts at 1 and the helper's task increments it after each fetch.
	 */
	public int page = 1;
	/**
	 * The same list instance goes to the adapter and to every load task, so the tasks fill it in
	 * place.
	 */
	public List<MiMainSecInfo> listData = new ArrayList<MiMainSecInfo>();
	
	private MiMainSecViewHelper helper = new MiMainSecViewHelper(this);
	
	public BackTopModule.BackTopController controller;
	
	public View createView(Activity activity, View parentView, float thumb_size) {
		this.activity = activity;
		this.parentView = parentView;
		this.thumb_size = thumb_size;
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_main_vp_2, null);
		// init runs first so the list has its adapter and listeners before the first load task
		// starts.
		init();
		netInit();
		return contentView;
	}

	@SuppressWarnings("deprecation")
	private void init() {
		controller = MyUIHelper.initRefreshListViewIncludeTop(activity, 
				contentView, R.id.lv, R.layout.activity_mi_main_head, 
				new MiMainSecAdapter(activity, listData), null, null,
				new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						// A pull-down asks the helper for more data in mode 1.
						helper.nextData();
					}
				},
				new BackTopModule.OnBackTopOtherListener() {
					@Override
					public boolean shouldDelayDoScrollUp() {
						return true;
					}
					
					@Override
					public void onScrollUp() {
						// These views are looked up on each scroll rather than cached; the bottom
						// bar and cl come from the activity, and the top bar comes from
						// parentView.
						final View llBottom = activity.findViewById(R.id.llBottom);
						llBottom.startAnimation(MainFragmentHelperHelper.getBottomShowAnimation(
								llBottom, R.id.llMi, R.id.llQuan, R.id.llhui, R.id.llCenter, R.id.llShort));
						View cl = activity.findViewById(R.id.cl);
						cl.startAnimation(MainFragmentHelperHelper.getClShowAnimation(activity, cl));
						View top = parentView.findViewById(R.id.top);
						top.startAnimation(MainFragmentHelperHelper.getTopShowAnimation(top, R.id.tabs));
					}

					@Override
					public void onScrollDown() {
						final View llBottom = activity.findViewById(R.id.llBottom);
						llBottom.startAnimation(MainFragmentHelperHelper.getBottomHideAnimation(
								llBottom, R.id.llMi, R.id.llQuan, R.id.llhui, R.id.llCenter, R.id.llShort));
						View cl = activity.findViewById(R.id.cl);
						cl.startAnimation(MainFragmentHelperHelper.getClHideAnimation(activity, cl));
						View top = parentView.findViewById(R.id.top);
						top.startAnimation(MainFragmentHelperHelper.getTopHideAnimation(top, R.id.tabs));
					}
				});
	}
	
	private void netInit() {
		helper.initialData();
	}
}
