/*
 * Builds the new-institution list screen: it inflates the layout, wires the address, type and sort
 * selection helpers around one shared SelectionHelper, and loads pages of MiInsNewListInfo into
 * listIns through InsLoad tasks. Each InsLoad asks MyNetHelper for the page in ins_page, using the
 * shared filter state, and then advances ins_page. Any filter change comes back through
 * onSelection, which clears the list and reloads it from page 1. Scrolling the list slides the
 * filter bar in or out and closes any open filter panel.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.MiInsNewListAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiInsNewListInfo;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.form.PassiveScrollView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 微整形新机构界面
 * 
 */
public class MiInsNewViewMaker implements BaseSelectionHelper.OnSelectionListener {
	private Activity activity;
	private View contentView;
	private MiAddressSelectionHelper address;
	private MiTypeSelectionHelper type;
	private MiSortSelectionHelper sort;
	/**
	 * Filter state shared by all three selection helpers and read by every list request; it is
	 * created in the constructor, so it exists before onCreateView runs.
	 */
	private SelectionHelper helper;

	/**
	 * 构造函数
	 */
	public MiInsNewViewMaker(Activity activity) {
		super();
		this.activity = activity;
		helper = new SelectionHelper(activity);
	}

	/**
	 * 创建view
	 */
	public View onCreateView() {
		contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_ins_new, null);
		// All three helpers must exist before any init call, because each init receives the other
		// two so that opening one panel can close the others.
		address = new MiAddressSelectionHelper(activity, contentView, helper, this);
		type = new MiTypeSelectionHelper(activity, contentView, helper, this);
		sort = new MiSortSelectionHelper(activity, contentView, helper, this);
		address.init(type, sort);
		type.init(address, sort);
		sort.init(type, address);
		init();
		return contentView;
	}

	private void init() {
		init_id_lv();
		init_id_llNoData();
		// With bFirst true, onPreExecute does not show the spinner or hide llMain, and an empty
		// first result slides the filter bar in; pos 0 marks this as the initial load.
		new InsLoad(activity, listIns, (RefreshListView) contentView
				.findViewById(R.id.lv), 0, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void init_id_llNoData() {
		LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.llNoData);
		View view = activity.getLayoutInflater().inflate(R.layout.no_jigou, null);
		ll.addView(view);
	}

	private void reloadList() {
		RefreshListView lv = (RefreshListView) contentView.findViewById(R.id.lv);
		// Clearing listIns and resetting the list view, with ins_page back at 1, makes the reload
		// start from the first page of the new filter instead of appending to the old rows; bFirst
		// false shows pbLoad and hides llMain while the reload runs.
		listIns.clear();
		lv.resetData();
		ins_page = 1;
		new InsLoad(activity, listIns, (RefreshListView) contentView.findViewById(R.id.lv), 0,
				false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 机构列表
	 */
	public List<MiInsNewListInfo> listIns = new ArrayList<MiInsNewListInfo>();
	/**
	 * Next page to request: it starts at 1, advances after each fetch and is set back to 1 by
	 * reloadList.
	 */
	public int ins_page = 1;
	/**
	 * Loads one page into listIns, with pos giving the kind of load: 0 for the initial load and
	 * for reloads, 1 from downRefresh and 2 from upRefresh.
	 */
	private class InsLoad extends RefreshAsync<MiInsNewListInfo> {
		private boolean bFirst;

		public InsLoad(Context ctx, List<MiInsNewListInfo> listData, RefreshListView lv, int pos,
				boolean bFirst) {
			super(ctx, listData, lv, pos);
			this.bFirst = bFirst;
		}

		@Override
		protected void onPreExecute() {
			if (!bFirst) {
				MyUIHelper.showView(contentView, R.id.pbLoad);
				MyUIHelper.hideView(contentView, R.id.llMain);
			}
		}

		@Override
		protected List<MiInsNewListInfo> getData(int pos, String... param) {
			return MyNetHelper.handleMiInsNewViewMakerList(helper, ins_page, pos);
		}

		@Override
		protected void doPageAfterGetData(List<MiInsNewListInfo> data, int pos) {
			// For pos 2 the counter is forced to 1 before the increment, so it ends at 2 whatever
			// its earlier value; for any other pos it just advances, for example from 3 to 4.
			if (pos == 2) {
				ins_page = 1;
			}
			ins_page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiInsNewListInfo> data) {
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
			// The empty-state view and the list swap places depending on whether listIns holds any
			// rows after the load.
			if (!MyUtilHelper.isListHasData(listIns)) {
				MyUIHelper.showView(contentView, R.id.llNoData);
				MyUIHelper.hideView(contentView, R.id.lv);
			} else {
				MyUIHelper.hideView(contentView, R.id.llNoData);
				MyUIHelper.showView(contentView, R.id.lv);
			}
			MyUIHelper.showViewByAnimation(contentView, R.id.llMain);
			// The filter bar slides in only after a bFirst load that leaves listIns empty; reloads
			// started by a filter change never reach this.
			if (bFirst && !MyUtilHelper.isListHasData(listIns)) {
				setSelectionShowAnim();
			}
		}
	}

	private void init_id_lv() {
		MyUIHelper.initRefreshListViewIncludeTop(activity, contentView, R.id.lv, null,
				new MiInsNewListAdapter(activity, listIns), new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Click positions run one ahead of listIns indexes, so position - 1 picks
						// the clicked row, whose userid and name go to the detail screen.
						MyIntentHelper.intentToMiInsDetailActivity(activity, listIns.get(position - 1).getUserid(),
								listIns.get(position - 1).getName());
					}
				}, new OnListUpRefreshListener() {

					@Override
					public void upRefresh() {
						new InsLoad(activity, listIns, (RefreshListView) contentView
								.findViewById(R.id.lv), 2, true)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, new ListDownRefreshListener() {

					@Override
					public void downRefresh() {
						new InsLoad(activity, listIns, (RefreshListView) contentView
								.findViewById(R.id.lv), 1, true)
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, new BackTopModule.OnBackTopOtherListener() {

					@Override
					public void onScrollUp() {
						// Scrolling up hides the filter bar and any open panel, then scrolls the
						// sv container to a y of minus 45 dp in pixels; scrolling down does the
						// reverse with plus 45 dp.
						setSelectionHideAnim();
						hideViewIfMoved();
						((PassiveScrollView) activity.findViewById(R.id.sv)).smoothScrollTo(0,
								DipPxUtils.dip2px(activity, 45) * -1);
					}

					@Override
					public void onScrollDown() {
						setSelectionShowAnim();
						hideViewIfMoved();
						((PassiveScrollView) activity.findViewById(R.id.sv)).smoothScrollTo(0,
								DipPxUtils.dip2px(activity, 45));
					}

					@Override
					public boolean shouldDelayDoScrollUp() {
						return false;
					}

					// Closes whichever of the address, sort and type panels is visible, through
					// the helper that owns that panel.
					private void hideViewIfMoved() {
						View view = contentView.findViewById(R.id.address);
						if (view.getVisibility() == View.VISIBLE) {
							address.hideAddress(view);
						}
						view = contentView.findViewById(R.id.sort);
						if (view.getVisibility() == View.VISIBLE) {
							sort.hideSort(view);
						}
						view = contentView.findViewById(R.id.type);
						if (view.getVisibility() == View.VISIBLE) {
							type.hideType(view);
						}
					}
				});
	}

	/**
	 * Slides llSelection down from one full height of its own above its place while it fades in,
	 * both over 500 ms; the view is made visible first so the animation is drawn.
	 */
	private void setSelectionShowAnim() {
		final View view = contentView.findViewById(R.id.llSelection);
		view.setVisibility(View.VISIBLE);
		AnimationSet animSet = new AnimationSet(false);
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		anim.setDuration(500);
		animSet.addAnimation(anim);
		anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		animSet.addAnimation(anim);
		view.startAnimation(animSet);
	}

	private void setSelectionHideAnim() {
		final View view = contentView.findViewById(R.id.llSelection);
		AnimationSet animSet = new AnimationSet(false);
		// GONE is set only when the 500 ms slide-up and fade-out have ended; setting it before the
		// start would hide the bar with no visible animation.
		Animation.AnimationListener listenerStub = new AnimationListenerStub() {

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		};
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		anim.setDuration(500);
		animSet.addAnimation(anim);
		anim = new AlphaAnimation(1, 0);
		anim.setDuration(500);
		animSet.addAnimation(anim);
		animSet.setAnimationListener(listenerStub);
		view.startAnimation(animSet);
	}

	@Override
	public void onSelection() {
		// Called by the selection helpers after the user picks a filter value.
		reloadList();
	}
}
