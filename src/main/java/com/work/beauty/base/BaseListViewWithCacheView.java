/*
 * Builds a pull-to-refresh paged list for a host activity without being a fragment, and caches
 * each fetched page under initSonCacheKey() followed by the page number. createView runs the setup
 * in a fixed order and returns the inflated root. The first load renders a cached page 1 if there
 * is one and, when online, asks the widget to pull-refresh; with no cache it fetches from the
 * service. Later pulls use the service when online or when the page is not cached, and otherwise
 * render the cached page. Every result the service returns is written to the cache before
 * handlerUI receives it.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.lru.CacheManager;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于上拉下拉且带缓存的listview<br>
 * 子类注意： 布局通过覆写setDynamicAddView设置，不用管背景<br>
 * 必须覆写setListener<br>
 * 必须重写handlerBackTask<br>
 * 必须重写handlerUI<br>
 * 必须重写setListViewItemClick
 */
public abstract class BaseListViewWithCacheView implements
	PullToRefreshBase.OnRefreshListener<ListView> {

    // 基类参数设置
    protected Boolean needLineForListView = true;// 需不需要listview每item间的线

    // 固定参数设置

    private View rootView;
    /**
     * Stored by createView; this class only keeps it, and subclasses can use it.
     */
    protected View parentView;
    protected LinearLayout util_listview_linearhead;
    protected PullToRefreshListView myPulltorefresh_listview;
    protected ListView myListView;

    protected boolean isFirstStartPTR = true; // 是否为第一次自动刷新
    protected boolean hasMoreData = true; // 是否还有更多
    protected int page = 1; // 分页参数： 页数
    protected Map<String, String> paramsMap = new HashMap<String, String>(); // 请求参数
    protected Boolean isFirstGet = true; // 是否为第一次进入，如果为第一次进入，则转圈，再为否

    // 需要修改参数设置
    protected Activity context;

    // 辅助类
    public HandleFourStatus mEmptyLayout;
    /**
     * Set in initBaseContextView from QuickUtils.cache.instance(). It holds one entry per page
     * key, for example prefix "news" plus page 1 gives "news1".
     */
    public CacheManager cacheManager;

    // 方法区

    public View createView(Activity context, View parentView) {
	// Context and root come first because every later step reads them. initContentView creates
	// mEmptyLayout before initHandlerTask passes it to the first task.
	initBaseContextView(context, parentView);
	initDynamicAddView();
	initContentView();
	setListener();
	initHandlerTask();
	initSonMethod();
	return rootView;
    }

    /** 初始化view的上下文 */
    private void initBaseContextView(Activity context, View parentView) {
	this.context = context;
	this.parentView = parentView;
	cacheManager = QuickUtils.cache.instance();

	// Inflated with a null parent, so no container layout params are applied to the root.
	rootView = context.getLayoutInflater().inflate(
		R.layout.util_base_listview_cacheback, null);
    }

    /**
     * 把子类提供的view加入 dynamic_view
     */
    private void initDynamicAddView() {
	RelativeLayout dynamic_view = (RelativeLayout) getRootView()
		.findViewById(R.id.dynamic_view);
	LayoutInflater layoutInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View child = setDynamicAddView(layoutInflater);
	// 如果子类实现null则不添加
	if (child != null) {
	    dynamic_view.addView(child);
	}
    }

    /** 初始化childview控件 */
    protected void initContentView() {
	// onBeforePTR runs before the list widgets are looked up, so it is where a subclass can still
	// set needLineForListView.
	onBeforePTR();
	initPTRSetting();
    }

    private void initPTRSetting() {
	util_listview_linearhead = (LinearLayout) rootView
		.findViewById(R.id.util_listview_linearhead);
	myPulltorefresh_listview = (PullToRefreshListView) rootView
		.findViewById(R.id.base_listview);
	myListView = myPulltorefresh_listview.getRefreshableView();
	getHandlerFourStatus();
	// Runs after myListView and mEmptyLayout exist but before the default list attributes are
	// applied.
	onAfterPTR();

	// 设置listview默认属性
	if (needLineForListView) {
	    UIHelper.setListViewAttributeWithLine(context, myListView); // 默认属性
	} else {
	    UIHelper.setListViewAttribute(context, myListView);
	}
	UIHelper.setPTRListViewAttribute(myPulltorefresh_listview);// 普遍属性

	// 注册下拉上拉回调
	myPulltorefresh_listview.setOnRefreshListener(this);

	// 注册点击事件
	myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    public void onItemClick(AdapterView<?> adapter, final View view,
		    int position, long arg3) {
		setListViewItemClick(position);
	    }
	});
    }

    /** 初始化获取数据 */
    protected void initHandlerTask() {
	// Only page 1 is checked here, since page is still 1 during createView.
	if (UIHelper.isHasCacheBykey(cacheManager, initSonCacheKey() + page)) {
	    Object object = UIHelper.getObjectFileCache(cacheManager,
		    initSonCacheKey() + page);
	    handlerUI(object);
	    // 如果有网 则自动刷新
	    if (NetHelper.hasNetwork(context)) {
		// This cached branch leaves isFirstGet true, but the pull callbacks clear it before they
		// load anything.
		myPulltorefresh_listview.doPullRefreshing(true, 1500);
	    }
	    // Both branches leave page at 2, so the first pull-up requests page 2.
	    page = 2;
	} else {
	    // 进入异步操作，自动进入耗时操作
	    getDataFromService(page);
	    // The task above was already built with isFirstGet true; only later tasks see false.
	    isFirstGet = false;
	    page = 2;
	}
    }

    /**
     * The cache is used only when offline and the page is cached. For example, offline with page 3
     * cached, handlerUI gets the stored object and no task runs; offline with no entry, or any
     * time online, a service task is started.
     */
    private void getDataWithCache(final int page) {
	if (NetHelper.hasNetwork(context)
		|| !cacheManager.isHasCacheBykey(initSonCacheKey() + page)) {
	    getDataFromService(page);
	} else {
	    Object type = UIHelper.getObjectFileCache(cacheManager,
		    initSonCacheKey() + page);
	    handlerUI(type);
	}
    }

    /**
     * Protected so subclasses can call or override it; each call builds a new task that reads the
     * current isFirstGet.
     */
    protected void getDataFromService(final int page) {
	new BaseAsyncTaskWithFourStatusWithTryData<Object>(
		context,
		mEmptyLayout,
		isFirstGet,
		new BaseAsyncTaskWithFourStatusWithTryData.DataLoader<Object>() {

		    @Override
		    public Object dataLoad() {
			// 耗时操作
			return handlerBackTask(page);
		    }

		    // The cache key uses the captured page parameter, so the result is filed under the
		    // page that was requested even if the field has moved on.
		    @Override
		    public void updateView(Object t) {
			// 缓存更新
			UIHelper.setObjectFileCache(cacheManager,
				initSonCacheKey() + page, t);
			// 更新UI
			handlerUI(t);
		    }

		    @Override
		    public void getDataTry() {
			// Retrying requests the same page again, through a new task.
			getDataFromService(page);
		    }

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
		new Void[] { });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	page = 1;
	isFirstStartPTR = true;
	hasMoreData = true;
	// Clearing this means refresh tasks are built with false, unlike the very first load.
	isFirstGet = false;
	getDataWithCache(page);
	page = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	isFirstGet = false;
	isFirstStartPTR = false;
	// page is advanced whether the load came from the cache or the service.
	getDataWithCache(page);
	page++;
    }

    /*
     * ***************************public
     */
    public View getRootView() {
	return rootView;
    }

    /*
     * **************************** 需要 修改的参数
     */

    /**
     * 替换掉head部分的view <br>
     * 如需增加head部分就override本方法
     */
    protected abstract View setDynamicAddView(LayoutInflater inflater);

    /**
     * 初始化下拉刷新控件前调用
     */
    protected abstract void onBeforePTR();

    /**
     * 初始化下拉刷新控件后调用
     */
    protected void onAfterPTR() {
    }

    /** 获取当前子列表缓存前缀 */
    protected abstract String initSonCacheKey();

    /** 子类自己的初始化方法 */
    protected abstract void initSonMethod();

    /** 异步耗时操作 */
    protected abstract Object handlerBackTask(int page);

    /** 更新UI */
    protected abstract void handlerUI(Object t);

    /** 设置listview的list点击事件 */
    protected abstract void setListViewItemClick(int position);

    /**
     * 子类设置按钮与界面已经所有集合的setlistener<br>
     * 统一
     */
    protected abstract void setListener();

    /**
     * 设置Handler空白状态点击事件
     */
    private void getHandlerFourStatus() {
	// The list is wrapped before onAfterPTR and before any load, because every task receives this
	// object.
	mEmptyLayout = new HandleFourStatus(context, myListView);
	mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Set to true so that the retry task is constructed with it, then cleared at once. page
		// restarts at 1 and the next pull-up continues from 2.
		isFirstGet = true;
		page = 1;
		getDataFromService(page);
		isFirstGet = false;
		page = 2;
	    }
	});
    }
}
