/*
 * Shows post-type search results in a refreshable list, using the query typed into the host
 * activity's edSearch box. onCreateView connects the list to listItems, inserts the empty-state
 * layout, and then calls startSearch. startSearch captures the query, resets page to 1 and runs an
 * ItemTask. The task fetches that query and page, then either bumps page or trades the progress
 * bar for the list or the empty view.
 */
package com.work.beauty.fragment.mimain.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.adapter.MiMainSearchItemAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiMainSearchItemInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiMainSearchItemViewMaker {
	private View contentView;
	private Activity activity;

	// 其它
	private String data;
	private int page = 1;
	/**
	 * Shared between the adapter, the click handler and each ItemTask, so a click position refers
	 * to the row being shown.
	 */
	private List<MiMainSearchItemInfo> listItems = new ArrayList<MiMainSearchItemInfo>();

	public MiMainSearchItemViewMaker(Activity activity) {
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	public View onCreateView(boolean bFirst) {
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_main_search_lv, null);

		// A true bFirst leaves the layout without an adapter or search and just hides the progress
		// indicator.
		if (bFirst) {
			MyUIHelper.hideView(contentView, R.id.pb);
			return contentView;
		}

		MyUIHelper.initRefreshListViewIncludeTop(activity, contentView,
				R.id.lv, null,
				new MiMainSearchItemAdapter(activity, listItems),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only the weibo id of the tapped row, picked by using position as a
						// direct index, is handed to the detail screen.
						MyIntentHelper.intentToMiDetailActivity(activity,
								listItems.get(position).getWeibo_id());
					}
				}, null, new ListDownRefreshListener() {
					@Override
					public void downRefresh() {
						new ItemTask(activity, listItems,
								(RefreshListView) contentView
										.findViewById(R.id.lv),
								1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				});
		// The placeholder is added to llNoData first, so an empty first result has something to
		// show.
		init_id_llNoData();
		startSearch();
		return contentView;
	}

	private void init_id_llNoData() {
		LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.llNoData);
		ll.addView(activity.getLayoutInflater().inflate(R.layout.no_tiezi,
				null));
	}

	/**
	 * Needs contentView set by onCreateView(false). Each call takes the current box text and
	 * starts again from page 1.
	 */
	public void startSearch() {
		EditText ed = (EditText) activity.findViewById(R.id.edSearch);
		data = ed.getText().toString();
		page = 1;
		new ItemTask(activity, listItems, (RefreshListView) contentView
				.findViewById(R.id.lv), 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class ItemTask
			extends
			RefreshAsync<MiMainSearchItemInfo> {

		public ItemTask(Context context, List<MiMainSearchItemInfo> listCache,
				RefreshListView listView, int what) {
			super(context, listCache, listView, what);
		}

		@Override
		protected List<MiMainSearchItemInfo> getData(int what, String... params) {
			// Sends the stored query and the current page number; both fields are read when the
			// request runs.
			return MyNetHelper.handleMiMainSearchItemList(activity, data, page);
		}

		@Override
		protected void doPageAfterGetData(List<MiMainSearchItemInfo> result,
				int what) {
			// One step forward per loaded page, so consecutive loads walk through pages 1, 2, 3
			// and so on.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiMainSearchItemInfo> result) {
			// isListHasData decides between showing the list and showing llNoData; the progress
			// bar is hidden either way.
			if (MyUtilHelper.isListHasData(result)) {
				MyUIHelper.showViewByAnimation(contentView, R.id.lv);
			} else {
				MyUIHelper.showViewByAnimation(contentView, R.id.llNoData);
			}
			MyUIHelper.hideViewByAnimation(contentView, R.id.pb);
		}

	}

}
