/*
 * Base activity for a paged pull-to-refresh list. It is built like the grid base class but adds an
 * optional back button, slide-out transitions on leaving and a choice of divider style. onCreate
 * sets the layout, hooks up llBack, wires up the list, starts the page 1 load and then calls the
 * subclass hooks. Each load runs handlerAsyncParams on a thread-pool AsyncTask and passes the
 * result to handlerUI. Pull-down reloads page 1, and pull-up asks for the next page.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.progress.ProgressWheel;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**	
 * ListView的异步装载基类
 */
public abstract class BaseListViewActivity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {
    protected Activity context;
    protected PullToRefreshListView pulltorefresh_listview;
    private ProgressWheel pb;
    protected ListView myListView;
    protected HandleFourStatus mEmptyLayout;
    protected boolean isFirstStartPTR = true, hasMoreData = true;
    protected int page = 1; //page的开始页
    protected ServiceAPIInter apiInter;
    protected Map<String, String> paramsMap = new HashMap<String, String>();
    /**
     * True only while the first task is built; processLogic clears it, so later tasks all receive
     * false.
     */
    private Boolean isFirstGet = true;
    /**
     * Read once in pullToRefreshSetting during onCreate, so a subclass must change it in a field
     * initializer or in init_son_FindView, which runs just before.
     */
    protected Boolean needLineForListView = true; //代表有没有竖线隔开
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        infalteView();
        // handlerBack needs the layout set by infalteView, so it must come after it.
        handlerBack();
        findViewById();
        processLogic();
        setListener();
        someYourOwnMethod();
    }

    protected void infalteView() {
        setContentView(R.layout.util_base_listview);
        apiInter = new ServiceAPIInter(context);
    }

    protected void findViewById() {
        init_son_FindView();
        pullToRefreshSetting();
    }

    private void pullToRefreshSetting() {
        pulltorefresh_listview = (PullToRefreshListView) findViewById(R.id.base_listview);
        myListView = pulltorefresh_listview.getRefreshableView();
        mEmptyLayout = new HandleFourStatus(context, myListView);
        if (needLineForListView) {
            setYourOwnListViewAttribute();
            UIHelper.setListViewAttributeWithLine(context, myListView);
        } else {
            UIHelper.setListViewAttribute(context, myListView);
        }
        UIHelper.setPTRListViewAttribute(pulltorefresh_listview);
        pb = (ProgressWheel) findViewById(R.id.pbLoad);
        pulltorefresh_listview.setOnRefreshListener(this);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setListViewItemClick(position);
            }
        });
    }

    protected void processLogic() {
        getDataFromService(page);
        // The first task is built while isFirstGet is still true. Clearing it afterwards affects
        // only later loads, and page 2 is next for pull-up.
        isFirstGet = false;
        page = 2;
    }

    /**
     * The final page parameter shadows the field and is captured by the loader, so the page this
     * task loads is fixed at call time even though callers change the field right after.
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isFirstStartPTR = true;
        hasMoreData = true;
        getDataFromService(page);
        page = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isFirstStartPTR = false;
        getDataFromService(page);
        // Example: after start-up page is 2; a pull-up loads page 2 and leaves page at 3.
        page++;
    }

    protected void setYourOwnListViewAttribute() {
        //子类可覆盖，设置自己的ListView属性
    }

    private void handlerBack() {
        // llBack is optional: layouts without it simply get no back handler.
        if (findViewById(R.id.llBack) != null) {
            findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both ways of leaving apply the same slide animation after the activity finishes.
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }


    protected abstract void init_son_FindView();

    protected abstract void setListener();

    protected abstract void setListViewItemClick(int index);

    protected abstract void someYourOwnMethod();

    protected abstract Object handlerAsyncParams(int page);

    protected abstract void handlerUI(Object obj);
}
