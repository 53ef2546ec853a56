/*
 * Builds the view for flash sales in progress: a pull-to-refresh list that always requests state
 * "1", and a detail panel that unfolds over it with a list of its own. createView must be called
 * first, because it stores the activity and inflates the layout. It also wires both lists and the
 * fold animation, then starts the first load. The main list pages through the server with page and
 * isFirstStartPTR, which decide whether a result replaces or extends the rows. openDetail loads
 * the detail rows and unfolds the panel from a given view, and the back button in the panel's
 * header folds it away.
 */
package com.work.beauty.fragment.newhui.sonview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.R;
import com.work.beauty.adapter.HuiShangouAdapter;
import com.work.beauty.adapter.NewHuiAllAdapter;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.BaseAsyncTaskWithFourStatus;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiShangouInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.folderlayout.flip.UnfoldableView;
import com.work.beauty.widget.folderlayout.flip.UnfoldableViewNoSwipe;
import com.work.beauty.widget.folderlayout.flip.shading.GlanceFoldShading;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ShanGouIsNowingWithPage implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener,View.OnClickListener{
 
	/**
	 * Passed to BaseAsyncTaskWithFourStatus; true only for the request that createView starts.
	 */
	protected Boolean isFirstGet = true;

	private PullToRefreshListView myPulltorefresh_listview;
	private HandleFourStatus mEmptyLayout;
	private ListView myListView;
	private Activity context;
	private ArrayList<HuiShangouInfo> list;
	private HuiShangouAdapter adapter;
	/**
	 * True makes the next handlerUI call replace the rows, false makes it append them.
	 */
	protected boolean isFirstStartPTR = true;

	protected boolean hasMoreData=true;
	
	private LayoutInflater inflater;
	private UnfoldableViewNoSwipe mUnfoldableView;

	/**
	 * Clickable only while the panel is unfolding or folding back, as set by the folding listener
	 * below.
	 */
	private View FmListTouchInterceptor;
	private View FmDetailsLayout;

	private View contentView;

	private WeakHandler weakHandler;
	
	
	/**
	 * Page to request on the next load-more; it is 2 after the first load.
	 */
	protected int page=1;
	
	
	
	
	private View detail_head;
	private PullToRefreshListView detail_ptr;
	private HandleFourStatus detail_mEmptyLayout;
	private ListView detail_listview;

	protected boolean detail_isFirstStartPTR = true;
	protected boolean detail_hasMoreData=true;
	protected Boolean detail_isFirstGet = true;
	private ArrayList<NewHuiListInfo> detail_list;
	private NewHuiAllAdapter detail_adapter;
	
	
	
	//傀儡数据设置
	protected int detail_page=1;

	
	
	/**
	 * The context and inflater are set before init_view, which uses both, and init_data runs last
	 * because it needs mEmptyLayout.
	 */
	public View createView(Activity context){
		this.context=context;
		weakHandler=new WeakHandler();
		inflater=LayoutInflater.from(context);
		contentView=context.getLayoutInflater().inflate(R.layout.view_shangou_isnowing, null);
		
		init_view();
		
		init_data();
		return contentView;
		
	}
	
	private void init_view() {
		init_ptrFreshSetting();
		
		//导入自定义的头部
		init_detailptrSetting();
		init_viewSetting();
	}

	private void init_ptrFreshSetting() {
		myPulltorefresh_listview=(PullToRefreshListView) contentView.findViewById(R.id.view_shangou_isnowing_listview);
		myListView =  myPulltorefresh_listview.getRefreshableView();
		mEmptyLayout=new HandleFourStatus(context, myListView);
		UIHelper.setListViewAttribute(context, myListView);
		UIHelper.setPTRListViewAttribute(myPulltorefresh_listview);
		myPulltorefresh_listview.setOnRefreshListener(this);
		 myListView.setOnItemClickListener(this);
	}
	
	
	
	private void init_detailptrSetting() {
		detail_ptr=(PullToRefreshListView) contentView.findViewById(R.id.view_shangou_isnowing_detail_listview);
		detail_listview =  detail_ptr.getRefreshableView();
		detail_mEmptyLayout=new HandleFourStatus(context, detail_listview);
		UIHelper.setListViewAttributeWithLine(context, detail_listview);
		// The detail list loads on scroll instead of by pulling up, and its refresh handlers only
		// show a toast.
		detail_ptr.setPullLoadEnabled(false);
		detail_ptr.setScrollLoadEnabled(true);
		
		detail_head=inflater.inflate(R.layout.view_shangou_isnowing_detail_head, null);
		// The header is added here, before handlerDetailUI creates any detail adapter.
		detail_listview.addHeaderView(detail_head);
		detail_ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				ToastUtil.showCustomeToast(context, "上拉刷新了啊....");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				ToastUtil.showCustomeToast(context, "下来刷新了啊....");
			}
		});
	}

	
	private void init_viewSetting() {
		FmListTouchInterceptor = contentView.findViewById(R.id.touch_interceptor_view);
		FmListTouchInterceptor.setClickable(false);
		FmDetailsLayout = contentView.findViewById(R.id.details_layout);
		// The panel starts hidden and becomes visible only when unfolding begins.
		FmDetailsLayout.setVisibility(View.INVISIBLE);
		mUnfoldableView = (UnfoldableViewNoSwipe) contentView.findViewById(R.id.unfoldable_view);
		// 设置阴影
		Bitmap glance = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.unfold_glance)).getBitmap();
		mUnfoldableView.setFoldShading(new GlanceFoldShading(context, glance));

		// onUnfolding shows the panel and onFoldedBack hides it again, so the panel is visible
		// only while unfolded or animating.
		mUnfoldableView.setOnFoldingListener(new UnfoldableView.SimpleFoldingListener() {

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
	 * Page 1 is fetched here; setting page to 2 afterwards makes the first load-more ask for page
	 * 2.
	 */
	private void init_data() {
		getDataFromService(page);
		isFirstGet=false;	
		page=2;
	}
	
	/**
	 * The task runs on AsyncTask's thread-pool executor, so it can overlap other tasks. dataLoad
	 * fetches the page, and updateView hands the result to handlerUI.
	 */
	private void getDataFromService(final int page) {
		new BaseAsyncTaskWithFourStatus<Object>(context, mEmptyLayout, isFirstGet, new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {

			@Override
			public Object dataLoad() {
				return handlerAsyncParams(page);
			}

			@Override
			public void updateView(Object dataObj) {
				handlerUI(dataObj);
			}

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Unlike the shared base view, this one reads "notice" without checking it exists. A reply
	 * with neither a "000" state nor a notice ends in the catch block and returns null.
	 */
	protected Object handlerAsyncParams(int page) {
		Object dataObj = null;
		NetConnect conn = new NetConnect();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("page", page + "");
		paramsMap.put("state", "1");
		String data = conn.new_get("flashSale/getflashSaleList", paramsMap);
		try {
			JSONObject json = new JSONObject(data);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String fs_rs = json.getString("fs_rs");
				dataObj = JSON.parseArray(fs_rs, HuiShangouInfo.class);

			}  else {
				String notice = json.getString("notice");
				dataObj = notice;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataObj;
	}

	@SuppressWarnings("unchecked")
	protected void handlerUI(Object dataObj) {
		if (isFirstStartPTR) {
			if (list != null || adapter != null) {
				list.removeAll(list);
				adapter = null;
			}
			list = (ArrayList<HuiShangouInfo>) dataObj;
			
			int size = list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			// Fewer than 10 rows means no further pages, e.g. 4 rows turns load-more off.
			if (size < 10) {
				hasMoreData = false;
			}

			adapter = new HuiShangouAdapter(this,context, list);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView, myPulltorefresh_listview);
		} else {
			ArrayList<HuiShangouInfo> morelist = (ArrayList<HuiShangouInfo>) dataObj;
			list.addAll(morelist);
			if (morelist.size() == 0 || morelist == null || "".equals(morelist)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, myPulltorefresh_listview);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh restarts at page 1, re-enables paging and sets page to 2 for the next
		// load-more.
		page=1;
		isFirstStartPTR = true;
		hasMoreData=true;
		getDataFromService(page);
		page=2;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is incremented as soon as the task starts, e.g. page 2 is requested and page
		// becomes 3 before the reply arrives.
		isFirstStartPTR = false;
		getDataFromService(page);
		page++;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	
	/**
	 * The header's back button is wired here. The zoom animation on v plays first, and after 700
	 * ms the panel unfolds from v into the details layout.
	 */
	public void openDetail(final View v){
		detail_head.findViewById(R.id.shangou_back).setOnClickListener(this);
		
		init_detaildata();
		BaseAnimHelp.ZoomInUpAnimator(v);
		weakHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mUnfoldableView.unfold(v, FmDetailsLayout);
			}
		}, 700);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shangou_back:
			 // The click folds the panel back only if it is unfolded or still unfolding; otherwise
			 // it is ignored.
			 if(mUnfoldableView!=null&&(mUnfoldableView.isUnfolded()||mUnfoldableView.isUnfolding())){
				 mUnfoldableView.foldBack();
			 }
			break;
		default:
			break;
		}
		
	}

	
	
	/**
	 * Mirrors init_data for the detail list, leaving the next detail page at 2.
	 */
	private void init_detaildata() {
		getDetailDataFromService(detail_page);
		detail_isFirstGet=false;	
		detail_page=2;
	}
	
	private void getDetailDataFromService(final int num) {
		new BaseAsyncTaskWithFourStatus<Object>(context, detail_mEmptyLayout, detail_isFirstGet, new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {

			@Override
			public Object dataLoad() {
				return handlerDetailAsyncParams(detail_page);
			}

			@Override
			public void updateView(Object dataObj) {
				handlerDetailUI(dataObj);
			}

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Builds ten rows in memory with no network call and ignores page. Titles are numbered 0 to 9,
	 * and every row shares the same image, delivery and prices. With exactly ten rows, the size
	 * check in handlerDetailUI leaves detail_hasMoreData true.
	 */
	protected Object handlerDetailAsyncParams(int page) {
		ArrayList<NewHuiListInfo> list=new ArrayList<NewHuiListInfo>();
		for(int i=0;i<10;i++){
			NewHuiListInfo bean=new NewHuiListInfo();
			bean.setTitle(i+"眉眼减少套餐");
			bean.setNewversion("0");
			bean.setImage("http://www.sinaimg.cn/dy/slidenews/4_img/2014_50/704_1502764_565883.jpg");
			bean.setDelivery("express");
			bean.setMarket_price("3200.21");
			bean.setTeam_price("230");
			list.add(bean);
		}
		return list;
	}
	@SuppressWarnings("unchecked")
	protected void handlerDetailUI(Object dataObj) {
		// detail_isFirstStartPTR is only assigned at its declaration, so every detail result takes
		// this replace branch.
		if (detail_isFirstStartPTR) {
			if (detail_list != null || detail_adapter != null) {
				detail_list.removeAll(list);
				detail_adapter = null;
			}
			detail_list = (ArrayList<NewHuiListInfo>) dataObj;
			
			int size = detail_list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			if (size < 10) {
				detail_hasMoreData = false;
			}
			// The detail adapter is also given the list view it fills.
			detail_adapter = new NewHuiAllAdapter(context, detail_list, detail_listview);
			UIHelper.initAdapter(hasMoreData, context, detail_adapter, detail_listview, detail_ptr);
		} else {
			ArrayList<NewHuiListInfo> morelist = (ArrayList<NewHuiListInfo>) dataObj;
			detail_list.addAll(morelist);
			if (morelist.size() == 0 || morelist == null || "".equals(morelist)) {
				detail_hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, detail_adapter, detail_ptr);
		}
	}
	

}
