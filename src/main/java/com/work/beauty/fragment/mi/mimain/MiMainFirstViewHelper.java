/*
 * Loads pages for a MiMainFirstView through a RefreshAsync subclass. It reads the view's activity,
 * list, list view, page and thumbnail size at the moment each task is created or run.
 */
package com.work.beauty.fragment.mi.mimain;

import android.content.Context;

import com.work.beauty.R;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainFirstInfo;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.RefreshListView;

import java.util.List;

public class MiMainFirstViewHelper {
	private MiMainFirstView maker;

	public MiMainFirstViewHelper(MiMainFirstView maker) {
		this.maker = maker;
	}
	// mode 0: first load
	public void initialData() {
		// The thread-pool executor lets this load run in parallel instead of waiting behind other
		// AsyncTasks on the default serial executor.
		new FirstTask(maker.activity, maker.listData, (RefreshListView) maker.contentView.findViewById(R.id.lv), 0).executeOnExecutor(FirstTask.THREAD_POOL_EXECUTOR);
	}

	// mode 1: next page
	public void nextData() {
		new FirstTask(maker.activity, maker.listData, (RefreshListView) maker.contentView.findViewById(R.id.lv), 1).executeOnExecutor(FirstTask.THREAD_POOL_EXECUTOR);
	}
	private class FirstTask extends RefreshAsync<MiMainFirstInfo>{
		public FirstTask(Context context, List<MiMainFirstInfo> list, RefreshListView lv, int mode) {
			super(context, list, lv, mode);
		}
		@Override
		protected List<MiMainFirstInfo> getData(int mode, String... params) {
			// mode is ignored; the page comes from maker.page, the float thumbnail size is cut to
			// int, and a 64dp size is converted to pixels for the request.
			return MyNetHelper.handleMiMainFirstViewList(maker.activity, maker.page,(int) maker.thumb_size, DipPxUtils.dip2px(maker.activity, 64));
		}
		@Override
		protected void doPageAfterGetData(List<MiMainFirstInfo> result, int mode) {
			// The page advances only once a load has returned data, so a page of 1 becomes 2 and
			// the next pull asks for the following page.
			maker.page++;
		}
		@Override
		protected void doFirstAfterGetData(List<MiMainFirstInfo> result) {
			// The first load swaps the progress bar for the list.
			MyUIHelper.showViewByAnimation(maker.contentView, R.id.lv);
			MyUIHelper.hideViewByAnimation(maker.contentView, R.id.pb);
		}
	}
}
