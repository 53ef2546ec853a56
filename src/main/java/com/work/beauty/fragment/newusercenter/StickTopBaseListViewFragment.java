package com.work.beauty.fragment.newusercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.work.beauty.R;
import com.work.beauty.base.BaseAsyncTaskWithFourStatus;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.constant.Constant;
import com.work.beauty.tools.AttachUtil;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

//	if your statement is "extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>",
//	please do custom like this:
//	1. init your target List View - find it in this.myListView
//	2. for PTR listView, use your own Array and AsyncTask - don't use baseListViewFragment PTR and AsyncTask
//	3. init your 4 status view or others by your self
//	4. init your special ListView method view
public abstract class StickTopBaseListViewFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

//	You can use follow variable - no need to init it again
	protected ListView myListView;
	protected PullToRefreshListView myPulltorefresh_listview;
	protected ServiceAPIInter apiInter;
	protected View rootView;
	protected Context context;
	public HandleFourStatus mEmptyLayout;
	protected boolean isFirstStartPTR = true;
	protected boolean hasMoreData = true;
	protected int page = 1;
	protected Map<String,String> paramsMap = new HashMap<>();	//	paramsMap for your AsyncTask - "put, clear, get" it by yourself
	protected Boolean isFirstGet = true;	//	true = show loading view in first time, false = don't show loading view in first time
	protected Boolean needLineForListView = true;	//	default is true, false = no line in list view
	protected LinearLayout util_listview_linearhead;

//	********************************* init this part method first if you need ************************************
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.util_base_listview_withoutpb, null);
		context = getActivity();
		apiInter = new ServiceAPIInter(context);
		// Runs before findViewById so the subclass view is already inside dynamic_view when the
		// list is set up.
		initDynamicAddView();	//	only for generate view to dynamic_view, you can edit setDynamicAddView() for what you want
		findViewById();
		processLogic();
		setListener();
		someYourOwnMethod();	//	if you need, do it
		return rootView;
	}

//	use setDynamicAddView() to set dynamic view, if you do not want to do it, just return null
	private void initDynamicAddView(){
		RelativeLayout dynamicView = (RelativeLayout) getRootView().findViewById(R.id.dynamic_view);
		LayoutInflater myinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dv = setDynamicAddView(myinflater);
		if (dv != null) {
			dynamicView.addView(dv);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging and the "has more" flag so a pull-down reloads from page 1; the
		// first-start flag tells handlerUI to replace rather than append.
		page = 1;
		isFirstStartPTR = true;
		hasMoreData = true;
		getDataFromService(page);
		// The pull-down loaded page 1, so the next pull-up must ask for page 2.
		page = 2;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Marks this load as an append, so handlerUI adds to the list instead of replacing it.
		isFirstStartPTR = false;
		getDataFromService(page);
		// getDataFromService keeps the page it was given, so bumping the counter here only affects
		// the next pull-up.
		page++;
	}

//	do your own - called at the end of onCreateView()
	protected abstract void someYourOwnMethod();

	protected void findViewById(){
		this.init_son_FindView();
		this.pullToRefreshSetting();
	}

	private void pullToRefreshSetting(){
		util_listview_linearhead = (LinearLayout) rootView.findViewById(R.id.util_listview_linearhead);
		myPulltorefresh_listview = (PullToRefreshListView)rootView.findViewById(R.id.base_listview);
		myListView = myPulltorefresh_listview.getRefreshableView();
		mEmptyLayout = new HandleFourStatus(context, myListView);

		// setYourOwnListViewAttribute runs only in the with-line branch, before the shared line
		// settings are applied.
		if(needLineForListView){
			this.setYourOwnListViewAttribute();
			UIHelper.setListViewAttributeWithLine(context,myListView);
		}else{
			UIHelper.setListViewAttribute(context,myListView);
		}

		UIHelper.setPTRListViewAttribute(myPulltorefresh_listview);
		myPulltorefresh_listview.setOnRefreshListener(this);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setListViewItemClick(position);
			}
		});
//		ListView Scroll up/down listener
//		Use to implement StickListHead
		myPulltorefresh_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
//				post the attach state of the list view on every scroll
				Boolean ExpandListCanSeeBottomView = AttachUtil.isAdapterViewAttach(view);
				EventBus.getDefault().post(ExpandListCanSeeBottomView);
			}
		});
	}

	/**
	 * Initial load of page 1; the next pull-up then asks for page 2.
	 */
	protected void processLogic(){
		getDataFromService(page);
		// Only the first load shows the loading view; later loads pass false into the task.
		isFirstGet = false;
		page = 2;
	}

//	use this method to do listener things - like swipeLayout listener slide action
	protected abstract void setListener();

//	get/post resolve method in this method - get data from server
	private void getDataFromService(final int page) {
		// Each call makes a new task; isFirstGet is read now, so the loading view shows only while
		// it is still true.
		BaseAsyncTaskWithFourStatus<Object> baseTask = new BaseAsyncTaskWithFourStatus<>(context, mEmptyLayout, isFirstGet, new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {
			@Override
			public Object dataLoad() {
				// Runs off the UI thread; page is the value captured when the task was created.
				return handlerAsyncParams(page);
			}

			@Override
			public void updateView(Object data) {
				// Gets whatever handlerAsyncParams returned and hands it to the subclass to draw.
				handlerUI(data);
			}
		});
		// Runs on the shared pool so loads can overlap instead of queuing behind other tasks.
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
//	************************* If you want to write your own method - use these abstract method ************************

	protected abstract void init_son_FindView();

//	Repeat in some of Fragments - Method for dynamic generate view to content root view
	protected abstract View setDynamicAddView(LayoutInflater inflater);

	protected abstract Object handlerAsyncParams(int page);

	protected abstract void handlerUI(Object object);

	protected abstract void setListViewItemClick(final int position);

//	If your own ListView is not the default setting, do it
	protected void setYourOwnListViewAttribute(){

	}

//	BroadCast Method to handler UI
	private HUIReceive huiReceive;

	private void registerBroadcast() {
		IntentFilter dynamicFilter = new IntentFilter(Constant.BroadCastFragmentHUIView);
		dynamicFilter.addCategory(Intent.CATEGORY_DEFAULT);
		huiReceive = new HUIReceive();
		context.registerReceiver(huiReceive, dynamicFilter);
	}

	public void huiAdapter(){

	}

	private class HUIReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on the fragment HUI action; other actions with the same filter are
			// ignored.
			if (intent.getAction().equals(Constant.BroadCastFragmentHUIView)) {
				huiAdapter();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public View getRootView() {
		return rootView;
	}
}
