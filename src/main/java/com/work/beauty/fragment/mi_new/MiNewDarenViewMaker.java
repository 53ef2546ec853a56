/*
 * Follows the same flow as the daily maker, but for the daren list. The layout is inflated and a
 * pull-to-refresh list is bound to list with no item click handling. DarenTask then loads page
 * after page into that list, starting from page 1.
 */
package com.work.beauty.fragment.mi_new;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiNewDarenAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiNewDarenInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiNewDarenViewMaker {
	private Activity activity;
	
	private View contentView;
	/**
	 * Shared with the adapter, so each task's results show up in the list it displays.
	 */
	private List<MiNewDarenInfo> list = new ArrayList<MiNewDarenInfo>();
	private int page = 1;
	
	public View onCreateView(Activity activity, ScrollView parentSv) {
		this.activity = activity;
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_new_daren, null);
		init();
		netInit();
		return contentView;
	}

	private void init() {
		MyUIHelper.initRefreshListView(activity, contentView, R.id.lv, 
				null, new MiNewDarenAdapter(activity, list), 
				null, null, new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						// A pull-down loads the next page in mode 1; the initial load in netInit
						// uses mode 0.
						new DarenTask(list, (RefreshListView) contentView.findViewById(R.id.lv), 1)
							.executeOnExecutor(DarenTask.THREAD_POOL_EXECUTOR);
					}
				});
	}
	
	private void netInit() {
		new DarenTask(list, (RefreshListView) contentView.findViewById(R.id.lv), 0)
			.executeOnExecutor(DarenTask.THREAD_POOL_EXECUTOR);
	}
	
	private class DarenTask extends RefreshAsync<MiNewDarenInfo> {
		public DarenTask(List<MiNewDarenInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected List<MiNewDarenInfo> getData(int mode, String... params) {
			// Only the page number is sent; mode does not affect this request.
			return MyNetHelper.handleMiNewDarenList(activity, page);
		}

		@Override
		protected void doPageAfterGetData(List<MiNewDarenInfo> result, int mode) {
			// Advance so the next pull-down requests the following page.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiNewDarenInfo> result) {
			// The pbLoad spinner is hidden once the first result arrives.
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
		}
	}
}
