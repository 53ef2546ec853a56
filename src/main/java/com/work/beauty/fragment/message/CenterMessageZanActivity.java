/*
 * Shows a pull-to-refresh list of like notifications in two modes picked from a header popup:
 * likes received (exectType 1) and likes given (exectType 2). The overridden hooks inflate the
 * layout, bind the views and set up the list, request page 1, and attach the click listeners.
 * getDataFromService builds the session and page parameters and starts the AsyncTask for the
 * current mode, which fetches and parses on a background thread. onPostExecute passes any list
 * result to handlerUIPTRData, which either rebuilds the adapter or appends, depending on the
 * shared flags isFirstStartPTR, hasMoreData and isFirstGet. page always holds the next page to
 * request.
 */
package com.work.beauty.fragment.message;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMessageZanAdapter;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMessageZanInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.chat.CenterPopup;
import com.work.beauty.widget.chat.CenterPopupItem;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMessageZanActivity extends BaseSimpleActivtiy implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener{

	private PullToRefreshListView PTRListView;
	private ListView listView;
	private CenterMessageZanAdapter adapter;
	/**
	 * Switches the list area between loading, no-data and content states; it is built around
	 * listView in init_pullToRefreshSetting.
	 */
	public  HandleFourStatus mEmptyLayout;
	private ServiceAPIInter apiInter;
	private ArrayList<CenterMessageZanInfo> list;
	
	private LinearLayout activity_center_message_zan_head_btn_ll;
	private TextView tvTitle;
	private ImageView activity_center_message_zan_head_imagedown;
	private ImageView activity_center_message_zan_head_imageup;
	private CenterPopup centerPopup;
	
	/**PTR中使用的用字**/
	private boolean isFirstStartPTR = true;
	private boolean hasMoreData = true;
	/**PTR中使用的用字**/
	
	private int page = 1;
	//1--赞我的
	//2--我赞的
	private int exectType = 1;
	/**
	 * True until the first response of the current mode arrives; it controls whether the loading
	 * state is shown and then cleared.
	 */
	private Boolean isFirstGet = true;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_message_zan_main);
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	protected void findViewById() {
		init_findView();
		init_pullToRefreshSetting();
	}
	private void init_findView(){
		activity_center_message_zan_head_btn_ll = (LinearLayout)findViewById(R.id.activity_center_message_zan_head_btn_ll);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		activity_center_message_zan_head_imagedown = (ImageView)findViewById(R.id.activity_center_message_zan_head_imagedown);
		activity_center_message_zan_head_imageup = (ImageView)findViewById(R.id.activity_center_message_zan_head_imageup);
		// The down arrow shows while the popup is closed; openPopup swaps the two arrows.
		activity_center_message_zan_head_imagedown.setVisibility(View.VISIBLE);
		activity_center_message_zan_head_imageup.setVisibility(View.INVISIBLE);
		tvTitle.setText("赞我的");
	}
	private void init_pullToRefreshSetting(){
		PTRListView = (PullToRefreshListView)findViewById(R.id.activity_center_message_zan_main_listview);
		listView = PTRListView.getRefreshableView();
		/**缺省页的配置**/
		mEmptyLayout = new HandleFourStatus(context, listView);
		/**设置listview的属性，以及PullToRefreshListView的属性**/
		UIHelper.setListViewAttribute(context, listView);
		UIHelper.setPTRListViewAttribute(PTRListView);
		listView.setSelector(context.getResources().getDrawable(R.drawable.trash));
		/**设置监听器**/
		PTRListView.setOnRefreshListener(this);
	}
	@Override
	protected void processLogic() {
		/**请求数据**/
		getDataFromService(page);
		// Page 1 is already requested, so the first pull-up asks for page 2; the request has
		// already captured its own copy of the number.
		page = 2;
	}

	@Override
	protected void setListener() {
		activity_center_message_zan_head_btn_ll.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
		
	}
	
	@SuppressWarnings("unchecked")
	public void handlerUIPTRData(Object obj,int type) {
		/**第一次获取数据，多加了一个Load过程**/
		if (isFirstStartPTR) {
			/**数据源list赋值**/
			list = (ArrayList<CenterMessageZanInfo>) obj;
			/**对缺省页进行相应的数据友好处理**/
			int size = list.size();
			// With an empty first page, the no-data view is shown with the no_zan image instead of
			// an empty list.
			if (size == 0){
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_zan);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			// A first page with fewer than 10 items is treated as the last one; for example, 7
			// items set hasMoreData to false, so pull-up loading is not offered.
			if (size < 10) {
				hasMoreData = false;
			}
			/**初始化适配器包括pull关闭以及是否有数据更多的处理**/
			UIHelper.initAdapter(hasMoreData,context,adapter = new CenterMessageZanAdapter(context, list,type),listView,PTRListView);
		}
		/**获取数据，如果有返回数据把数据加入list中去**/
		else{
			// Later pages are appended to the existing list and the adapter is notified; an empty
			// page ends paging.
			ArrayList<CenterMessageZanInfo> newDataList = (ArrayList<CenterMessageZanInfo>) obj;
			list.addAll(newDataList);
			if (newDataList.size() == 0 || newDataList == null || "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter,PTRListView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_center_message_zan_head_btn_ll:{
			openPopup(v);
			break;
		}
		}
	}
	private void openPopup(View v){
		// A new popup with both choices is built on each click.
		activity_center_message_zan_head_imagedown.setVisibility(View.INVISIBLE);
		activity_center_message_zan_head_imageup.setVisibility(View.VISIBLE);
		centerPopup = new CenterPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		centerPopup.addAction(new CenterPopupItem(context, "赞我的"));
		centerPopup.addAction(new CenterPopupItem(context, "我赞的"));
		centerPopup.show(v);
		centerPopup.setItemOnClickListener(new CenterPopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(CenterPopupItem item, int position) {
				switch (position) {
				case 0: {
					tvTitle.setText("赞我的");
					exectType = 1;
					// Picking a mode resets paging and both first-load flags, so the next response
					// replaces the list and adapter and the loading state shows again; page then
					// moves to 2 as in processLogic.
					page = 1;
					hasMoreData = true;
					isFirstStartPTR = true;
					isFirstGet = true;
					getDataFromService(page);
					page = 2;
					break;
				}
				case 1: {
					tvTitle.setText("我赞的");
					exectType = 2;
					page = 1;
					hasMoreData = true;
					isFirstGet = true;
					isFirstStartPTR = true;
					getDataFromService(page);
					page = 2;
					break;
				}
				default:
					break;
				}
			}
		});
	}
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		/**是否第一次调这个函数，当用户进来的时候，也算第一次**/
		page = 1;				
		// Pull-down reloads page 1 and, through isFirstStartPTR, rebuilds the adapter. isFirstGet
		// is left as it is, so no loading state is shown over the list.
		isFirstStartPTR = true;
		hasMoreData = true;				
		getDataFromService(page);
		page = 2;				
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		/**是否第一次调这个函数，当用户进来的时候，也算第一次**/
		isFirstStartPTR = false;									
		getDataFromService(page);
		page += 1;	
	}
	
	private void getDataFromService(int page){
		HashMap<String, String> params = new HashMap<String, String>();
		// The session id is read from the static info held by CenterFragment; the page number is
		// sent as a string.
		params.put("sessionid", CenterFragment.info.getSessionid());
		params.put("page", ""+page);
		
		// Only the two known modes start a task; any other exectType sends no request.
		if (exectType == 1) {
			new ZanWoTask().execute(params);
		}else if (exectType == 2) {
			new WoZanTask().execute(params);
		}
		
	}
	
	
	public class ZanWoTask extends AsyncTask<HashMap<String, String>, Void, Object>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading state is only shown on the first fetch of a mode, not on pulls that come
			// after it.
			if (isFirstGet) {
				mEmptyLayout.showLoading();
			}
		}
		
		@Override
		protected Object doInBackground(HashMap<String, String>... params) {
			HashMap<String, String> map = params[0];
			// This runs off the UI thread; the parsed result may be a list, a String message or
			// null, and onPostExecute tells these apart.
			String result = apiInter.APIMessageZanWoList(map);
			Object o = apiInter.ParserMessageZanWoList(result);
			return o;
		}
		
		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// The first response of a mode, success or not, replaces the loading state and clears
			// isFirstGet.
			if (isFirstGet) {
				mEmptyLayout.showView();
				isFirstGet = false;
			}
			// A list goes to handlerUIPTRData with adapter type 2, a String is shown as a toast,
			// and null shows a generic request-error toast.
			if (obj instanceof ArrayList<?>) {
				handlerUIPTRData(obj, 2);
			}else if (obj instanceof String) {
				String message = (String)obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	public class WoZanTask extends AsyncTask<HashMap<String, String>, Void, Object>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isFirstGet) {
				mEmptyLayout.showLoading();
			}
		}
		
		@Override
		protected Object doInBackground(HashMap<String, String>... params) {
			HashMap<String, String> map = params[0];
			String result = apiInter.APIMessageWoZanList(map);
			Object o = apiInter.ParserMessageWoZanList(result);
			return o;
		}
		
		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (isFirstGet) {
				mEmptyLayout.showView();
				isFirstGet = false;
			}
			if (obj instanceof ArrayList<?>) {
				// Same handling as ZanWoTask, but the adapter type passed here is 1.
				handlerUIPTRData(obj, 1);
			}else if (obj instanceof String) {
				String message = (String)obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Items of type "topic" open MiDetailActivity keyed by weibo_id. All other items open
		// MiDailyDetailActivity, with nid added only when a detail object exists.
		if ("topic".equals(list.get(position).getType())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("weibo_id", list.get(position).getContentid());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDetailActivity.class, map);
		}else {
			HashMap<String, String> map = new HashMap<String, String>();
			MiDailyListPicInfo detail = list.get(position).getDetail();
			if (detail!=null) {
				map.put("nid", detail.getNid());
			}
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDailyDetailActivity.class, map);
		}
	}

}
