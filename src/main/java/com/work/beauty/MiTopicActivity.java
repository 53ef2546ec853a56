/*
 * Shows one topic's page: a header with the topic's images, title, description and stat figures, a
 * follow button, a refreshable list of posts and a grid of entries fed by DailyForOtherModule.
 * onCreate builds every view in init and only then calls netInit, which starts the header fetch
 * (taskItem), the first TaskTopic list load and the module's own load. The header task and the
 * first list load each call showAll, which swaps the loading spinner for the content once both
 * have finished. The fetched header item stays in a field so the follow button can act on it, and
 * a login broadcast re-reads the follow state.
 */
package com.work.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.work.beauty.activity.module.DailyForOtherModule;
import com.work.beauty.adapter.MiDailyListForOtherAdapter;
import com.work.beauty.adapter.MiTopicAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.bean.MiTopicInfo;
import com.work.beauty.bean.MiTopicItemInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.MyTools;
import com.work.beauty.tools.PXChanger;
import com.work.beauty.widget.LinearLinkScrollView;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.RefreshPassListView;
import com.work.beauty.widget.gridview.instant.RefreshPassGridView;

import java.util.ArrayList;
import java.util.List;

public class MiTopicActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private LoginBroadcastManager loginManager;

	/**
	 * Shared by MiTopicAdapter, every TaskTopic and onItemClick; TaskTopic reads its last entry as
	 * the paging cursor for the next request.
	 */
	public List<MiTopicInfo> listTopic = new ArrayList<MiTopicInfo>();
	/**
	 * Backs both the grid adapter built in init_id_mlv and the module set up in init, so entries
	 * added through one are seen by the other.
	 */
	private List<MiDailyListForOtherInfo> listTopicM = new ArrayList<MiDailyListForOtherInfo>();
	private RefreshPassListView lv;

	/**
	 * Written on a background thread by taskItem and read on the UI thread afterwards; it stays
	 * null until the header loads or if the fetch returns null, and the follow button does nothing
	 * while it is null.
	 */
	private MiTopicItemInfo item;

	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_topic);

		name = this.getIntent().getStringExtra("name");

		// init must run before netInit: netInit passes lv and uses dailyModule, and both are only
		// assigned in init.
		init();
		netInit();
	}

	private DailyForOtherModule dailyModule;

	private void init() {

		dailyModule = new DailyForOtherModule();// 日志模块初始化

		dailyModule.init(this, (RefreshPassGridView) this.findViewById(R.id.mlv),
				listTopicM);

		loginManager = new LoginBroadcastManager(this);
		// After a login broadcast, re-reads the follow state so the follow button matches the new
		// user.
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				init_id_tvFo();
			}
		});

		MyUIHelper
				.initLoadingProgressWhite(activity, R.id.pbLoadFo);
		init_id_sv();
		init_id_mlv();

		MyUIHelper.initView(activity, R.id.ivBG2, this);
		MyUIHelper.initView(activity, R.id.llProject,
				this);

		init_id_llContent();
		init_id_llBack();
		init_id_lv();

		init_id_tvFo();
		MyUIHelper.initView(activity, R.id.tvQuick, this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver so it no longer fires into this finished activity.
		loginManager.unregisterBroadcast();
		super.onDestroy();
	}

	private void init_id_llContent() {
		// 拦截触摸事件，不向下传递
		this.findViewById(R.id.llContent).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private void init_id_tvFo() {
		MyUIHelper.initView(activity, R.id.tvFo, this);
		new FocusHelper(this).initFocusInTopicActivity(name);

	}

	private void init_id_sv() {
		LinearLinkScrollView bs = (LinearLinkScrollView) findViewById(R.id.sv);
		bs.setLinearLayout(this,
				(LinearLayout) this.findViewById(R.id.llContent));
	}

	private void init_id_lv() {
		lv = MyUIHelper
				.initRefreshPassListViewIncludeBackTop(activity, R.id.lv,
						new MiTopicAdapter(this, listTopic),
						new ListDownRefreshListener() {
							@Override
							public void downRefresh() {
								new TaskTopic(MiTopicActivity.this,
										listTopic, lv, 1)
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						}, this, (ScrollView) this.findViewById(R.id.sv));

		// 修改列表高度
		android.view.ViewGroup.LayoutParams lp = lv.getLayoutParams();
		// Fills the screen below the status bar; for example a 1920 px display with a 75 px status
		// bar gives 1845 px, and with a smart bar at density 3 another 144 px (48dp) comes off,
		// giving 1701 px.
		lp.height = this.getWindowManager().getDefaultDisplay().getHeight()
				- this.getStatusHeight();
		if (MyTools.hasSmartBar()) {
			lp.height -= PXChanger.getRawSize(this,
					TypedValue.COMPLEX_UNIT_DIP, 48);
		}
		lv.setLayoutParams(lp);
	}

	/**
	 * Same formula as the list height in init_id_lv, used so the grid and the list get matching
	 * heights.
	 */
	private int computeAllHeight() {
		int top = this.getStatusHeight();
		int all_height = this.getWindowManager().getDefaultDisplay()
				.getHeight() - top;

		if (MyTools.hasSmartBar()) {
			all_height -= PXChanger.getRawSize(this,
					TypedValue.COMPLEX_UNIT_DIP, 48);
		}

		return all_height;
	}

	private void init_id_mlv() {
		RefreshPassGridView mlv = (RefreshPassGridView) this
				.findViewById(R.id.mlv);

		mlv.setScrollView((ScrollView) this.findViewById(R.id.sv));

		android.view.ViewGroup.LayoutParams lp = mlv.getLayoutParams();
		lp.height = computeAllHeight();
		// Tab height 0 leaves the grid at the full computed height with nothing reserved for a tab
		// bar.
		mlv.setTabHeight(0);
		mlv.setLayoutParams(lp);

		MiDailyListForOtherAdapter adapterDa = new MiDailyListForOtherAdapter(this, listTopicM);

		mlv.setAdapter(adapterDa);
	}

	/**
	 * 要挂两个AsyncTask 加载时间不一样
	 */
	private int data_show = 0;

	private void showAll() {
		// Each finished first load adds one; the reveal runs only at exactly 2, so later calls (3,
		// 4, ...) from repeated loads never replay the animations.
		data_show++;

		if (data_show == 2) {// 两个异步加载任务都加载完成时才做以下操作
			View view = findViewById(R.id.flAll);
			view.startAnimation(new ShowAnim().getAnim(view));

			view = findViewById(R.id.pbAll);
			view.startAnimation(new HideAnim().getAnim(view));

		}
	}

	private void netInit() {

		// taskItem is a single AsyncTask instance and an AsyncTask can execute only once, so
		// netInit must not run twice on the same activity.
		taskItem.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		new TaskTopic(this, listTopic, lv, 0)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		dailyModule.show(name, 0);
	}

	private AsyncTask<String, Void, Void> taskItem = new AsyncTask<String, Void, Void>() {
		@Override
		protected Void doInBackground(String... params) {
			item = MyNetHelper.handleTopicInfo(activity, name);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// On a null item the header views keep their layout defaults, but showAll and the
			// llItem reveal below still run so the spinner is not left up.
			if (item != null) {
				MyUIHelper.initImageViewByURL(activity,
						R.id.ivMain, item.getSurl());
				MyUIHelper.initTextView(activity, R.id.tvTitle,
						item.getName());
				MyUIHelper.initTextView(activity, R.id.tvDes,
						item.getDes());

				MyUIHelper
						.initImageViewByURL(activity, R.id.hiv,
								item.getBurl());
				MyUIHelper.initView(activity, R.id.hiv, MiTopicActivity.this);

				if (item.getSatisfaction() != null) {
					// Each figure is shown only when present; the line break puts the unit under
					// the number, e.g. 95 becomes "95" over "%".
					MyUIHelper.initTextView(activity, R.id.tvSatisfy,
							item.getSatisfaction() + "\n%");
				}

				if (item.getAttention() != null) {
					MyUIHelper.initTextView(activity, R.id.tvFocus,
							item.getAttention() + "\n%");
				}

				if (item.getSafety() != null) {
					MyUIHelper.initTextView(activity, R.id.tvSafe,
							item.getSafety() + "\n%");
				}

				if (item.getPrice() != null) {
					MyUIHelper.initTextView(activity, R.id.tvAvg,
							item.getPrice() + "\n元");
				}
			}
			showAll();
			MyUIHelper.showViewByAnimation(activity, R.id.llItem);
		}
	};

	private class TaskTopic extends RefreshAsync<MiTopicInfo> {

		public TaskTopic(Context context, List<MiTopicInfo> list,
				RefreshListView lv, int mode) {
			super(context, list, lv, mode);
		}

		@Override
		protected List<MiTopicInfo> getData(int mode, String... params) {

			// An empty list asks for the first page with an empty cursor; otherwise the last
			// loaded entry's weibo_id is passed, so a list ending in id 500 requests the entries
			// following 500. The mode argument is not used here.
			if (listTopic.size() == 0) {
				return MyNetHelper.handleTopicList(activity, name, "");
			} else {
				return MyNetHelper.handleTopicList(activity, name,
						listTopic.get(listTopic.size() - 1).getWeibo_id());
			}
		}

		@Override
		protected void doPageAfterGetData(List<MiTopicInfo> list, int mode) {
		}

		@Override
		protected void doFirstAfterGetData(List<MiTopicInfo> list) {
			// Counts toward showAll only on the first load; later refreshes of the list go through
			// doPageAfterGetData, which does nothing.
			showAll();
			MyUIHelper.showViewByAnimation(activity, R.id.lv);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.hiv) {// 收起楼层
			View view = this.findViewById(R.id.llContent);
			// Collapses only when the content is showing, so repeated taps do not call hide twice;
			// the ivBG2 branch below is the mirror case.
			if (view.getVisibility() == View.VISIBLE) {
				LinearLinkScrollView bs = (LinearLinkScrollView) this
						.findViewById(R.id.sv);
				bs.hide();
			}
		} else if (v.getId() == R.id.ivBG2) {// 展开楼层
			View view = this.findViewById(R.id.llContent);
			if (view.getVisibility() != View.VISIBLE) {
				LinearLinkScrollView bs = (LinearLinkScrollView) this
						.findViewById(R.id.sv);
				bs.show();
			}
		} else if (v.getId() == R.id.llProject) {
			MyIntentHelper.intentToMiProjectActivity(activity,
					name);
		} else if (v.getId() == R.id.tvQuick) {// 快速咨询按钮
			// Opens the consult screen only when intentToLoginActivity returns false; otherwise
			// that helper handles the tap.
			if (!MyIntentHelper.intentToLoginActivity(activity)) {
				MyIntentHelper.intentToConsultActivity(activity,
						name);
			}
		} else if (v.getId() == R.id.tvFo) {// 关注按钮

			// Needs the loaded header item because its id, image url and colors go into the follow
			// request.
			if (item != null) {

				if (!MyIntentHelper.intentToLoginActivity(activity)) {

					FocusHelper fh = new FocusHelper(this);

					FocusHelper.OnFocusListener ofl = new FocusHelper.OnFocusListener() {

						@Override
						public void beforeFocus() {
							findViewById(R.id.tvFo)
									.setVisibility(View.GONE);
							findViewById(R.id.llFo).setVisibility(
									View.VISIBLE);
						}

						@Override
						public void afterFocus(int mode, boolean bSuccess) {
							// Runs whether or not the request succeeded: re-reads the follow
							// state, then swaps the progress view llFo back for the button.
							init_id_tvFo();
							findViewById(R.id.tvFo)
									.setVisibility(View.VISIBLE);
							findViewById(R.id.llFo).setVisibility(
									View.GONE);
						}
					};
                    // Toggles: an already followed topic is unfollowed, otherwise it is followed,
                    // both with the same request data and listener.
                    if(fh.hasFocus(name)){
                        fh.cancelFocus(item.getId(),name,item.getSurl(),item.getColors(), ofl);
                    }else{
				        fh.doFocus(item.getId(), name, item.getSurl(),item.getColors(),ofl);
                    }
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == R.id.lv) {
			// Uses the click position directly as an index into listTopic and opens that post's
			// detail by its weibo_id.
			MyIntentHelper.intentToMiDetailActivity(this,
					listTopic.get(position).getWeibo_id());
		}
	}
}
