/*
 * Builds the rating page of the Mi main screen, made of an expandable list of rating groups under
 * a header and a row of up to five daren entries. Two AsyncTasks fetch the rating groups and the
 * darens in parallel. Each task adds its data and then calls showListView, and the list replaces
 * the progress bar only after both tasks have reported. Tapping a child opens a doc detail page
 * with its user id and name, tapping a daren opens its home, and llDarenAll opens the full daren
 * list. Each task object can run only once, so createView must be called once per instance.
 */
package com.work.beauty.fragment.mi.mimain;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;

import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.MiMainRateExpAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainDarenInfo;
import com.work.beauty.bean.MiMainRateInfo;
import com.work.beauty.bean.MiMainRateListInfo;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.parts.MainFragmentHelperHelper;

import java.util.ArrayList;
import java.util.List;

public class MiMainRateView {
	private Activity activity;
	private View contentView;
	private View parentView;
	public BackTopModule.BackTopController controller;
	private List<MiMainRateInfo> listRate = new ArrayList<>();
	private List<MiMainDarenInfo> listDaren = new ArrayList<>();
	/**
	 * Set by whichever task finishes first, so the second one to finish knows to reveal the list.
	 */
	private boolean bHasLoaded = false;
	public View createView(Activity activity, View parentView) {
		this.activity = activity;
		this.parentView = parentView;
		contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_main_vp_rate, null);
		init();
		netInit();
		return contentView;
	}
	private void init() {
		controller = MyUIHelper.initExpandableListViewExpanded(activity, contentView, R.id.exp, R.layout.activity_mi_main_head, R.layout.activity_mi_main_vp_rate_list_head, new MiMainRateExpAdapter(activity, listRate), new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Each child is cast to MiMainRateListInfo; returning false leaves the click
				// unconsumed.
				MyIntentHelper.intentToMiDocDetailActivity(activity, ((MiMainRateListInfo) listRate.get(groupPosition).getList().get(childPosition)).getUser_id(), ((MiMainRateListInfo) listRate.get(groupPosition).getList().get(childPosition)).getUsername());
				return false;
			}
		},new BackTopModule.OnBackTopOtherListener(){
			@Override
			public void onScrollUp() {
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
		MyUIHelper.initView(contentView, R.id.llDarenAll, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToDarenActivity(activity);
			}
		});
	}
	private void netInit() {
		// Both tasks start together, so their onPostExecute calls can arrive in either order.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		taskDaren.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private AsyncTask<Void, Void, List<MiMainRateInfo>> task = new AsyncTask<Void, Void, List<MiMainRateInfo>>(){
		@Override
		protected List<MiMainRateInfo> doInBackground(Void... params) {
			return MyNetHelper.handleMiMainRateList(activity);
		}
		@Override
		protected void onPostExecute(List<MiMainRateInfo> result) {
			// A null result adds nothing to the list but still counts toward showListView, so the
			// spinner goes away even when the fetch fails.
			if(result != null){
				listRate.addAll(result);
				// The list is refreshed with the new group count after the groups are appended.
				MyUIHelper.refreshExpandableListView(contentView, R.id.exp, listRate.size());
			}
			showListView();
		}
		
	};
	private AsyncTask<Void, Void, List<MiMainDarenInfo>> taskDaren = new AsyncTask<Void, Void, List<MiMainDarenInfo>>(){
		@Override
		protected List<MiMainDarenInfo> doInBackground(Void... params) {
			return MyNetHelper.handleMiMainDarenList(activity);
		}
		@Override
		protected void onPostExecute(List<MiMainDarenInfo> result) {
			if(result != null){
				listDaren.addAll(result);
			}
			// refreshDaren runs even on a null result, so the daren section is hidden when nothing
			// was loaded.
			refreshDaren();
			showListView();
		}
		
	};
	// the list is shown only after both tasks have finished
	private void showListView() {
		// Each task calls this exactly once, so the first call only sets the flag and the second
		// shows the list, whichever task comes first.
		if(!bHasLoaded){
			bHasLoaded = true;
		}else{
			MyUIHelper.showView(contentView, R.id.exp);
			MyUIHelper.hideView(contentView, R.id.pb);
		}
	}
	private void refreshDaren() {
		// An empty list hides the whole daren section instead of five empty slots.
		if(listDaren.size() == 0){
			MyUIHelper.hideView(contentView, R.id.llDaren);
		}else{
			MyUIHelper.showView(contentView, R.id.llDaren);
			// The five fixed slots map to indexes 0 to 4; with three darens, slots 1 to 3 are
			// shown and slots 4 and 5 are hidden, and any entries past the fifth are not shown.
			refreshPerDaren(R.id.daren1,0);
			refreshPerDaren(R.id.daren2,1);
			refreshPerDaren(R.id.daren3,2);
			refreshPerDaren(R.id.daren4,3);
			refreshPerDaren(R.id.daren5,4);
		}
	}
	private void refreshPerDaren(int resid,final int position) {
		View view = contentView.findViewById(resid);
		if(listDaren.size()>position){
			MyUIHelper.showView(view);
			MyUIHelper.initImageView(activity, view, R.id.ivThumb, listDaren.get(position).getThumb());
			MyUIHelper.initTextView(view, R.id.tvName, listDaren.get(position).getAlias());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is final and captured here, so each click reads the entry for its
					// own slot from listDaren when it happens.
					HomeAvailable.go(activity, listDaren.get(position).getId());
				}
			});
		}else{
			MyUIHelper.hideView(view);
		}
	}
	
}
