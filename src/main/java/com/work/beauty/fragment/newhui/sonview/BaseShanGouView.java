/*
 * Builds a pull-to-refresh list of flash-sale entries plus an unfoldable detail panel, and feeds
 * both from paged network requests. createView wires the views in a fixed order and loads page 1;
 * pull-down reloads from page 1 and pull-up appends the next page, with the page, first-load and
 * has-more fields shared between the refresh callbacks and handlerUI. openDetail fetches one
 * entry, fills the detail header and product list, and unfolds the detail layout over the tapped
 * view after a delay. A follow control in the header reads, adds or removes a follow through
 * background requests that switch three status views and the isAttention flag.
 */
package com.work.beauty.fragment.newhui.sonview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.activity.module.BackTopModule.BackTopController;
import com.work.beauty.activity.module.BackTopModule.OnBackTopOtherListener;
import com.work.beauty.adapter.HuiShangouAdapter3;
import com.work.beauty.adapter.NewHuiAllAdapter;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.BaseAsyncTaskEasyMore;
import com.work.beauty.base.BaseAsyncTaskEasyMore.DataLoader;
import com.work.beauty.base.BaseEasyMoreHandler;
import com.work.beauty.base.BaseEasyMoreHandler.DataCallbackHandler;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.ServiceAPIInter.HTTP_TYPE;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiShangouDetailInfo;
import com.work.beauty.bean.HuiShangouInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.folderlayout.flip.UnfoldableView;
import com.work.beauty.widget.folderlayout.flip.shading.GlanceFoldShading;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Abstract base that is its own refresh, list item-click and click listener; a subclass only
 * supplies getSonState.
 */
public abstract class BaseShanGouView implements OnRefreshListener<ListView>,
		OnItemClickListener, OnClickListener {

	/**
	 * Static, so it is shared by every instance; it is set true inside the delayed unfold in
	 * openDetail.
	 */
	public static Boolean isOpen = false;
	// 是否为首次加载(刷新),是否还有更多数据
	protected boolean isFirstStartPTR = true, hasMoreData = true;
	// 是否首次请求数据
	protected Boolean isFirstGet = true;
	// 当前请求页码
	protected int page = 1;
	private LayoutInflater inflater;
	private ArrayList<HuiShangouInfo> list;
	private ArrayList<NewHuiListInfo> detail_list;
	private HuiShangouAdapter3 adapter;
	private NewHuiAllAdapter detail_adapter;
	/**
	 * Read once in createView; sent as the "state" parameter of each list request and, in
	 * handlerHeadUI, picks end or start wording for the times.
	 */
	private String son_state;
	private Activity context;
	/**
	 * The interceptor is clickable only while a fold or unfold animation runs; the details layout
	 * is visible from the start of unfolding until folding back ends.
	 */
	private View FmListTouchInterceptor, FmDetailsLayout, detail_head,
			contentView, parentView;
	private ServiceAPIInter apiInter;
	private UnfoldableView mUnfoldableView;
	/**
	 * Posts the delayed unfold in openDetail and the delayed close after a failed detail request.
	 */
	private WeakHandler weakHandler;
	private BackTopController initBackTop;

	/**
	 * Setup order matters: the list views are built before init_backtop (which needs myListView)
	 * and before init_data (which needs mEmptyLayout), and detail_head exists before any detail is
	 * opened. Returns the inflated root for the caller to place.
	 */
	public View createView(Activity context, final View parentView) {
		this.context = context;
		this.parentView = parentView;
		this.weakHandler = new WeakHandler();
		this.inflater = LayoutInflater.from(this.context);
		apiInter = new ServiceAPIInter(this.context);
		// After this call any String event posted to the default bus is delivered to onEvent.
		EventBus.getDefault().register(this);
		contentView = context.getLayoutInflater().inflate(
				R.layout.view_shangou_isnowing2, null);
		// Must be set before init_data, because handlerAsyncParams puts it into the request map.
		son_state = getSonState();
		init_ptrFreshSetting();
		init_detailptrSetting();
		init_viewSetting();
		init_backtop();
		init_data();
		return contentView;

	}

	/*
	 * 实现父布局传递过来的EventBus事件
	 */
	public void onEvent(String key) {
		// The key argument is not read; every String event folds the detail panel back through the
		// helper.
		UIHelper.setShanGouKeyBack(context, parentView, mUnfoldableView,
				weakHandler);
	}

	/**
	 * 初始化回到顶部
	 * */
	private void init_backtop() {
		// Scrolling up shows the parent's top and bottom bars and scrolling down hides them; the
		// listener also returns true from shouldDelayDoScrollUp.
		initBackTop = BackTopModule.initBackTop(context, contentView,
				myListView, new OnBackTopOtherListener() {

					@Override
					public void onScrollUp() {
						UIHelper.setShanGouTopBootomShow(context, parentView);
					}

					@Override
					public void onScrollDown() {
						UIHelper.setShanGouTopBootomClose(context, parentView);
					}

					@Override
					public boolean shouldDelayDoScrollUp() {
						return true;
					}
				});
	}

	private HandleFourStatus mEmptyLayout, detail_mEmptyLayout;
	private PullToRefreshListView myPulltorefresh_listview;
	private ListView myListView;

	private void init_ptrFreshSetting() {
		myPulltorefresh_listview = (PullToRefreshListView) contentView
				.findViewById(R.id.view_shangou_isnowing_listview);
		// Item clicks and the status layout attach to the inner ListView, while refresh callbacks
		// come from the wrapper.
		myListView = myPulltorefresh_listview.getRefreshableView();
		// Switches the list between its no-data state and the list content.
		mEmptyLayout = new HandleFourStatus(context, myListView);
		UIHelper.setListViewAttribute(context, myListView);
		UIHelper.setPTRListViewAttribute(myPulltorefresh_listview);
		myPulltorefresh_listview.setOnRefreshListener(this);
		myListView.setOnItemClickListener(this);

	}

	private ListView detail_listview;

	private void init_detailptrSetting() {
		detail_listview = (ListView) contentView
				.findViewById(R.id.view_shangou_isnowing_detail_listview);
		detail_mEmptyLayout = new HandleFourStatus(context, detail_listview);
		UIHelper.setListViewAttributeWithLine(context, detail_listview);

		detail_head = inflater.inflate(
				R.layout.view_shangou_isnowing_detail_head, null);
		// The header is added before any adapter is set, and it takes position 0, which is why the
		// detail item click subtracts one.
		detail_listview.addHeaderView(detail_head);

	}

	private void init_viewSetting() {

		FmListTouchInterceptor = contentView
				.findViewById(R.id.touch_interceptor_view);// 拦截事件的View
		// Left unclickable while nothing is animating so touches reach the list underneath.
		FmListTouchInterceptor.setClickable(false); // 未展开时不拦截

		FmDetailsLayout = contentView.findViewById(R.id.details_layout);// 后面详情
		FmDetailsLayout.setVisibility(View.INVISIBLE);

		mUnfoldableView = (UnfoldableView) contentView
				.findViewById(R.id.unfoldable_view);
		// With gestures off, the panel opens only through unfold() in openDetail and closes
		// through the helper's back action.
		mUnfoldableView.setGesturesEnabled(false); // 禁用手势

		Bitmap foldShadingBitmap = ((BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.unfold_glance)).getBitmap();
		mUnfoldableView.setFoldShading(new GlanceFoldShading(context,
				foldShadingBitmap));

		// Keeps the interceptor clickable through both animation directions so the list can't be
		// touched mid-animation.
		mUnfoldableView
				.setOnFoldingListener(new UnfoldableView.SimpleFoldingListener() {
					@Override
					public void onUnfolding(UnfoldableView unfoldableView) {
						FmListTouchInterceptor.setClickable(true);
						FmDetailsLayout.setVisibility(View.VISIBLE);
					}

					@Override
					public void onUnfolded(UnfoldableView unfoldableView) {
						FmListTouchInterceptor.setClickable(false);
					}

					@Override
					public void onFoldingBack(UnfoldableView unfoldableView) {
						FmListTouchInterceptor.setClickable(true);
					}

					@Override
					public void onFoldedBack(UnfoldableView unfoldableView) {
						FmListTouchInterceptor.setClickable(false);
						FmDetailsLayout.setVisibility(View.INVISIBLE);
					}
				});
	}

	/**
	 * First load: isFirstGet is true only for this request, and isFirstStartPTR is still true, so
	 * the response replaces the list.
	 */
	private void init_data() {
		getDataFromService(page);
		isFirstGet = false;
		// 接下来从第2页开始！
		page = 2;
	}

	/**
	 * The page parameter hides the field and is captured by value, so changing the field right
	 * after this call does not alter the request. Tasks run on the thread-pool executor, so
	 * several requests can be in flight together.
	 */
	private void getDataFromService(final int page) {
		new BaseAsyncTaskEasyMore<Object>(this.context, mEmptyLayout,
				isFirstGet, new DataLoader<Object>() {

					@Override
					public Object dataLoad() {
						return handlerAsyncParams(page);
					}

					@Override
					public void updateView(Object obj) {
						handlerUI(obj);
					}

					@Override
					public void nullViewError() {
						// Called when the loader reports no usable result; shows the no-data
						// state.
						mEmptyLayout.showNodata();
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 处理数据请求
	 * 
	 * @param page
	 *            当前请求的页数
	 * @return 返回数据对象ArrayList<HuiShangouInfo>或提示信息
	 * */
	protected Object handlerAsyncParams(int page) {
		// Returns a list parsed from the "fs_rs" string when state is "000", otherwise the
		// "notice" string if present, and null when neither applies or parsing throws.
		Object obj = null;
		NetConnect net = new NetConnect();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("state", this.son_state);
		// Request map for page 2, for example, holds page="2" and state=son_state.
		String jsonString = net.new_get("flashSale/getflashSaleList", map);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String state = jsonObject.getString("state");
			if ("000".equals(state)) {
				String fs_rs = jsonObject.getString("fs_rs");
				obj = JSON.parseArray(fs_rs, HuiShangouInfo.class);
			} else {
				if (jsonObject.has("notice")) {
					String notice = jsonObject.getString("notice");
					obj = notice;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 处理回调界面handlerUI
	 * 
	 * @param obj
	 *            传递的数据对象
	 */
	@SuppressWarnings("unchecked")
	protected void handlerUI(Object obj) {
		// isFirstStartPTR chooses between replacing the list and appending to it. On replace, 0
		// items shows no-data and more than 0 shows the list; a count under 10 marks the end, so 7
		// items clears hasMoreData while 10 keeps it true.
		if (isFirstStartPTR) {
			if (null != list || null != adapter) {
				list.removeAll(list);
				adapter = null;
			}
			list = (ArrayList<HuiShangouInfo>) obj;
			int count = list.size();
			if (count == 0) {
				mEmptyLayout.showNodata();
			}
			if (count > 0) {
				mEmptyLayout.showView();
			}
			if (count < 10) {
				hasMoreData = false;
			}
			// A fresh adapter is built for each replacing load and handed to the helper together
			// with hasMoreData.
			adapter = new HuiShangouAdapter3(this, context, list, son_state);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					myPulltorefresh_listview);
		} else {
			// Append branch: new rows go into the same list the adapter already holds, then the
			// adapter is notified.
			ArrayList<HuiShangouInfo> newDataList = (ArrayList<HuiShangouInfo>) obj;
			list.addAll(newDataList);
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				// An empty page ends further loading until the next pull-down resets hasMoreData.
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter,
					myPulltorefresh_listview);
		}
	}

	/**
	 * 下拉刷新
	 * 
	 * @param refreshView
	 *            下拉刷新组件对象view
	 * */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Resets to the first page and replaces the list on response.
		page = 1;
		isFirstStartPTR = true;
		hasMoreData = true; // 初始值
		getDataFromService(page);
		// Safe to advance here because the request already captured page 1.
		page = 2; // 初始值
	}

	/**
	 * 加载更多数据
	 * 
	 * @param refreshView
	 *            下拉刷新组件对象view
	 * */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Requests the current page and then advances it: after the initial load page is 2, so
		// this requests 2 and leaves 3.
		isFirstStartPTR = false;
		getDataFromService(page);
		page++;
	}

	/**
	 * 各子版块ListView点击
	 * */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 *  打开详情
	 */
	public void openDetail(final View view, String id, String type,
			String type_id, int end_state) {
		// When end_state equals 5, only a one-button dialog is shown and nothing opens.
		if (end_state == 5) {
			UIHelper.getCustomEffectDialogOneButton(context, "提示",
					"本特辑已结束,请关注其他特辑...", true, null);
		} else {
			// The header's back view is routed to onClick, which folds the panel back.
			detail_head.findViewById(R.id.shangou_back).setOnClickListener(this);
			init_clickatten(type, type_id);
			if (null != detail_list || null != detail_adapter) {
				detail_list.remove(detail_list);
				detail_adapter = null;
			}
			// The detail is requested again on every open, even for the same id.
			init_detaildata(id); // 每次都要刷新
			// Follow state is only queried when login info exists.
			init_detailAttentionstate(type, type_id);
			// The zoom animation runs on the tapped view first; the unfold is posted 700 ms later,
			// after which isOpen is set, the parent bars are hidden and the delayed back-to-top
			// display is stopped.
			BaseAnimHelp.ZoomInUpAnimator(view);
			weakHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mUnfoldableView.unfold(view, FmDetailsLayout);
					isOpen = true;
					UIHelper.setShanGouTopBootomClose(context, parentView);
					initBackTop.stopShowDelay();
				}
			}, 700);
		}
	}

	/*
	 * 点击关注
	 */
	private String shequ_type = null;
	/**
	 * Set by init_clickatten and read by both follow tasks.
	 */
	private String shequ_type_id = null;
	/**
	 * Mirrors the follow state shown in the header and decides whether a click removes or adds.
	 */
	private Boolean isAttention = false;

	/**
	 * Maps type "3" to "8", "2" to "9" and "1" to "10"; any other type leaves shequ_type at its
	 * previous value. A click without login info opens the login screen; otherwise it shows the
	 * in-progress view and starts the remove or add task.
	 */
	private void init_clickatten(String type, String type_id) {
		this.shequ_type_id = type_id;
		if ("3".equals(type)) {
			shequ_type = "8";
		} else if ("2".equals(type)) {
			shequ_type = "9";
		} else if ("1".equals(type)) {
			shequ_type = "10";
		}
		detail_head.findViewById(R.id.ll_focus).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null == CenterFragment.info
								|| "".equals(CenterFragment.info)) {
							IntentHelper.ActivityGoToRightOther(context,
									LoginActivity.class);
						} else {
							detail_head.findViewById(
									R.id.util_focus_atten_noatten)
									.setVisibility(View.INVISIBLE);
							detail_head.findViewById(
									R.id.util_focus_atten_attening)
									.setVisibility(View.VISIBLE);
							detail_head.findViewById(
									R.id.util_focus_atten_attenok)
									.setVisibility(View.INVISIBLE);
							if (isAttention) {
								handlerPostDelAttention();
							} else {
								handlerPostAddAttention();
							}
						}
					}
				});
	}

	/**
	 * Applies the same type mapping as init_clickatten but passes it straight to the state query,
	 * doing nothing for other types.
	 */
	private void init_detailAttentionstate(String type, String type_id) {
		if (null != CenterFragment.info) {
			if ("3".equals(type)) {
				hanlerAttenState("8", type_id);
			} else if ("2".equals(type)) {
				hanlerAttenState("9", type_id);
			} else if ("1".equals(type)) {
				hanlerAttenState("10", type_id);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the header back view is handled; other ids fall through.
		switch (v.getId()) {
		case R.id.shangou_back:
			UIHelper.setShanGouKeyBack(context, parentView, mUnfoldableView,
					weakHandler);
			break;
		}
	}

	/**
	 * 请求详情
	 * */
	private void init_detaildata(final String id) {
		getDetailDataFromService(id);
	}

	/**
	 * Passes true as the first-load flag on every request and reports status on the detail list's
	 * layout; a null result triggers handlernullViewUI.
	 */
	private void getDetailDataFromService(final String id) {
		new BaseAsyncTaskEasyMore<Object>(this.context, detail_mEmptyLayout,
				true, new DataLoader<Object>() {

					@Override
					public Object dataLoad() {
						return handlerDetailAsyncParams(id);
					}

					@Override
					public void updateView(Object obj) {
						handlerDetailUI(obj);
					}

					@Override
					public void nullViewError() {
						handlernullViewUI();
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 处理详情数据请求
	 * 
	 * @param id
	 *            闪购id
	 * @return 返回数据对象HuiShangouDetailInfo或提示信息
	 * */
	protected Object handlerDetailAsyncParams(String id) {
		// Returns a HuiShangouDetailInfo from the "fs_detail" string when state is "000",
		// otherwise the "notice" string. Here notice is read without a has() check, so a reply
		// lacking it throws and null is returned.
		Object obj = null;
		NetConnect net = new NetConnect();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("s_id", id + "");
		String jsonString = net.new_get("flashSale/getflashSaleByid", map);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String state = jsonObject.getString("state");
			if ("000".equals(state)) {
				String fs_detail = jsonObject.getString("fs_detail");
				obj = JSON.parseObject(fs_detail, HuiShangouDetailInfo.class);
			} else {
				String notice = jsonObject.getString("notice");
				obj = notice;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Fills the header first, then replaces the product list and adapter on every open.
	 */
	protected void handlerDetailUI(Object obj) {
		HuiShangouDetailInfo detailInfo = ((HuiShangouDetailInfo) obj);
		handlerHeadUI(detailInfo);
		detail_list = (ArrayList<NewHuiListInfo>) detailInfo.getTehui_list();
		int count = detail_list.size();
		if (count == 0) {
			detail_mEmptyLayout.showNodata();
		}
		if (count > 0) {
			detail_mEmptyLayout.showView();
		}
		detail_adapter = new NewHuiAllAdapter(context, detail_list,detail_listview);
		detail_listview.setAdapter(detail_adapter);
		UIHelper.setListViewGoogleCardEffectAdapter(detail_adapter,
					detail_listview);
		// Position 0 is the header, so position p maps to index p-1: tapping position 3 opens the
		// item at index 2, whose id goes in the "hui" extra.
		detail_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {
					Intent intent = new Intent(context,
							HuiProdcutDetailActivity.class);
					intent.putExtra("hui", detail_list.get(position - 1).getId());
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * son_state "1" words both times as an end and "2" as a start; any other value leaves the time
	 * views untouched. Subtitle, join count, title, introduction and both images are set in every
	 * case.
	 */
	private void handlerHeadUI(HuiShangouDetailInfo detailInfo) {
		TextView shangou_detail_time = (TextView) detail_head
				.findViewById(R.id.shangou_detail_time);
		TextView shangou_detail_subtitle = (TextView) detail_head
				.findViewById(R.id.shangou_detail_subtitle);
		TextView shangou_detail_numjoin = (TextView) detail_head
				.findViewById(R.id.shangou_detail_numjoin);
		TextView shangou_detail_infoname = (TextView) detail_head
				.findViewById(R.id.shangou_detail_infoname);
		TextView shangou_detail_infotime = (TextView) detail_head
				.findViewById(R.id.shangou_detail_infotime);
		final WebView shangou_detail_infointroduction = (WebView) detail_head
				.findViewById(R.id.shangou_detail_infointroduction);
		shangou_detail_infointroduction.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		ImageView shangou_detail_infoimage = (ImageView) detail_head
				.findViewById(R.id.shangou_detail_infoimage);
		ImageView shangou_image = (ImageView) detail_head
				.findViewById(R.id.shangou_image);
		if ("1".equals(son_state)) {
			shangou_detail_time.setText("还有" + detailInfo.getFm_end_2() + "结束");
			shangou_detail_infotime.setText(detailInfo.getFm_end_1() + "结束");
		} else if ("2".equals(son_state)) {
			shangou_detail_time
					.setText("还有" + detailInfo.getFm_end_2() + "开始");
			shangou_detail_infotime.setText(detailInfo.getFm_end_1() + "开始");
		}
		shangou_detail_subtitle.setText(detailInfo.getBanner_title());
		shangou_detail_numjoin.setText(detailInfo.getVbuy() + "人参加");
		shangou_detail_infoname.setText(detailInfo.getTitle());

		// The introduction is trimmed and loaded as HTML text in utf-8 with about:blank as the
		// base URL, in single-column layout.
		shangou_detail_infointroduction.loadDataWithBaseURL("about:blank",
				detailInfo.getContext().toString().trim(), "text/html", "utf-8",
				null);

		UIHelper.getImageFromServiceByImageLoader(detailInfo.getBanner(),
				shangou_image);
		UIHelper.getImageFromServiceByImageLoader(detailInfo.getType_thumb(),
				shangou_detail_infoimage);
	}

	/**
	 * After 1200 ms shows an error toast and folds the panel back through the helper.
	 */
	protected void handlernullViewUI() {
		weakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showCustomeToast(context, "数据请求错误,折纸自动关闭");
				UIHelper.setShanGouKeyBack(context, parentView, mUnfoldableView,
						weakHandler);
			}
		}, 1200);
	}

	/**
	 * Posts the follow to sns/add with followuser, type and sessionid and returns the
	 * "updateState" field. On "000" the followed view is shown and isAttention becomes true; a
	 * null result shows a failure toast; any other string leaves the views as the click set them.
	 */
	public class AddAttentionTask extends AsyncTask<Void, Void, Object> {
		private String updateState;
		private String state;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			HashMap<String, String> api_map = new HashMap<String, String>();
			api_map.put("followuser", shequ_type_id);
			api_map.put("type", shequ_type);
			// Reads the session from CenterFragment.info; the click handler starts this task only
			// after checking that info is present.
			api_map.put("sessionid", CenterFragment.info.getSessionid());
			String jsonString = apiInter.APIArrayList(api_map, "sns/add",
					HTTP_TYPE.POST);
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.has("state")) {
					this.state = jsonObject.getString("state");
				}
				if (jsonObject.has("updateState")) {
					this.updateState = jsonObject.getString("updateState");
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// A reply without "updateState" also yields null, so it is treated like a parse
			// failure.
			return updateState;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result instanceof String) {
				String updateState_new = (String) result;
				if ("000".equals(updateState_new)) {
					detail_head.findViewById(R.id.util_focus_atten_noatten)
							.setVisibility(View.INVISIBLE);
					detail_head.findViewById(R.id.util_focus_atten_attening)
							.setVisibility(View.INVISIBLE);
					detail_head.findViewById(R.id.util_focus_atten_attenok)
							.setVisibility(View.VISIBLE);
					isAttention = true;
				}
			} else if (null == result) {
				ToastUtil.showCustomeToast(context, "关注失败");
			}
		}
	}

	/**
	 * Posts to sns/plus and leaves parsing to ParserDelAttention. A "000" result restores the
	 * not-followed view and clears isAttention; a null result shows an error toast.
	 */
	public class DelAttentionTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			HashMap<String, String> api_map = new HashMap<String, String>();
			api_map.put("followuser", shequ_type_id);
			api_map.put("type", shequ_type);
			api_map.put("sessionid", CenterFragment.info.getSessionid());
			String jsonString = apiInter.APIArrayList(api_map, "sns/plus",
					HTTP_TYPE.POST);
			Object parserObj = apiInter.ParserDelAttention(jsonString);
			return parserObj;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result instanceof String) {
				String updateState = (String) result;
				if ("000".equals(updateState)) {
					detail_head.findViewById(R.id.util_focus_atten_noatten)
							.setVisibility(View.VISIBLE);
					detail_head.findViewById(R.id.util_focus_atten_attening)
							.setVisibility(View.INVISIBLE);
					detail_head.findViewById(R.id.util_focus_atten_attenok)
							.setVisibility(View.INVISIBLE);
					isAttention = false;
				}
			} else if (result instanceof String) {
				String notice = (String) result;
				Toast.makeText(context, notice, Toast.LENGTH_LONG).show();
			} else if (null == result) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * getData posts to sns/getstate, stores "follow" and returns "OK", or the notice string when
	 * state differs. processData acts on any String, but a notice leaves follow null because each
	 * call makes a new callback, so neither branch runs; "0" shows not-followed, "1" shows
	 * followed.
	 */
	private void hanlerAttenState(final String type, final String type_id) {
		new BaseEasyMoreHandler(this.context,
				new DataCallbackHandler<Object>() {
					private String follow;

					@Override
					public Object getData() {
						Object object = null;
						NetConnect net = new NetConnect();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("type", type);
						map.put("followuser", type_id);
						map.put("sessionid", CenterFragment.info.getSessionid());
						String jsonString = net.new_post("sns/getstate", map);
						try {
							JSONObject j = new JSONObject(jsonString);
							String state = j.getString("state");
							if ("000".equals(state)) {
								follow = j.getString("follow");
								object = "OK";
							} else {
								object = j.getString("notice");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return object;
					}

					@Override
					public void processData(Object paramObject) {
						if (paramObject instanceof String) {
							if ("0".equals(follow)) {
								isAttention = false;
								detail_head.findViewById(
										R.id.util_focus_atten_noatten)
										.setVisibility(View.VISIBLE);
								detail_head.findViewById(
										R.id.util_focus_atten_attening)
										.setVisibility(View.INVISIBLE);
								detail_head.findViewById(
										R.id.util_focus_atten_attenok)
										.setVisibility(View.INVISIBLE);
							} else if ("1".equals(follow)) {
								isAttention = true;
								detail_head.findViewById(
										R.id.util_focus_atten_noatten)
										.setVisibility(View.INVISIBLE);
								detail_head.findViewById(
										R.id.util_focus_atten_attening)
										.setVisibility(View.INVISIBLE);
								detail_head.findViewById(
										R.id.util_focus_atten_attenok)
										.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	/*
	 * POST ADD ATTENTION
	 */
	private void handlerPostAddAttention() {
		// Returns only when both values are null; the task starts if either one is set.
		if (null == shequ_type && null == shequ_type_id) {
			return;
		} else {
			new AddAttentionTask().execute();
		}
	}

	/*
	 * POST DEL ATTENTION
	 */
	private void handlerPostDelAttention() {
		if (null == shequ_type && null == shequ_type_id) {
			return;
		} else {
			new DelAttentionTask().execute();
		}
	}

	/**
	 * 返回子状态值son_state
	 * */
	protected abstract String getSonState();

}
