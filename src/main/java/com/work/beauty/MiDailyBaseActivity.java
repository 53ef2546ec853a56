/*
 * Shows a header view above an expandable list whose sticky title displays each group's day, with
 * loading, paging and view switching handed to baseHelper, which is built from this activity.
 * onCreate calls intent first so subclasses can set their ids before init builds the adapter with
 * ncid, then netInit starts initialDaily and initialDailyList. Pull-up refresh and scroll-down
 * paging call the helper, a login broadcast resets to page 1 and reloads, and data returned from a
 * detail screen goes back to the helper.
 */
package com.work.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.adapter.MiDailyExpAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyDetailForCenterInfo;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.MiDailyHeadViewMaker;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiDailyBaseActivityHelper;
import com.work.beauty.widget.RefreshExpTitleListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MiDailyBaseActivity extends BaseActivity implements View.OnClickListener {
	public static final int UPDATE = 1;

	public View headView;

	public MyShare share;

	private LoginBroadcastManager loginManager;

	public String uid;
	public String ncid;
	public String nid;

	/**
	 * The login receiver resets this to 1 before reloading the list.
	 */
	public int page = 1; // 从1开始

	public boolean bUpdateMode = false; // 标记是否为更新模式
	public boolean bAnimating = false; // 标记当前是否正在执行动画

	public static final int DETAIL_RETURN = 4;

	public MiDailyBaseActivityHelper baseHelper = new MiDailyBaseActivityHelper(this);

	public MiDailyDetailForCenterInfo detail;

	/**
	 * The adapter receives this instance, so it has to be changed in place, and groupPosition in
	 * the title listener indexes into it.
	 */
	public List<MiDailyListInfo> list = new ArrayList<MiDailyListInfo>();

	public boolean bNeedShowTheNewest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_daily);
		// Must precede init, which passes ncid to the adapter.
		intent();
		TCAgent.onEvent(activity, "A 美人记列表");
		init();
		netInit();
	}

	protected void intent() {
		bNeedShowTheNewest = getIntent().getBooleanExtra("newest", false);
	}

	protected void init() {
		/** 登录广播处理 */
		loginManager = new LoginBroadcastManager(this);
		loginManager.registerBroadcast(new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// 登录后重新获取列表数据
				MyUIHelper.showView(activity, R.id.pb);
				// The progress bar replaces the list while page 1 is fetched again after login.
				MyUIHelper.hideView(activity, R.id.exp);
				page = 1;
				baseHelper.initialDailyList();
			}
		});

		share = new MyShare(this);
		share.init();
		MyUIHelper.initView(activity, R.id.llChange, this);
		MyUIHelper.initView(activity, R.id.llDailyShare, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sharing does nothing until detail has been loaded.
				if (detail != null) {
					share.share(detail.getTitle(), detail.getImgurl(), detail.getDesc(), "http://m.sharehost.example/wx/#!/show/bigpic/" + ncid, false);
				}
			}
		});

		headView = new MiDailyHeadViewMaker(this).getView();

		MyUIHelper.initBackButton(this);

		MyUIHelper.initRefreshExpandableTitleListViewExpandedIncludeTop(activity, R.id.exp, headView, R.layout.activity_mi_daily_list, new RefreshExpTitleListView.OnTitleScrollListener() {

			@Override
			public void onTitleListener(View titleView, int groupPosition) {
				TextView tv = (TextView) titleView.findViewById(R.id.tvDate);
				// The sticky title shows the day of the group currently at the top.
				tv.setText(list.get(groupPosition).getDay());
			}
		}, new MiDailyExpAdapter(this, ncid, baseHelper, share, list), null, upRefreshListener, downRefreshListener);
	}

	private OnListUpRefreshListener upRefreshListener = new OnListUpRefreshListener() {

		@Override
		public void upRefresh() {
			// Pulling down refreshes through refreshDailyList; reaching the bottom loads more
			// through nextDailyList.
			baseHelper.refreshDailyList();
		}
	};

	private ListDownRefreshListener downRefreshListener = new ListDownRefreshListener() {

		@Override
		public void downRefresh() {
			baseHelper.nextDailyList();
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registration made in init.
		loginManager.unregisterBroadcast();
		super.onDestroy();
	}

	private void netInit() {
		baseHelper.initialDaily();
		baseHelper.initialDailyList();
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while a switch animation is running, so two toggles never overlap.
		if (v.getId() == R.id.llChange && !bAnimating) {
			baseHelper.changeListViewState();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return without data, such as a cancelled detail screen, leaves the list unchanged.
		if (requestCode == DETAIL_RETURN && data != null) {
			baseHelper.updateDataAfterDetailReturn(data);
		}
	}
}
