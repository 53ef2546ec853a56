/*
 * Builds one page of the Mi main screen: a pull-to-load list with a header, filled page by page.
 * createView inflates the layout, wires the list through MyUIHelper and starts the first load.
 * Loading is done by MiMainFirstViewHelper, which reads this object's public activity,
 * contentView, listData, page and thumb_size. Those fields must therefore be set by createView
 * before any load runs. Scrolling down hides the activity's bottom bar, the cl view and the
 * parent's top bar, and scrolling up shows them again.
 */
package com.work.beauty.fragment.mi.mimain;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.MiMainFirstAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainFirstInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.MainFragmentHelperHelper;

import java.util.ArrayList;
import java.util.List;

public class MiMainFirstView {
	/**
	 * Created with the instance, but it only reads this object's fields when a load starts, after
	 * createView has filled them.
	 */
	private MiMainFirstViewHelper helper = new MiMainFirstViewHelper(this);
	private View parentView;
	public View contentView;
	public Activity activity;
	/**
	 * The first request asks for page 1; the helper increments this after each successful page.
	 */
	public int page = 1;
	public float thumb_size;
	public BackTopModule.BackTopController controller;
	public View createView(Activity activity, View parentView, float thumb_size) {
		this.thumb_size = thumb_size;
		this.parentView = parentView;
		this.activity = activity;
		contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_main_vp_1, null);
		init();
		netInit();
		return contentView;
	}
	public List<MiMainFirstInfo> listData = new ArrayList<>();
	private void init() {
		// listData is passed to the adapter, and the load task fills the same list, so the adapter
		// shows whatever the task adds.
		controller = MyUIHelper.initRefreshListViewIncludeTop(activity, contentView, R.id.lv, R.layout.activity_mi_main_head, new MiMainFirstAdapter(activity, listData), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list header
				if(position-1 >=0){
					MyIntentHelper.intentToMiDetailActivity(activity, listData.get(position-1).getWeibo_id());

				}
			}
		},null, new ListDownRefreshListener() {
			@Override
			public void downRefresh() {
				// A pull runs a next-page load (mode 1) for the current page value.
				helper.nextData();
			}
		}, new BackTopModule.OnBackTopOtherListener(){
			@Override
			public void onScrollUp() {
				// The bottom bar, cl and top bar are reached from both the activity and
				// parentView, so those views must exist in the host layouts.
				View view = activity.findViewById(R.id.llBottom);
				view.startAnimation(MainFragmentHelperHelper.getBottomShowAnimation(view, R.id.llMi, R.id.llQuan, R.id.llhui, R.id.llCenter, R.id.llShort));

				view = activity.findViewById(R.id.cl);
				view.startAnimation(MainFragmentHelperHelper.getClShowAnimation(activity, view));
				
				view = parentView.findViewById(R.id.top);
				view.startAnimation(MainFragmentHelperHelper.getTopShowAnimation(view, R.id.tabs));
			}

			@Override
			public void onScrollDown() {
				View view = activity.findViewById(R.id.llBottom);
				view.startAnimation(MainFragmentHelperHelper.getBottomHideAnimation(view, R.id.llMi, R.id.llQuan, R.id.llhui, R.id.llCenter, R.id.llShort));

				view = activity.findViewById(R.id.cl);
				view.startAnimation(MainFragmentHelperHelper.getClHideAnimation(activity, view));

				view = parentView.findViewById(R.id.top);
				view.startAnimation(MainFragmentHelperHelper.getTopHideAnimation(view, R.id.tabs));
			}
			@Override
			public boolean shouldDelayDoScrollUp() {
				return true;
			}
		});
	}
	/**
	 * Called after init, so the task can find the R.id.lv list that init has just set up.
	 */
	private void netInit() {
		helper.initialData();
	}
	
	
}
