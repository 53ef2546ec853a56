/*
 * Shows a paged list of special-offer products under a header row of three filter buttons (area,
 * project, sort), with a promotional banner as the first list row. When the filter header is
 * built, a background task loads the three option lists, and the buttons become clickable only if
 * that load succeeds. Building the list header adds the banner row and starts a banner request.
 * handlerAsyncParams fetches one page for the current filters, and handlerUI either rebuilds the
 * adapter (refresh mode) or appends to the list (load-more mode). Picking an option in any popup
 * updates tag_id, city_ids or endselect, resets paging to page 1 and reloads both banner and list;
 * the same three fields also form the cache key.
 */
package com.work.beauty.fragment.newhui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.HuiBannerActivity;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.HuiShangouDetailActvity;
import com.work.beauty.MainHolderActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.common.FileHelperCache;
import com.work.beauty.base.lib.repeat.BaseListViewWithCacheFragment;
import com.work.beauty.bean.HuiTagCityInfo;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.bean.HuiTagSortInfo;
import com.work.beauty.bean.HuiTeHuiBannerInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.parts.MainFragmentHelperHelper;
import com.work.beauty.widget.singlemenu.SingleCascadingMenuPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The filter fields tag_id, city_ids and endselect are shared by the list request, the banner
 * request and init_son_cache; the three popups are built on first click and reused after that.
 */
public class HuiTeHuiFragment extends BaseListViewWithCacheFragment implements
		View.OnClickListener {

	/** 全部特惠banner */
	private ImageView tehui_banner;
	/**
	 * Last banner returned by tehuiBannerInfoTask; setListViewItemClick reads it for position 0,
	 * and while it is null a tap on the banner row does nothing.
	 */
	private HuiTeHuiBannerInfo banner_info;
	/** banner线性布局——关闭按钮 */
	private LinearLayout tehui_banner_cancel;
	/** banner线性布局 */
	private FrameLayout tehui_banner_ll;
	/** 特惠list数据集 */
	private ArrayList<NewHuiListInfo> list;
	/** 特惠适配器 */
	private V2NewHuiAllAdapter adapter;
	/** 查询ListView顶头布局 */
	private View child;
	/** —————————添加新的顶头布局——————— */
	private TextView newhui_head_select_area_text;
	private TextView newhui_head_select_project_text;
	private TextView newhui_head_select_price_text;
	private LinearLayout newhui_head_select_area_ll;
	private LinearLayout newhui_head_select_project_ll;
	private LinearLayout newhui_head_select_price_ll;
	private ImageView newhui_head_select_area_backgoundimage;
	private ImageView newhui_head_select_project_backgoundimage;
	private ImageView newhui_head_select_price_backgoundimage;
	/** —————————添加完毕——————— */
	private List<java.lang.Object> project_list;
	private List<java.lang.Object> city_list;
	private List<java.lang.Object> sort_list;
	/** type */
	private String tag_id = "0";
	/**
	 * Starts as the display text "全部地区" and is replaced by HuiTagCityInfo.getCzone(); sent as
	 * "czone" in the list request and as "city" in the banner request.
	 */
	private String city_ids = "全部地区";
	/**
	 * Sort id sent as "endselect", replaced by HuiTagSortInfo.getId() when the user picks a sort
	 * option.
	 */
	private String endselect = "0";
	/** 区域popwindow */
	private SingleCascadingMenuPopWindow areaPop = null;
	/** 项目popwindow */
	private SingleCascadingMenuPopWindow projectPop = null;
	/** 价格popwindow */
	private SingleCascadingMenuPopWindow pricePop = null;

	public static HuiTeHuiFragment newInstance(Bundle bundle) {
		HuiTeHuiFragment fragment = new HuiTeHuiFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Attaches an empty Bundle so getArguments() returns a non-null value even when the caller
	 * passes nothing.
	 */
	public static HuiTeHuiFragment newInstance() {
		HuiTeHuiFragment fragment = new HuiTeHuiFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View setDynamicAddView(LayoutInflater inflater) {
		// The filter header must be assigned to child before handleAddView runs, because every
		// findViewById there searches inside child.
		this.child = inflater.inflate(R.layout.fragment_newhui_all_head, null);
		handleAddView();
		return child;

	}

	private void handleAddView() {
		this.newhui_head_select_area_ll = (LinearLayout) child
				.findViewById(R.id.newhui_head_select_area);
		this.newhui_head_select_project_ll = (LinearLayout) child
				.findViewById(R.id.newhui_head_select_project);
		this.newhui_head_select_price_ll = (LinearLayout) child
				.findViewById(R.id.newhui_head_select_price);

		this.newhui_head_select_area_text = (TextView) child
				.findViewById(R.id.newhui_head_select_area_text);
		this.newhui_head_select_project_text = (TextView) child
				.findViewById(R.id.newhui_head_select_project_text);
		this.newhui_head_select_price_text = (TextView) child
				.findViewById(R.id.newhui_head_select_price_text);

		this.newhui_head_select_area_backgoundimage = (ImageView) child
				.findViewById(R.id.newhui_head_select_area_backgoundimage);
		this.newhui_head_select_project_backgoundimage = (ImageView) child
				.findViewById(R.id.newhui_head_select_project_backgoundimage);
		this.newhui_head_select_price_backgoundimage = (ImageView) child
				.findViewById(R.id.newhui_head_select_price_backgoundimage);

		// Starts the option-list download before the listeners are attached. Its onPreExecute runs
		// right away on this thread, and its onPostExecute runs only after this method has
		// returned.
		this.handlerSelectInfoData();

		// View.setOnClickListener also makes a view clickable, so the setClickable(false) calls
		// below must come after these lines. Otherwise the buttons would respond before the option
		// lists exist.
		this.newhui_head_select_area_ll.setOnClickListener(this);
		this.newhui_head_select_project_ll.setOnClickListener(this);
		this.newhui_head_select_price_ll.setOnClickListener(this);

		this.newhui_head_select_area_ll.setClickable(false);
		this.newhui_head_select_project_ll.setClickable(false);
		this.newhui_head_select_price_ll.setClickable(false);
	}

	/** 设置你自己的ListView属性重写方法 **/
	@Override
	protected void setYourOwnListViewAttribute() {
		super.setYourOwnListViewAttribute();
		util_listview_linearhead.setBackgroundColor(Color.parseColor("#ffECECEC"));
		// Connects the back-to-top module to this list. Scrolling up shows the host's bottom bar
		// and the view with id cl, then calls init_bottom(false); scrolling down hides them and
		// calls init_bottom(true). The cast to MainHolderActivity requires this fragment to be
		// hosted by that activity.
		BackTopModule.initBackTop(getActivity(), rootView, myListView,
				new BackTopModule.OnBackTopOtherListener() {

					@Override
					public boolean shouldDelayDoScrollUp() {
						return true;
					}

					@Override
					public void onScrollUp() {
						View bottomView = getActivity().findViewById(
								R.id.llBottom);
						Animation ani = MainFragmentHelperHelper
								.getBottomShowAnimation(bottomView, R.id.llMi,
										R.id.llQuan, R.id.llhui, R.id.llCenter,
										R.id.llShort);
						bottomView.startAnimation(ani);
						View cl = getActivity().findViewById(R.id.cl);
						cl.startAnimation(MainFragmentHelperHelper
								.getClShowAnimation(getActivity(), cl));
						((MainHolderActivity) context)
								.init_bottom(false);
					}

					@Override
					public void onScrollDown() {
						View bottomView = getActivity().findViewById(R.id.llBottom);
						bottomView.startAnimation(MainFragmentHelperHelper
								.getBottomHideAnimation(bottomView, R.id.llMi,
										R.id.llQuan, R.id.llhui, R.id.llCenter,
										R.id.llShort));
						View cl = getActivity().findViewById(R.id.cl);
						cl.startAnimation(MainFragmentHelperHelper
								.getClHideAnimation(getActivity(), cl));
						((MainHolderActivity) context)
								.init_bottom(true);
					}
				});
	}

	@Override
	protected void init_listview_head() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View head = inflater.inflate(
				R.layout.fragment_newhui_addlistview_head, null);
		// Adding the banner as a list header moves every data row down by one, which
		// setListViewItemClick undoes with position - 1.
		myListView.addHeaderView(head);
		this.tehui_banner = (ImageView) head.findViewById(R.id.tehui_banner);
		this.tehui_banner_cancel = (LinearLayout) head
				.findViewById(R.id.tehui_cancel);
		/** 获取包含banner的布局 */
		this.tehui_banner_ll = (FrameLayout) head
				.findViewById(R.id.tehui_banner_ll);
		/** 设置banner自定义的layout为隐藏 */
		this.tehui_banner_ll.setVisibility(View.GONE);
		/** 设置关闭按钮的监听事件 */
		this.tehui_banner_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close animation runs only once an adapter exists, that is, after the first
				// page has gone through handlerUI.
				if (adapter != null) {
					BaseAnimHelp.cancelHuiAD(context, tehui_banner_ll);
				}
			}
		});
		/** 加载网络数据 */
		new tehuiBannerInfoTask().execute();

	}

	private void handlerSelectInfoData() {
		// The thread pool executor lets this request run in parallel instead of queueing behind
		// tasks started with execute().
		new selectInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** 初始化布局 */
	@Override
	protected void init_son_FindView() {
		rootView.findViewById(R.id.util_common_title).setVisibility(View.GONE);
	}

	/** 异步加载数据 */
	@Override
	protected java.lang.Object handlerAsyncParams(int page) {
		// Builds the query from the current filters and the given page. With the defaults and page
		// 1 it sends tag_id=0, czone=全部地区, page=1 and endselect=0. handlerUI later casts the
		// parsed result to ArrayList<NewHuiListInfo>.
		HashMap<String, String> netParams = new HashMap<String, String>();
		netParams.put("tag_id", tag_id);
		netParams.put("czone", this.city_ids);
		netParams.put("page", page + "");
		netParams.put("endselect", endselect);
		String json = apiInter.APIArrayList(netParams, "tehui/getProductList",
				ServiceAPIInter.HTTP_TYPE.GET);
		java.lang.Object ParserArrayList = apiInter.ParserArrayList(json,
				NewHuiListInfo.class);
		return ParserArrayList;
	}

	@Override
	protected void handlerUI(java.lang.Object currentTaskResult) {
		// Refresh mode is set by pull-to-refresh and by every filter change in
		// TypeNMCascadingMenuViewOnSelectListener. It discards the old list contents and adapter
		// and builds a new adapter from this result.
		if (isFirstStartPTR) {// 如果是下拉刷新模式
			if (list != null) {
				list.removeAll(list);
			}
			if (adapter != null) {
				adapter = null;
			}
			/** 接收第一次业务数据集 */
			this.list = (ArrayList<NewHuiListInfo>) currentTaskResult;
			int size = this.list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_shangpin);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			// A first page with fewer than 10 items is treated as the last one. For example, 7
			// items (or 0) sets hasMoreData to false, while exactly 10 leaves it true so another
			// page may be requested.
			if (size < 10) {
				hasMoreData = false;
			}
			this.adapter = new V2NewHuiAllAdapter(context, list);
			/** 处理第一次初始化的adapter */
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					myPulltorefresh_listview);
			// Restarts the banner animation on every refresh, including after a filter change.
			BaseAnimHelp.startHuiBannerAnim(tehui_banner);

		} else {/** 如果是LoadingMore模式 */
			/** 获取LoadingMore数据 */
			ArrayList<NewHuiListInfo> moreData = (ArrayList<NewHuiListInfo>) currentTaskResult;
			// Load-more mode appends the new page to the list the adapter was built from, then
			// asks notifyDataChange to refresh. An empty page turns off further loading.
			this.list.addAll(moreData);
			if (moreData.size() == 0 || moreData == null
					|| "".equals(moreData)) {
				hasMoreData = false;
			}
			/** 处理数据改变后的adapter */
			UIHelper.notifyDataChange(hasMoreData, adapter, myPulltorefresh_listview);
		}
	}

	/** 初始化监听器，由框架调用 */
	@Override
	protected void setListener() {

	}

	@Override
	protected void someYourOwnMethod() {
	}

	/**
	 * One listener class serves all three popups. It tells the selection apart by the runtime type
	 * of result (city, project tag or sort), so each popup's item type must be one of these three.
	 */
	class TypeNMCascadingMenuViewOnSelectListener implements
			SingleCascadingMenuPopWindow.SingleMenuViewOnSelectListener {


		@Override
		public void getValue(java.lang.Object result) {
			/** 设置掉Pop里面的字体颜色 */
			newhui_head_select_price_text.setTextColor(Color.parseColor("#77333333"));
			newhui_head_select_project_text.setTextColor(Color.parseColor("#77333333"));
			newhui_head_select_area_text.setTextColor(Color.parseColor("#77333333"));

			newhui_head_select_area_backgoundimage.setBackgroundResource(R.drawable.sanjiao4);
			newhui_head_select_project_backgoundimage.setBackgroundResource(R.drawable.sanjiao4);
			newhui_head_select_price_backgoundimage.setBackgroundResource(R.drawable.sanjiao4);


			// Each branch stores the chosen id in its filter field before the reload below, so
			// both the new requests and the new cache key already use it.
			if (result instanceof HuiTagCityInfo) {
				HuiTagCityInfo bean = (HuiTagCityInfo) result;
				city_ids = bean.getCzone();
				if (areaPop != null) {
					newhui_head_select_area_text.setText(bean.getCzone());
					newhui_head_select_area_text.setTextColor(Color.parseColor("#77333333"));
					newhui_head_select_project_text.setTextColor(Color.parseColor("#77333333"));
					newhui_head_select_price_text.setTextColor(Color.parseColor("#77333333"));
					areaPop.dismiss();
				}
			}
			if (result instanceof HuiTagNameInfo) {
				/** 获取选择的标签ID，项目分类ID */
				HuiTagNameInfo bean = (HuiTagNameInfo) result;
				tag_id = bean.getId();
				/** 显示用户选择到的名字 */
				if (projectPop != null) {
					newhui_head_select_project_text.setText(bean.getName());
					newhui_head_select_project_text.setTextColor(Color.parseColor("#77333333"));
					newhui_head_select_area_text.setTextColor(Color.parseColor("#77333333"));
					newhui_head_select_price_text.setTextColor(Color.parseColor("#77333333"));
					projectPop.dismiss();
				}
			}

			if (result instanceof HuiTagSortInfo) {
				/** 获取选择的排序ID */
				HuiTagSortInfo bean = (HuiTagSortInfo) result;
				endselect = bean.getId();
				/** 显示用户选择到的名字 */
				if (pricePop != null) {
					newhui_head_select_price_text.setText(bean.getName());
					newhui_head_select_price_text.setTextColor(Color.parseColor("#77333333"));
					newhui_head_select_area_text.setTextColor(Color.parseColor("#77333333"));
					newhui_head_select_project_text.setTextColor(Color.parseColor("#77333333"));
					pricePop.dismiss();
				}
			}

			// Resets paging for the new filter. The flags put handlerUI in refresh mode, page 1 is
			// requested, and then page becomes 2 so the next load-more asks for the second page.
			// For example, picking a sort with id "2" requests page=1 with endselect=2, and the
			// next scroll-load sends page=2.
			isFirstGet = true;
			isFirstStartPTR = true;
			hasMoreData = true;
			page = 1;

			// Hides the old banner before asking again, because the banner request depends on the
			// possibly changed city_ids.
			tehui_banner_ll.setVisibility(View.GONE);
			new tehuiBannerInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			getDataFromService(page);

			isFirstGet = false;
			page = 2;

		}

	}

	/**
	 * Fetches the single top banner for the current city (with the "tehui" parameter fixed to "1")
	 * and parses it into one HuiTeHuiBannerInfo.
	 */
	public class tehuiBannerInfoTask extends AsyncTask<Void, Void, java.lang.Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected java.lang.Object doInBackground(Void... params) {
			HashMap<String, String> netParams = new HashMap<String, String>();
			netParams.put("city", city_ids);
			netParams.put("tehui", "1");
			String json = apiInter.APIArrayList(netParams, "tehui/getTopBanner", ServiceAPIInter.HTTP_TYPE.GET);
			java.lang.Object ParserOnlyData = apiInter.ParserOnlyData(json,
					HuiTeHuiBannerInfo.class);
			return ParserOnlyData;
		}

		@Override
		protected void onPostExecute(java.lang.Object result) {
			super.onPostExecute(result);
			// A HuiTeHuiBannerInfo result shows the banner and loads its picture. A null result
			// hides it, and any other result, including a String, leaves the banner as it was.
			if (result instanceof HuiTeHuiBannerInfo) {
				/** 显示banner布局并加载图片 */
				tehui_banner_ll.setVisibility(View.VISIBLE);
				banner_info = (HuiTeHuiBannerInfo) result;
				String banner_pic = banner_info.getBanner_pic();
				MyUIHelper.initImageView(context, tehui_banner, banner_pic);
			} else if (result instanceof String) {
				String s = (String) result;
			} else if (result == null) {
				tehui_banner_ll.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three filter header rows register this fragment as their click listener, so
		// other ids fall through to default.
		switch (v.getId()) {
		case R.id.newhui_head_select_area:
			openAreaPopup();
			break;
		case R.id.newhui_head_select_project:
			openProjectPopup();
			break;
		case R.id.newhui_head_select_price:
			openPricePopup();
			break;

		default:
			break;
		}
	}

	/**
	 * Highlights the area label with the main style color and the other two in grey, and swaps the
	 * arrow icons (sanjiao1 on the active button, sanjiao4 on the rest). Clicking again works as a
	 * toggle: the first click creates and shows the popup, a click while it is showing dismisses
	 * it, and a later click shows it again.
	 */
	private void openAreaPopup() {
		setMainStyleTextColor(this.newhui_head_select_area_text);
		this.newhui_head_select_project_text
				.setTextColor(Color.parseColor("#77333333"));
		this.newhui_head_select_price_text
				.setTextColor(Color.parseColor("#77333333"));

		this.newhui_head_select_area_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao1);
		this.newhui_head_select_project_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao4);
		this.newhui_head_select_price_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao4);

		if (this.areaPop == null) {
			// The popup is built from city_list as it is now. The button is clickable only after
			// selectInfoTask has filled that list.
			areaPop = new SingleCascadingMenuPopWindow(getActivity(),
					this.city_list);
			// Drops the popup 2 pixels below the area row with no horizontal shift; the listeners
			// are attached right after it is shown.
			areaPop.showAsDropDown(this.newhui_head_select_area_ll, 0, 2);
			this.areaPop
					.setMenuViewOnSelectListener(new TypeNMCascadingMenuViewOnSelectListener());
			this.areaPop
					.setDisPopOnSelectListener(new SingleCascadingMenuPopWindow.SingleMenuDisPopOnSelectListener() {

						// On dismissal, puts all three labels back to grey and all arrows back to
						// sanjiao4, undoing the highlight applied on open.
						@Override
						public void disPop() {
							/** 设置掉Pop里面的字体颜色 */
							newhui_head_select_project_text
									.setTextColor(Color.parseColor("#77333333"));
							newhui_head_select_area_text
									.setTextColor(Color.parseColor("#77333333"));
							newhui_head_select_price_text
									.setTextColor(Color.parseColor("#77333333"));

							newhui_head_select_area_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
							newhui_head_select_project_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
							newhui_head_select_price_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
						}
					});
		} else if (areaPop != null && areaPop.isShowing()) {
			areaPop.dismiss();
		} else {
			areaPop.showAsDropDown(this.newhui_head_select_area_ll, 0, 2);
		}
	}

	/**
	 * Same show, toggle and reset logic as openAreaPopup, but for the project row, using
	 * project_list and highlighting the project label and arrow.
	 */
	private void openProjectPopup() {
		setMainStyleTextColor(this.newhui_head_select_project_text);
		this.newhui_head_select_area_text
				.setTextColor(Color.parseColor("#77333333"));
		this.newhui_head_select_price_text
				.setTextColor(Color.parseColor("#77333333"));

		this.newhui_head_select_area_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao4);
		this.newhui_head_select_project_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao1);
		this.newhui_head_select_price_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao4);

		if (this.projectPop == null) {
			projectPop = new SingleCascadingMenuPopWindow(getActivity(),
					this.project_list);
			projectPop.showAsDropDown(this.newhui_head_select_project_ll, 0, 2);
			this.projectPop
					.setMenuViewOnSelectListener(new TypeNMCascadingMenuViewOnSelectListener());
			this.projectPop
					.setDisPopOnSelectListener(new SingleCascadingMenuPopWindow.SingleMenuDisPopOnSelectListener() {

						@Override
						public void disPop() {
							/** 设置掉Pop里面的字体颜色 */
							newhui_head_select_project_text
									.setTextColor(Color.parseColor("#77333333"));
							newhui_head_select_area_text
									.setTextColor(Color.parseColor("#77333333"));
							newhui_head_select_price_text
									.setTextColor(Color.parseColor("#77333333"));

							newhui_head_select_area_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
							newhui_head_select_project_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
							newhui_head_select_price_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
						}
					});
		} else if (projectPop != null && projectPop.isShowing()) {
			projectPop.dismiss();
		} else {
			projectPop
					.showAsDropDown(this.newhui_head_select_project_ll, 0, 2);
		}
	}

	/**
	 * Same show, toggle and reset logic as openAreaPopup, but for the sort row, using sort_list
	 * and highlighting the price label and arrow.
	 */
	private void openPricePopup() {
		setMainStyleTextColor(this.newhui_head_select_price_text);
		this.newhui_head_select_project_text
				.setTextColor(Color.parseColor("#77333333"));
		this.newhui_head_select_area_text
				.setTextColor(Color.parseColor("#77333333"));

		this.newhui_head_select_area_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao4);
		this.newhui_head_select_project_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao4);
		this.newhui_head_select_price_backgoundimage
				.setBackgroundResource(R.drawable.sanjiao1);

		if (this.pricePop == null) {
			pricePop = new SingleCascadingMenuPopWindow(getActivity(),
					this.sort_list);
			pricePop.showAsDropDown(this.newhui_head_select_price_ll, 0, 2);
			this.pricePop
					.setMenuViewOnSelectListener(new TypeNMCascadingMenuViewOnSelectListener());
			this.pricePop
					.setDisPopOnSelectListener(new SingleCascadingMenuPopWindow.SingleMenuDisPopOnSelectListener() {

						@Override
						public void disPop() {
							/** 设置掉Pop里面的字体颜色 */
							newhui_head_select_project_text
									.setTextColor(Color.parseColor("#77333333"));
							newhui_head_select_area_text
									.setTextColor(Color.parseColor("#77333333"));
							newhui_head_select_price_text
									.setTextColor(Color.parseColor("#77333333"));

							newhui_head_select_area_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
							newhui_head_select_project_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
							newhui_head_select_price_backgoundimage
									.setBackgroundResource(R.drawable.sanjiao4);
						}
					});
		} else if (pricePop != null && pricePop.isShowing()) {
			pricePop.dismiss();
		} else {
			pricePop.showAsDropDown(this.newhui_head_select_price_ll, 0, 2);
		}
	}

	/**
	 * Loads the project, city and sort option lists in one request. The header buttons are
	 * disabled before the request and re-enabled only when a HashMap comes back.
	 */
	public class selectInfoTask extends AsyncTask<Void, Void, java.lang.Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			newhui_head_select_area_ll.setClickable(false);
			newhui_head_select_project_ll.setClickable(false);
			newhui_head_select_price_ll.setClickable(false);
		}

		@Override
		protected java.lang.Object doInBackground(Void... params) {
			// The category request sends no parameters; the raw JSON is logged before
			// ParserNewHuiTagName turns it into a map.
			String json = apiInter.APIArrayList(null, "tehui/getnewcate", ServiceAPIInter.HTTP_TYPE.GET);
			QuickUtils.log.i_json(json);
			java.lang.Object ParserData = apiInter.ParserNewHuiTagName(json);
			return ParserData;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(java.lang.Object result) {
			super.onPostExecute(result);
			// The map keys tag_name_info, tag_city_info and tag_sort_info feed project_list,
			// city_list and sort_list. Any other result leaves the buttons unclickable, so the
			// popups cannot open.
			if (result instanceof HashMap) {
				HashMap<String, java.lang.Object> map = (HashMap<String, java.lang.Object>) result;
				project_list = (ArrayList<java.lang.Object>) map.get("tag_name_info");
				city_list = (ArrayList<java.lang.Object>) map.get("tag_city_info");
				sort_list = (ArrayList<java.lang.Object>) map.get("tag_sort_info");
				newhui_head_select_area_ll.setClickable(true);
				newhui_head_select_project_ll.setClickable(true);
				newhui_head_select_price_ll.setClickable(true);
			} else if (result instanceof String) {
				String s = (String) result;
			}
		}
	}

	@Override
	protected void setListViewItemClick(int position) {
		// Position 0 is the banner header added in init_listview_head; higher positions are data
		// rows.
		if (position == 0) {
			if (banner_info != null) {
				// Routes by getZiduan(): 1 does nothing; 2 opens MiDetailActivity with weibo_id
				// from getTeizi(); 3 opens HuiProdcutDetailActivity with hui from getProdid(); 4
				// opens HuiShangouDetailActvity with s_id from getShangou(); 5 opens
				// HuiBannerActivity with url and title. Any other value does nothing.
				if (banner_info.getZiduan() == 1) {
					return;
				} else if (banner_info.getZiduan() == 2) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("weibo_id", banner_info.getTeizi());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDetailActivity.class, hashMap);
					return;
				} else if (banner_info.getZiduan() == 3) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("hui", banner_info.getProdid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, HuiProdcutDetailActivity.class, hashMap);
					return;
				} else if (banner_info.getZiduan() == 4) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("s_id", banner_info.getShangou());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, HuiShangouDetailActvity.class, hashMap);
					return;
				} else if (banner_info.getZiduan() == 5) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("url", banner_info.getBurl());
					hashMap.put("title", banner_info.getBtitle());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, HuiBannerActivity.class, hashMap);
					return;
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			// Subtracts one for the banner header, so tapping position 3 opens the product at list
			// index 2. The id is passed under the same "hui" key that banner type 3 uses.
			Intent intent = new Intent(context,
					HuiProdcutDetailActivity.class);
			intent.putExtra("hui", list.get(position - 1).getId());
			startActivity(intent);
			// Applies the in_to_right and out_to_left transition to this launch.
			context.overridePendingTransition(R.anim.in_to_right,
					R.anim.out_to_left);
		}
	}

	public void setMainStyleTextColor(TextView tv) {
		// Uses the color from QuickUtils.ui.setMainStyleColor() to mark the label of the popup
		// being opened.
		tv.setTextColor(QuickUtils.ui.setMainStyleColor());
	}

	@Override
	protected String init_son_cache() {
		// Adds all three filter values to the base key, so each filter combination has its own
		// cache entry. With the defaults the key ends in "0全部地区0".
		return FileHelperCache.Hui_TeHui_CacheKey + tag_id + city_ids
				+ endselect;
	}

}
