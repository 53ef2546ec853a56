/*
 * Drives the home feed of the main fragment through four background loads. They fill the
 * fragment's banner, hot-project grid, special-sale grid and paged main list, and the main list
 * goes through RefreshAsync with mode 0 for the first load, 1 for the next page and 2 for a
 * refresh. DataTask writes the fragment fields page, listData, listPiazza, listOther and advert,
 * which the header adapters then read. The banner load and the first list load each call
 * showContent, and the list is revealed only on the second call. The helper also patches one feed
 * item after a detail screen returns, and its nested listener slides the top and bottom bars on
 * scroll.
 */
package com.work.beauty.parts;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.MainHolderActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.MainFragment;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.activity.module.MainHintModule;
import com.work.beauty.adapter.MainBannerAdapter;
import com.work.beauty.adapter.MainListAdapter;
import com.work.beauty.adapter.MainProAdapter;
import com.work.beauty.adapter.MainSpecialAdapter;
import com.work.beauty.adapter.MainTehuiAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.MainProInfo;
import com.work.beauty.bean.MainTehuiInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.db.MySQLite;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.LinearListView;
import com.work.beauty.widget.RefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmentHelper {

	private MainFragment fragment;

	private boolean bShowContent = false;

	public MainFragmentHelper(MainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 初始下载数据
	 */
	public void initialListData() {
		new DataTask(fragment.listData, (RefreshListView) fragment.contentView
				.findViewById(R.id.lv), 0)
				.executeOnExecutor(DataTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 重新登录时初始下载
	 */
	public void initialListDataOnReLogin() {
		// Unlike initialListData, the page number is reset here, and false stops the start advert
		// from being shown again after login.
		fragment.page = 1;
		new DataTask(fragment.listData, (RefreshListView) fragment.contentView
				.findViewById(R.id.lv), 0, false)
				.executeOnExecutor(DataTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 刷新
	 */
	public void refreshListData() {
		new DataTask(fragment.listData, (RefreshListView) fragment.contentView
				.findViewById(R.id.lv), 2)
				.executeOnExecutor(DataTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 下一页
	 */
	public void nextListData() {
		new DataTask(fragment.listData, (RefreshListView) fragment.contentView
				.findViewById(R.id.lv), 1)
				.executeOnExecutor(DataTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 顶部banner
	 */
	public void initialBanner() {
		new BannerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 顶部项目
	 */
	public void initialProject() {
		new ProjectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 特卖
	 */
	public void initialTehui() {
		new TehuiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void releaseStatic() {
		// Closes the shared MySQLite instance obtained through getInstance.
		MySQLite.getInstance(fragment.getActivity()).close();
	}

	public void handleDataAfterDailyReturn(Intent data, int requestCode) {
		// Only results for request code 5 that carry data are applied.
		if (requestCode == 5 && data != null) {
			int position = data.getIntExtra("position_1", -1);
			// A missing "position_1" gives -1, which fails this check and leaves the list
			// untouched.
			if (position >= 0 && position < fragment.listData.size()) {// 防止越界
				MiDailyListPicInfo info = (MiDailyListPicInfo) data
						.getSerializableExtra("return");
				fragment.listData.get(position).setIsZan(info.getIsZan());
				fragment.listData.get(position).setZanNum(info.getZanNum());
				fragment.listData.get(position).setTotal_comments(
						info.getTotal_comments());
				MyUIHelper.refreshListView(fragment.contentView, R.id.lv);
			}
		}
	}

	private class TehuiTask extends AsyncTask<Void, Void, List<MainTehuiInfo>> {

		@Override
		protected List<MainTehuiInfo> doInBackground(Void... params) {
			return MyNetHelper.handleMainTehuiList(fragment.getActivity());
		}

		@Override
		protected void onPostExecute(List<MainTehuiInfo> result) {
			// Null or empty results add nothing, but the grid is still bound to the existing list.
			if (result != null && result.size() != 0) {
				fragment.listTehui.addAll(result);
			}
			MyUIHelper.initGridViewUnFocusable(fragment.headView, R.id.gvTehui,
					new MainTehuiAdapter(fragment.getActivity(), fragment.listTehui), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The click position indexes listTehui directly, so the grid must stay
							// bound to that same list.
							MyIntentHelper.intentToHuiProdcutDetailActivity(fragment.getActivity(),
									fragment.listTehui.get(position).getId());
						}
					});
		}

	}

	// 顶部-项目-横滑列表
	private class ProjectTask extends
			AsyncTask<Void, Void, List<MainProInfo>> {

		@Override
		protected List<MainProInfo> doInBackground(Void... params) {
			List<MainProInfo> list = null;
			// Unlike the other loads, this one fetches directly. It reads the "data" member of the
			// response and parses it as an array with fastjson.
			String json = new NetConnect().new_get(
					"index/getIndexHotItems", null);
			if (json != null) {
				try {
					JSONObject jb = new JSONObject(json);
					json = jb.getString("data");
					list = JSON.parseArray(json, MainProInfo.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<MainProInfo> result) {
			if (result != null && result.size() != 0) {
				fragment.listPro.addAll(result);
			}
			MyUIHelper.initGridViewUnFocusable(fragment.headView, R.id.gvPro,
					new MainProAdapter(fragment.getActivity(), fragment.listPro), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							MyIntentHelper.intentToMiTopicActivity(fragment.getActivity(),
									fragment.listPro.get(position).getItem_name());
						}
					});
		}
	}

	private class BannerTask extends
			AsyncTask<Void, Void, List<MainBannerInfo>> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<MainBannerInfo> doInBackground(Void... params) {
			return MyNetHelper.handleMainBannerList(fragment.getActivity());
		}

		@Override
		protected void onPostExecute(List<MainBannerInfo> result) {
			// showContent runs whether or not the banner load succeeded, so a failed banner still
			// completes its half of the reveal gate.
			if (result != null) {
				fragment.listTop.addAll(result);
			}
			MyUIHelper.initOnePageGalleryAndPoints(fragment.getActivity(),
					fragment.headView, R.id.gallery, R.id.gp,
					new MainBannerAdapter(fragment.getActivity(), fragment,
							fragment.listTop));

			showContent();
		}
	}

	private class DataTask extends RefreshAsync<MainListInfo> {
		/**
		 * Defaults to true, and only initialListDataOnReLogin passes false.
		 */
		private boolean needReshowAdvert = true;

		public DataTask(List<MainListInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		public DataTask(List<MainListInfo> list, RefreshListView lv, int mode,
				boolean needReshowAdvert) {
			super(list, lv, mode);
			this.needReshowAdvert = needReshowAdvert;
		}

		@Override
		protected void doBeforeGetDataOnFirst() {
			// Clears the feed, hides the list and the first-diary header and shows the progress
			// bar, so stale rows never show during a fresh load.
			fragment.listData.clear();
			MyUIHelper.refreshListView(fragment.contentView, R.id.lv);
			MyUIHelper.hideView(fragment.headView, R.id.llDaily);
			MyUIHelper.hideView(fragment.contentView, R.id.lv);
			MyUIHelper.showView(fragment.contentView, R.id.pbLoad);
		}

		@Override
		protected List<MainListInfo> getData(int mode, String... params) {
			// The fragment fields below are replaced only when the response carries them, so a
			// response without listPiazza keeps the previous shops. A null response returns null
			// before any of them change.
			MyNetHelper.MainListResult result = MyNetHelper.handleMainList(
					fragment.getActivity(), fragment.page, mode);
			if (result == null) {
				return null;
			}

			if (result.listPiazza != null) {
				fragment.listPiazza = result.listPiazza;
			}

			if (result.listOther != null) {
				fragment.listOther = result.listOther;
			}

			if (result.start_ad != null) {
				fragment.advert = result.start_ad;
			}
			return result.listData;
		}

		@Override
		protected void doPageAfterGetData(List<MainListInfo> result, int mode) {
			// A refresh resets the page before the increment. For example, a refresh at page 4
			// gives 1 and then 2, while a first or next-page load at page 4 gives 5.
			if (mode == 2) {
				fragment.page = 1;
			}
			fragment.page++;
		}

		@Override
		protected void onPostExecute(List<MainListInfo> result) {
			// RefreshAsync's handling runs first, so the visibility checks below see the updated
			// lists.
			super.onPostExecute(result);

			// 新店列表的显示与隐藏
			if (MyUtilHelper.isListHasData(fragment.listPiazza)) {
				MyUIHelper.showView(fragment.headView, R.id.llNew);
			} else {
				MyUIHelper.hideView(fragment.headView, R.id.llNew);
			}

			// 第一个日记的显示与隐藏
			if (MyUtilHelper.isListHasData(fragment.listData)) {
				MyUIHelper.showView(fragment.headView, R.id.llDaily);
			} else {
				MyUIHelper.hideView(fragment.headView, R.id.llDaily);
			}

			// 对于别的项目的展示
			if (MyUtilHelper.isListHasData(fragment.listOther)) {
				MyUIHelper.showView(fragment.headView, R.id.lvOther);
				// When other projects exist, their spacer is removed with GONE, and it is shown
				// again when the list is empty.
				MyUIHelper.hideViewGONE(fragment.headView, R.id.llOtherSpace);
			} else {
				MyUIHelper.hideView(fragment.headView, R.id.lvOther);
				MyUIHelper.showView(fragment.headView, R.id.llOtherSpace);
			}
		}

		@Override
		protected void doFirstAfterGetData(List<MainListInfo> result) {
			// 第一次进来或者刷新时，需要初始化一些要作为一次性资源工作的

			LinearListView lv = (LinearListView) fragment.headView
					.findViewById(R.id.lvNew);
			// The shops list and the other-projects list are rebound here with the fragment's
			// current lists, because getData may have replaced those references.
			lv.setAdapter(new MainSpecialAdapter(fragment.getActivity(),
					fragment.listPiazza), false);

			MyUIHelper.initListView(fragment.headView, R.id.lvOther,
					new MainListAdapter(fragment.getActivity(), fragment,
							fragment.listOther), null);

			// This call is the list's half of the two-call reveal gate.
			showContent();

			if (needReshowAdvert) {
				MainHolderActivity activity = (MainHolderActivity) fragment
						.getActivity();
				// The host is cast to MainHolderActivity. If its welcome screen is still up, a
				// flag is set so the fragment can show the advert later.
				if (activity.welcomeIsOver) {// loading界面结束时
					fragment.showAdvert();
				} else {// loading界面未结束，稍后再显示
					fragment.shouldShowAdvertDialog = true;
				}
			}

		}
	}

	// banner和列表都加载完后才显示内容
	private void showContent() {
		// The first call only records that one load has finished, and the second reveals the list.
		// bShowContent is never reset, so every later call reveals at once, such as after a
		// refresh that hid the list in doBeforeGetDataOnFirst.
		if (!bShowContent) {
			bShowContent = true;
		} else {
			MyUIHelper.showView(fragment.contentView, R.id.lv);
			MyUIHelper.hideView(fragment.contentView, R.id.pbLoad);

			MainHintModule.setHint(fragment.getActivity());
		}
	}

	/**
	 * 主页的back和顶部状态切换的处理
	 */
	public static class BackTopToShowOrHide implements
			BackTopModule.OnBackTopOtherListener {
		private Activity activity;
		private View contentView;

		public BackTopToShowOrHide(Activity activity, View contentView) {
			super();
			this.activity = activity;
			this.contentView = contentView;
		}

		@Override
		public void onScrollUp() {
			showTopAndBottomView(activity, contentView);
		}

		@Override
		public void onScrollDown() {
			hideTopAndBottomView(activity, contentView);
		}

		@Override
		public boolean shouldDelayDoScrollUp() {
			return true;
		}

		/**
		 * 显示顶部和底部
		 */
		private void showTopAndBottomView(Activity activity,
				View contentView) {
			// Three bars animate together: the bottom bar with its five tab children, the cl view
			// by a fixed distance, and the top bar with its search box.
			View view = activity.findViewById(R.id.llBottom);
			view.startAnimation(MainFragmentHelperHelper.getBottomShowAnimation(view,
					R.id.llMi, R.id.llQuan, R.id.llhui, R.id.llCenter,
					R.id.llShort));

			view = activity.findViewById(R.id.cl);
			view.startAnimation(MainFragmentHelperHelper.getClShowAnimation(activity, view));
			
			view = contentView.findViewById(R.id.top);
			view.startAnimation(MainFragmentHelperHelper.getTopShowAnimation(view, R.id.llSearch));
			
			((MainHolderActivity)activity).init_bottom(false);
		}

		private void hideTopAndBottomView(Activity activity,
				View contentView) {
			// Each hide animation sets its view and the listed children GONE once it ends, and the
			// matching show call restores them.
			View view = activity.findViewById(R.id.llBottom);
			view.startAnimation(MainFragmentHelperHelper.getBottomHideAnimation(view,
					R.id.llMi, R.id.llQuan, R.id.llhui, R.id.llCenter,
					R.id.llShort));

			view = activity.findViewById(R.id.cl);
			view.startAnimation(MainFragmentHelperHelper.getClHideAnimation(activity, view));
			
			view = contentView.findViewById(R.id.top);
			view.startAnimation(MainFragmentHelperHelper.getTopHideAnimation(view, R.id.llSearch));

			((MainHolderActivity)activity).init_bottom(true);
		}

	}
}
