/*
 * Lists who gave a zan to the entry given by the "nid" extra, using paging state shared with
 * MiDailyZanActivityHelper. Pulling at the top refreshes the list and pulling at the bottom loads
 * the next page. Tapping a row opens that user's home through HomeAvailable. A login broadcast
 * resets page to 1 and reloads from the start, and the receiver is unregistered in onDestroy.
 */
package com.work.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.MiDailyZanAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyDetailZanInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.MiDailyZanActivityHelper;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MiDailyZanActivity extends BaseActivity {

	private MiDailyZanActivityHelper helper = new MiDailyZanActivityHelper(this);

	public String nid;
	/**
	 * The list is passed to the adapter and read by the row click handler.
	 */
	public List<MiDailyDetailZanInfo> listZan = new ArrayList<MiDailyDetailZanInfo>();
	/**
	 * Page counter starts at 1; the login receiver sets it back to 1 before reloading.
	 */
	public int page = 1;

	private LoginBroadcastManager loginManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_daily_zan);

		nid = getIntent().getStringExtra("nid");

		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initBackButton(this);
		MyUIHelper.initRefreshListViewIncludeTop(activity, R.id.lv, null, new MiDailyZanAdapter(this, listZan),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The row position is shifted down by one, so row 1 opens the user at
						// listZan index 0.
						HomeAvailable.go(activity, listZan.get(position - 1).getUid());
					}
				}, new OnListUpRefreshListener() {
					@Override
					public void upRefresh() {
						helper.refreshZanList();
					}
				}, new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						helper.nextZanList();
					}
				});

		loginManager = new LoginBroadcastManager(this);
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Resetting page before initialZanList makes the reload start from the first page
				// after login.
				page = 1;
				helper.initialZanList();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the login receiver registered in init().
		loginManager.unregisterBroadcast();
		super.onDestroy();
	}

	private void netInit() {
		helper.initialZanList();
	}

}
