/*
 * Abstract support Fragment that pages a pull-to-refresh ListView through a per-page cache and
 * background loads, using the same page rules as the root-view variant. Unlike that variant, every
 * onCreateView inflates a new layout and reruns all setup. setListener is called from
 * onCreateView, not from findViewById. setYourOwnListViewAttribute runs only when
 * needLineForListView is true, and each pull down first calls UIHelper.getNetPtrFailToast. Cache
 * keys are init_son_cache() plus the page number, and each successful load rewrites its page's
 * entry before handlerUI draws it.
 */
package com.work.beauty.base.lib.repeat;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.work.beauty.R;
import com.work.beauty.base.BaseAsyncTaskWithFourStatusWithTryData;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.lru.CacheManager;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * ListView包含四种状态，默认读取缓存，再请求
 */
public abstract class BaseListViewWithCacheFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Set from getActivity() on each onCreateView and needed for the inflater service and by the
     * loading tasks.
     */
    protected Activity context;
    protected ServiceAPIInter apiInter;
    protected View rootView;
    protected LinearLayout util_listview_linearhead;
    protected PullToRefreshListView myPulltorefresh_listview;
    protected ListView myListView;

    /**
     * True after a pull down and false after a pull up, for subclasses to tell the gesture apart.
     */
    protected boolean isFirstStartPTR = true; // 是否第一次下拉刷新
    protected boolean hasMoreData = true; // 是否还有更多数据
    /**
     * Next page to load; it starts at 1 but keeps its value across onCreateView calls.
     */
    protected int page = 1; // 页面索引
    protected Map<String, String> paramsMap = new HashMap<String, String>(); // post参数

    /**
     * Handed to each loading task when it is built; true before the first service request and
     * during the empty-button retry.
     */
    protected Boolean isFirstGet = true; // 第一次获取数据
    public HandleFourStatus mEmptyLayout; // 显示 loading/none/network error
    // layout
    protected Boolean needLineForListView = true; // 是否需要添加ListView的下划线
    public CacheManager cacheManager; // 缓存

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No reuse check: each call inflates a fresh layout and reruns setup, including
        // processLogic. processLogic reads the page field as it stands, which is 1 only on the
        // first call.
        rootView = inflater.inflate(R.layout.util_base_listview_cacheback, null);
        context = getActivity();
        apiInter = new ServiceAPIInter(context);
        cacheManager = QuickUtils.cache.instance();
        initDynamicAddView(); // 动态添加 view
        findViewById();
        // Runs after findViewById has finished pullToRefreshSetting and init_listview_head, and
        // before processLogic starts any load.
        setListener(); // abstract
        processLogic();
        someYourOwnMethod(); // abstract
        return rootView;
    }

    /**
     * 动态添加 view
     */
    private void initDynamicAddView() {
        RelativeLayout dynamic_view = (RelativeLayout) getRootView().findViewById(R.id.dynamic_view);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View daynamicAddView = setDynamicAddView(layoutInflater);
        if (null != daynamicAddView) {
            dynamic_view.addView(daynamicAddView);
        }
    }

    /**
     * 初始化各个控件
     */
    protected void findViewById() {
        // init_son_FindView runs before the ListView fields are found, so on the first call it
        // cannot use myListView or mEmptyLayout.
        init_son_FindView(); // abstract
        pullToRefreshSetting();
        init_listview_head(); // info view

    }

    /**
     * 下拉刷新设置
     */
    private void pullToRefreshSetting() {
        util_listview_linearhead = (LinearLayout) rootView.findViewById(R.id.util_listview_linearhead); // pulltoheder
        myPulltorefresh_listview = (PullToRefreshListView) rootView.findViewById(R.id.base_listview);
        myListView = myPulltorefresh_listview.getRefreshableView();
        getHandlerFourStatus();
        // The subclass hook setYourOwnListViewAttribute is called only when needLineForListView is
        // true; with false it is skipped entirely.
        if (needLineForListView) {
            setYourOwnListViewAttribute();
            UIHelper.setListViewAttributeWithLine(context, myListView);
        } else {
            UIHelper.setListViewAttribute(context, myListView);
        }
        UIHelper.setPTRListViewAttribute(myPulltorefresh_listview);
        myPulltorefresh_listview.setOnRefreshListener(this);

        // 需要ListView点击则加这个
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setListViewItemClick(position);
            }
        });
    }

    /**
     * 中心逻辑方法
     */
    protected void processLogic() {
        // 已经缓存
        if (UIHelper.isHasCacheBykey(cacheManager, init_son_cache() + page)) {
            // The cached page is drawn at once; online, the widget is also asked to start a pull
            // refresh with true and 1500.
            Object object = UIHelper.getObjectFileCache(cacheManager, init_son_cache() + page);
            handlerUI(object);
            // 有网则读取数据，无网直接显示缓存并无更新
            if (NetHelper.hasNetwork(context)) {
                myPulltorefresh_listview.doPullRefreshing(true, 1500);
            }
            page = 2;
        } else { // 没有缓存直接请求
            // The task reads isFirstGet at construction, so the reset below applies only to later
            // loads.
            getDataFromService(page);
            isFirstGet = false;
            page = 2;
        }
    }

    /**
     * 无网且有缓存时读取缓存，否则请求网络获取数据
     */
    private void getDataWithCache(int page) {
        // The cache wins only when offline and the key exists; otherwise the service is asked,
        // even when a cached copy is present.
        if (!NetHelper.hasNetwork(context) && cacheManager.isHasCacheBykey(init_son_cache() + page)) {
            Object object = UIHelper.getObjectFileCache(cacheManager, init_son_cache() + page);
            handlerUI(object);
        } else {
            getDataFromService(page);
        }
    }

    /**
     * 使用系统 AsyncTask 来加载数据
     */
    protected void getDataFromService(final int page) {

        // The loader keeps the page value given to this call, so later page changes do not change
        // which page this task loads, caches or retries.
        BaseAsyncTaskWithFourStatusWithTryData<Object> baseAsyncTask = new BaseAsyncTaskWithFourStatusWithTryData<>(
                context, mEmptyLayout, isFirstGet, new BaseAsyncTaskWithFourStatusWithTryData.DataLoader<Object>() {

                    @Override
                    public Object dataLoad() {
                        return handlerAsyncParams(page); // abstract
                    }

                    @Override
                    public void updateView(Object obj) {
                        // Caches the result under its own page key before handlerUI draws it.
                        UIHelper.setObjectFileCache(cacheManager, init_son_cache() + page, obj);
                        handlerUI(obj); // abstract
                    }

                    @Override
                    public void getDataTry() {
                        getDataFromService(page);
                    }
                });
        baseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Called on every pull down before the reload, whatever the network state;
        // getDataWithCache then chooses between cache and service.
        UIHelper.getNetPtrFailToast(context);
        page = 1;
        isFirstStartPTR = true;
        hasMoreData = true;
        isFirstGet = false;
        getDataWithCache(page);
        // Leaves page at 2 so the next pull up loads the second page.
        page = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isFirstGet = false;
        isFirstStartPTR = false;
        getDataWithCache(page);
        // Example: with page at 3 this loads page 3 and leaves page at 4, without waiting for the
        // load's result.
        page++;
    }

    public View getRootView() {
        return rootView;
    }

    protected void setYourOwnListViewAttribute() {
    }

    private void getHandlerFourStatus() {
        mEmptyLayout = new HandleFourStatus(context, myListView);
        mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFirstGet is true only while the retry task is built; page 1 is reloaded and
                // page then reset to 2.
                isFirstGet = true;
                page = 1;
                getDataFromService(page);
                isFirstGet = false;
                page = 2;
            }
        });
    }

    /**
     * 子类实现
     */

    // 初始化布局
    protected abstract void init_son_FindView();

    // 控件事件处理
    protected abstract void setListener();

    // 初始化缓存key前缀
    protected abstract String init_son_cache();

    // listview header 初始化
    protected abstract void init_listview_head();

    // xml 动态添加布局
    protected abstract View setDynamicAddView(LayoutInflater layoutInflater);

    // 获得数据
    protected abstract Object handlerAsyncParams(int page);

    // 加载UI
    protected abstract void handlerUI(Object obj);

    // 抽象实现ListViewItemClick
    protected abstract void setListViewItemClick(int position);

    // 子类自定义的初始化方法
    protected abstract void someYourOwnMethod();
}
