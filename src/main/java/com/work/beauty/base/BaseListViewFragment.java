/*
 * A base fragment that shows a paged list with pull-to-refresh. onCreateView inflates a fixed
 * layout, adds the subclass's header view, wires up the list with its refresh and click callbacks,
 * and then starts the first page load. Each load builds a BaseAsyncTaskWithFourStatus around
 * handlerAsyncParams(page) and handlerUI, passing it mEmptyLayout and isFirstGet. The page field
 * holds the next page to request: pull-down resets it and loads page 1, while pull-up loads the
 * current value and then advances it.
 */
package com.work.beauty.base;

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
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于上拉加载下拉刷新的class<br>
 * 子类注明：<br>
 * 需要另外设置listview属性时覆盖{@link #setYourOwnListViewAttribute()}<br>
 * 布局通过覆写{@link #setDynamicAddView(LayoutInflater)}设置，不用管背景<br>
 * 必须覆写{@link #setListener}<br>
 * 必须重写{@link #handlerAsyncParams}<br>
 * 必须重写{@link #handlerUI}<br>
 * 必须重写{@link #setListViewItemClick}
 */
public abstract class BaseListViewFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    // 基类参数设置
    protected Boolean needLineForListView = true;// 需不需要listview每item间的线

    // 固定参数设置

    protected View rootView;
    /**
     * Created in onCreateView from the host activity; it is protected so that subclasses can use
     * it.
     */
    protected ServiceAPIInter apiInter;
    protected Activity context;
    protected LinearLayout util_listview_linearhead;
    protected PullToRefreshListView myPulltorefresh_listview;
    protected ListView myListView;

    /**
     * Pull-down sets this to true and pull-up sets it to false, and this class never reads it, so
     * subclasses can check it in handlerUI to tell a reload from an appended page.
     */
    protected boolean isFirstStartPTR = true; // 是否为第一次自动刷新
    /**
     * Only reset to true, on pull-down; nothing in this class sets it to false.
     */
    protected boolean hasMoreData = true; // 是否还有更多
    /**
     * Next page to request. After the first load it is 2; a pull-up requests 2 and moves it to 3;
     * a pull-down requests 1 and resets it to 2.
     */
    protected int page = 1; // 分页参数： 页数
    protected Map<String, String> paramsMap = new HashMap<String, String>(); // 请求参数
    /**
     * Read when each task is constructed. The first task therefore gets true, and processLogic
     * clears it right after, so every later load passes false.
     */
    protected Boolean isFirstGet = true; // 是否为第一次进入，如果为第一次进入，则转圈，再为否

    // 辅助类
    public HandleFourStatus mEmptyLayout;

    // 方法区

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// Inflated with a null parent, so the root's layout params are not resolved against the
	// container.
	rootView = inflater.inflate(R.layout.util_base_listview_withoutpb,
		null);
	context = getActivity();
	apiInter = new ServiceAPIInter(context);

	// The order matters. The header goes in before views are looked up, and processLogic runs last
	// because getDataFromService needs the mEmptyLayout that pullToRefreshSetting creates.
	initDynamicAddView();
	findViewById();
	setListener();
	processLogic();

	// 子类自己的方法
	someYourOwnMethod();

	return rootView;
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

    /** 初始化视图 */
    protected void findViewById() {
	// The subclass lookup runs before the list is configured, so a subclass can still change
	// needLineForListView here before pullToRefreshSetting reads it.
	init_son_FindView();
	pullToRefreshSetting();
    }

    private void pullToRefreshSetting() {
	util_listview_linearhead = (LinearLayout) rootView
		.findViewById(R.id.util_listview_linearhead);
	myPulltorefresh_listview = (PullToRefreshListView) rootView
		.findViewById(R.id.base_listview);
	myListView = myPulltorefresh_listview.getRefreshableView();
	// Wraps myListView and must exist before the first load, because every task receives it.
	mEmptyLayout = new HandleFourStatus(context, myListView);// 空布局创建

	// 如果需要设置其他属性
	if (needLineForListView) {
	    // The subclass hook runs only when lines are enabled, and it runs before the default
	    // attributes are applied on top of it.
	    setYourOwnListViewAttribute();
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
		// The raw AdapterView position is passed through unchanged.
		setListViewItemClick(position);
	    }
	});
    }

    /** 获取数据 */
    protected void processLogic() {
	// 进入异步操作，自动进入耗时操作
	getDataFromService(page);
	isFirstGet = false;
	// The request above already captured page 1 as its own parameter, so moving the field to 2
	// does not affect that request.
	page = 2;
    }

    /**
     * The final parameter shadows the field, so each task keeps the page value it had when called,
     * even while the field keeps moving.
     */
    private void getDataFromService(final int page) {
	// THREAD_POOL_EXECUTOR lets tasks run in parallel instead of one at a time, so a pull-up and a
	// pull-down can overlap and finish in either order.
	new BaseAsyncTaskWithFourStatus<Object>(
		context,
		mEmptyLayout,
		isFirstGet,
		new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {

		    @Override
		    public Object dataLoad() {
			// 耗时操作
			return handlerAsyncParams(page);
		    }

		    @Override
		    public void updateView(Object t) {
			// 成功处理UI
			handlerUI(t);
		    }

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
		new Void[] { });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	page = 1;
	isFirstStartPTR = true;
	hasMoreData = true;
	// Page 1 is requested and the field becomes 2, so the next pull-up continues from page 2.
	getDataFromService(page);
	page = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	isFirstStartPTR = false;
	getDataFromService(page);
	// The field advances as soon as a request starts, not when it completes, so repeated pull-ups
	// request 2, 3, 4 in turn.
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

    /** 子类初始化视图 */
    protected abstract void init_son_FindView();

    /** 异步操作 */
    protected abstract Object handlerAsyncParams(int page);

    /** 处理UI */
    protected abstract void handlerUI(Object t);

    /** 设置listview的list点击事件 */
    protected abstract void setListViewItemClick(int position);

    /** 子类自己的方法 */
    protected abstract void someYourOwnMethod();

    /**
     * 子类设置按钮与界面已经所有集合的setlistener<br>
     * 统一
     */
    protected abstract void setListener();

    /** 如果需要另外设置listview属性 */
    protected void setYourOwnListViewAttribute() {
	return;
    }

}
