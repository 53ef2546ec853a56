/*
 * Builds a feed screen stacked inside one refreshable scroll view: a banner carousel, a list of
 * top posts, eight fixed item slots and a tabbed pager of lists at the bottom. onCreateView wires
 * the views, but the pager, its tabs and the first network load wait for the first
 * shouldShowThisPage call. Background tasks fill the shared lists and then call showContent, which
 * either reveals the page or ends a pull-to-refresh. A non-empty banner load posts to
 * ScrollHandler, which scrolls the carousel once to its end and then back to the start.
 */
package com.work.beauty.activity.mainfragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.work.beauty.MainHolderActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.adapter.MiNewBannerAdapter;
import com.work.beauty.adapter.MiNewPagerAdapter;
import com.work.beauty.adapter.MiNewTopAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.bean.MiNewItemInfo;
import com.work.beauty.bean.MiNewTopInfo;
import com.work.beauty.other.HorizontalScrollableLinearLayout;
import com.work.beauty.other.StaticHandler;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.MyTools;
import com.work.beauty.widget.RefreshScrollView;
import com.work.beauty.widget.inter.OnScrollUpRefreshListener;
import com.work.beauty.widget.scrollview.LinkScrollView;

import java.util.ArrayList;
import java.util.List;

public class MiNewFragment extends Fragment implements View.OnClickListener {

	private View contentView;
	/**
	 * listTop and listBanner are handed to the adapters built in init, so the tasks refill them in
	 * place with clear and addAll rather than replacing the references.
	 */
	private List<MiNewTopInfo> listTop = new ArrayList<MiNewTopInfo>();
	private List<MiNewItemInfo> listItem = new ArrayList<MiNewItemInfo>();
	private List<MainBannerInfo> listBanner = new ArrayList<MainBannerInfo>();
	private PagerAdapter adapter;
	/**
	 * Makes the pager, tab and first-load setup in shouldShowThisPage run only once.
	 */
	private boolean firstShow = true;
	/**
	 * Drives the banner sweep; FORE and BACK messages call moveFore and moveBack on this fragment.
	 */
	private ScrollHandler scrollHandler = new ScrollHandler(this);

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_mi_new, null);
		init();
		return contentView;
	}

	/**
	 * Scrolls the outer scroll view to the bottom so the pager is in view, then selects pager page
	 * 1.
	 */
	public void gotoDaily() {
		((ScrollView) contentView.findViewById(R.id.sv)).fullScroll(ScrollView.FOCUS_DOWN);
		((ViewPager) contentView.findViewById(R.id.vp)).setCurrentItem(1);
	}

	private void init() {
		// The adapter is only created here; it is attached to the pager later, in
		// shouldShowThisPage.
		adapter = new MiNewPagerAdapter(getActivity(), ((ScrollView) contentView.findViewById(R.id.sv)));
		MyUIHelper.initListView(contentView, R.id.lvTop, new MiNewTopAdapter(getActivity(), listTop), new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyIntentHelper.intentToMiDetailActivity(getActivity(), listTop.get(position).getWeibo_id());
			}
		});
		MyUIHelper.initView(contentView, R.id.llNewTopic, this);
		((ScrollView) contentView.findViewById(R.id.sv)).setDescendantFocusability(ScrollView.FOCUS_BLOCK_DESCENDANTS);
		computeViewPagerHeightLocked();
		MyUIHelper.initRefreshScrollView(getActivity(), contentView, R.id.sv, new OnScrollUpRefreshListener() {
			public void upRefresh() {
				// Refresh starts three loads, including TopTask, which the first load in netInit
				// does not run.
				new TaskLoad(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new BannerTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new TopTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				//笔记全部刷新
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						UIHelper.getNetFailToast(getActivity(), "miNewTop");
						final ViewPager vp = (ViewPager) contentView.findViewById(R.id.vp);
						final LinkScrollView sv = (LinkScrollView) contentView.findViewById(R.id.sv);
						// The pager is notified right away rather than after the tasks finish, and
						// it is then re-linked below.
						vp.getAdapter().notifyDataSetChanged();
						// Posting waits until the pager has laid out its children, so child 0 and
						// its list view exist before they are linked to the scroll view.
						vp.post(new Runnable() {
							public void run() {
								getActivity().runOnUiThread(new Runnable() {
									public void run() {
										sv.setListView((ListView) vp.getChildAt(0).findViewById(R.id.lv));
									}
								});
							}
						});
					}
				});
			}
		});
		initRecyclerBanner();
	}

	//初始化轮播的RecyclerView
	private void initRecyclerBanner() {
		RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recyclerBanner);
		recycler.setLayoutManager(new HorizontalScrollableLinearLayout(getActivity()));
		recycler.setItemAnimator(new DefaultItemAnimator());
		recycler.setHasFixedSize(true);
		recycler.setAdapter(new MiNewBannerAdapter(getActivity(), listBanner));
		ViewGroup.LayoutParams lp = recycler.getLayoutParams();
		// The carousel's height is set from MainHolderActivity.sBannerWidth, taken as a pixel
		// count.
		lp.height = (int) MainHolderActivity.sBannerWidth;
		recycler.setLayoutParams(lp);
	}

	public void shouldShowThisPage() {
		if (firstShow) {
			firstShow = false;
			MyUIHelper.initPagerSlidingTabStrip(getActivity(), contentView, R.id.tabs, MyUIHelper.initViewPager(contentView, R.id.vp, adapter));
			final LinkScrollView sv = (LinkScrollView) contentView.findViewById(R.id.sv);
			final ViewPager vp = (ViewPager) contentView.findViewById(R.id.vp);
			// Keeps up to three pages on each side of the current one alive, so their list views
			// stay attached and can be looked up with getChildAt.
			vp.setOffscreenPageLimit(3);
			vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageSelected(int position) {
					// Links the scroll view to the list view inside the pager child at the
					// selected index.
					sv.setListView((ListView) vp.getChildAt(position).findViewById(R.id.lv));
				}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				public void onPageScrollStateChanged(int i) {
				}
			});
			vp.post(new Runnable() {
				public void run() {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							sv.setListView((ListView) vp.getChildAt(0).findViewById(R.id.lv));
						}
					});
				}
			});
			netInit();
		}
	}

	/**
	 * Only the item and banner data are loaded on first show; the top list is filled only by a
	 * pull-to-refresh.
	 */
	private void netInit() {
		//初始化数据
		new TaskLoad(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		//轮播图
		new BannerTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void computeViewPagerHeightLocked() {
		// Screen height minus the status bar and 146dp of fixed chrome; for example, 1920px - 75px
		// - 438px (146dp at density 3) gives about 1407px.
		int height = getActivity().getWindowManager().getDefaultDisplay().getHeight() - MyUIHelper.getStatusHeight(getActivity()) - DipPxUtils.dip2px(getActivity(), 146.0F);
		if (MyTools.hasSmartBar()) {
			height -= DipPxUtils.dip2px(getActivity(), 48);
		}
		ViewPager vp = (ViewPager) contentView.findViewById(R.id.vp);
		ViewGroup.LayoutParams lp = vp.getLayoutParams();
		// The height is written into the existing params object; at this point in init the pager
		// has not been laid out yet.
		lp.height = height;
	}

	//填充item的位置listItem.get(0)一定放第1个位置
	private void fillItemData(int id, int position) {
		View view = contentView.findViewById(id);
		// Slots past the end of the list are hidden; with 5 items, item6 to item8 are hidden, and
		// this method never shows them again.
		if (listItem.size() > position) {
			MyUIHelper.initTextView(view, R.id.tvItem, listItem.get(position).getName());
			MyUIHelper.initImageView(getActivity(), view, R.id.ivItem, listItem.get(position).getSurl());
			view.setOnClickListener(new ItemClick(position));
		} else {
			MyUIHelper.hideView(view);
		}
	}

	//轮播滚到最后一项，再滚回第一项
	public void moveFore() {
		RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recyclerBanner);
		// Only triggered after a non-empty banner load, so the last index is at least 0.
		recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
	}

	public void moveBack() {
		RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recyclerBanner);
		recycler.smoothScrollToPosition(0);
	}

	/**
	 * Counts task completions for showContent; it wraps from 1 back to 0.
	 */
	private int times = 0;

	private void showContent(boolean bRefresh) {
		// Every second call does the work: the first call sets times to 1, and the second resets
		// it to 0 and shows the page or ends the refresh.
		if (times < 1) {
			times += 1;
		} else {
			times = 0;
			if (!bRefresh) {
				MyUIHelper.showView(contentView, R.id.llMain);
				MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoadAll);
			} else {
				((RefreshScrollView) contentView.findViewById(R.id.sv)).setRefreshComplete();
			}
		}
	}

	//新主题发送
	public void onClick(View view) {
		// llNewTopic is the only view that init registers with this listener.
		switch (view.getId()) {
			case R.id.llNewTopic:
				MyIntentHelper.intentToNewTopicActivity(getActivity());
				break;
		}
	}

	/**
	 * Reads listItem when clicked, so after a reload it uses whatever name is now at that index.
	 */
	private class ItemClick implements View.OnClickListener {

		private int position;

		public ItemClick(int position) {
			this.position = position;
		}

		public void onClick(View view) {
			MyIntentHelper.intentToMiTopicActivity(getActivity(), listItem.get(position).getName());
		}
	}

	private class TaskLoad extends AsyncTask<Void, Void, List<MiNewItemInfo>> {

		private boolean bRefresh;

		public TaskLoad(boolean bRefresh) {
			this.bRefresh = bRefresh;
		}

		protected List<MiNewItemInfo> doInBackground(Void... args) {
			return MyNetHelper.handleMiNewItemList(getActivity());
		}

		protected void onPostExecute(List<MiNewItemInfo> list) {
			// Called before the null check, so a failed load still counts toward revealing the
			// page.
			showContent(bRefresh);
			if (list != null) {
				listItem.clear();
				listItem.addAll(list);
				fillItemData(R.id.item1, 0);
				fillItemData(R.id.item2, 1);
				fillItemData(R.id.item3, 2);
				fillItemData(R.id.item4, 3);
				fillItemData(R.id.item5, 4);
				fillItemData(R.id.item6, 5);
				fillItemData(R.id.item7, 6);
				fillItemData(R.id.item8, 7);
			}
		}
	}

	private class TopTask extends AsyncTask<Void, Void, List<MiNewTopInfo>> {

		private boolean bRefresh;

		public TopTask(boolean bRefresh) {
			this.bRefresh = bRefresh;
		}

		protected List<MiNewTopInfo> doInBackground(Void... args) {
			return MyNetHelper.handleMiNewTopList(getActivity());
		}

		protected void onPostExecute(List<MiNewTopInfo> list) {
			showContent(bRefresh);
			if (list != null) {
				listTop.clear();
				listTop.addAll(list);
				MyUIHelper.refreshListView(contentView, R.id.lvTop);
			}
		}
	}

	private class BannerTask extends AsyncTask<Void, Void, List<MainBannerInfo>> {

		private boolean bRefresh;

		public BannerTask(boolean bRefresh) {
			this.bRefresh = bRefresh;
		}

		protected List<MainBannerInfo> doInBackground(Void... args) {
			return MyNetHelper.handleMiNewBannerList(getActivity());
		}

		protected void onPostExecute(List<MainBannerInfo> list) {
			showContent(bRefresh);
			// A null or empty result leaves the current banners in place and starts no sweep.
			if (list != null && list.size() != 0) {
				MyUIHelper.showView(contentView, R.id.recyclerBanner);
				listBanner.clear();
				listBanner.addAll(list);
				RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recyclerBanner);
				recycler.getAdapter().notifyDataSetChanged();
				// Starts the sweep one second after the data is shown.
				scrollHandler.sendEmptyMessageDelayed(ScrollHandler.FORE, ScrollHandler.DELAY);
			}
		}

		/**
		 * Opens the banner's target through BannerModule, passing along the id, title and linked
		 * ids from the banner info.
		 */
		private class BannerClick implements View.OnClickListener {

			private MainBannerInfo info;

			public BannerClick(MainBannerInfo info) {
				this.info = info;
			}

			public void onClick(View v) {
				BannerModule banner = new BannerModule(getActivity());
				banner.show(info.getId(), info.getTitle(), info.getSpcid(), info.getTehuiid(), info.getFlashid(), info.getSubtype(), info.getEvent_id());
			}
		}
	}

	static class ScrollHandler extends StaticHandler<MiNewFragment> {

		/**
		 * Delay in milliseconds, both before the forward scroll and between the forward and back
		 * scrolls.
		 */
		public static final int DELAY = 1000;
		public static final int FORE = 1, BACK = 2;

		public ScrollHandler(MiNewFragment owner) {
			super(owner);
		}

		/**
		 * FORE scrolls to the last banner and queues BACK; BACK only returns to position 0, so
		 * each load produces a single sweep.
		 */
		public void handleMessageOnOwnerExist(Message msg) {
			if (msg.what == FORE) {
				getOwner().moveFore();
				sendEmptyMessageDelayed(BACK, DELAY);
			} else {
				getOwner().moveBack(); //回到首页
			}
		}
	}
}
