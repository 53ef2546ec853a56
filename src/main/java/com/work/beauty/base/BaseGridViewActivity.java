/*
 * Base activity for a paged pull-to-refresh grid: subclasses supply the view lookup, a background
 * loader for a given page, and the UI update for its result. onCreate sets the layout, wires up
 * the grid, starts the page 1 load and only then lets the subclass add listeners. Each load runs
 * handlerAsyncParams on a thread-pool AsyncTask and hands the result to handlerUI. Pull-down
 * restarts from page 1, and pull-up asks for the next page.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.work.beauty.R;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.progress.ProgressWheel;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshGridView;

import java.util.HashMap;
import java.util.Map;

/**
 * GridView的异步装载基类
 */
public abstract class BaseGridViewActivity extends Activity implements PullToRefreshBase.OnRefreshListener<GridView> {
    protected Activity context;
    protected PullToRefreshGridView pulltorefresh_gridview;
    private ProgressWheel pb;
    /**
     * Protected flags for subclasses: pull-down sets both to true and pull-up clears
     * isFirstStartPTR. Nothing here reads them or clears hasMoreData.
     */
    protected boolean isFirstStartPTR = true, hasMoreData = true;
    protected GridView myGridView;
    protected int page = 1; //page的开始页
    protected ServiceAPIInter apiInter;

    protected HandleFourStatus mEmptyLayout;

    protected Map<String, String> paramsMap = new HashMap<String, String>();
    /**
     * True only for the first getDataFromService call; processLogic clears it right after, so
     * every later task is built with false.
     */
    private Boolean isFirstGet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // infalteView must run first, because the layout it sets supplies the views that
        // findViewById looks up.
        infalteView();
        findViewById();
        processLogic();
        setListener();
        someYourOwnMethod();
    }

    /**
     * 加装布局文件，定义Rest接口
     */
    protected void infalteView() {
        setContentView(R.layout.util_base_gridview);
        apiInter = new ServiceAPIInter(context);
    }

    /**
     * 找到布局控件
     */
    protected void findViewById() {
        init_son_FindView();
        pullToRefreshSetting();
    }

    private void pullToRefreshSetting() {
        pulltorefresh_gridview = (PullToRefreshGridView) findViewById(R.id.base_gridview);
        myGridView = pulltorefresh_gridview.getRefreshableView();
        mEmptyLayout = new HandleFourStatus(context, myGridView);
        UIHelper.setGridViewAttribute(context, myGridView);
        UIHelper.setPTRGridViewAttribute(pulltorefresh_gridview);
        pb = (ProgressWheel) findViewById(R.id.pbLoad);
        pulltorefresh_gridview.setOnRefreshListener(this);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setListViewItemClick(position);
            }
        });
    }

    protected void processLogic() {
        getDataFromService(page);
        // isFirstGet is read when the task is built, so clearing it after the call still gives the
        // first task true. Page 2 is the next page a pull-up will request.
        isFirstGet = false;
        page = 2;
    }
    
    /**
     * The final page parameter shadows the field and is captured by the loader, so later changes
     * to the field do not change which page this task loads.
     */
    private void getDataFromService(final int page) {
        new BaseAsyncTask<Object>(context, pb, isFirstGet, new BaseAsyncTask.DataLoader<Object>() {

            @Override
            public Object dataLoad() {
                Object obj = handlerAsyncParams(page);
                return obj;
            }

            @Override
            public void updateView(Object obj) {
                handlerUI(obj);
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        page = 1;
        isFirstStartPTR = true;
        hasMoreData = true;
        getDataFromService(page);
        page = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        isFirstStartPTR = false;
        getDataFromService(page);
        // Example: after start-up page is 2; a pull-up loads page 2 and leaves page at 3, so the
        // next pull-up loads page 3.
        page++;
    }


    protected abstract void init_son_FindView();

    protected abstract void setListener();

    protected abstract void setListViewItemClick(int index);

    protected abstract void someYourOwnMethod();

    protected abstract Object handlerAsyncParams(int page);

    protected abstract void handlerUI(Object obj);
}
