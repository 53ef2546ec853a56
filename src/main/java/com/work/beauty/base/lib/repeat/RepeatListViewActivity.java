/*
 * Base activity for a paged pull-to-refresh list. onCreate builds the screen through a fixed chain
 * of subclass hooks, then loads page 1 in a BaseAsyncTask. Each request carries its own page
 * number. The subclass's onDoInBackground supplies the data for that page, and onHandlerUI then
 * either replaces the list and asks the subclass for a new adapter or appends to the current list.
 * Pull-down resets paging to page 1 in replace mode, and pull-up requests mPage in append mode.
 * mPage, isFirstStartPTR and isHasMoreData are the shared state that links each request to how its
 * result is shown.
 */
package com.work.beauty.base.lib.repeat;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.base.BaseAsyncTask;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.bean.BaseInfoBean;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.progress.ProgressWheel;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 
 * 1:继承该类 
 * 2：设置 T 和adapter
 * 3：继承实现抽象方法
 *       1）onSetTitle 设置标题
 *       2）设置 onSetListener 以及 listview的item点击事件 调用 onSetListViewItemClick(int position) 
 *       3) onDoInBackground() 返回listview的数据
 *       4）OnNewAdapter 中 new adapter
 *  4：查找控件可调用 getView
 * 
 */
public abstract class RepeatListViewActivity<T extends BaseInfoBean, A extends BaseAdapter>
        extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {

    protected Activity mContext;

    /**
     * True only until the first request has been launched; its value is handed to BaseAsyncTask
     * together with the progress wheel.
     */
    private Boolean isFirstGet = true;
    /**
     * Chooses how a result is applied: true replaces the list (first load, pull-down) and false
     * appends (pull-up). It is read when the result arrives, not when the request is sent.
     */
    protected boolean isFirstStartPTR = true;
    /**
     * Passed to UIHelper with each result. It is cleared when a first page holds fewer than 10
     * items, when only one page is wanted, or when an appended page is empty.
     */
    protected boolean isHasMoreData = true;
    /**
     * Next page to request. It advances as soon as a request is sent: the first load asks for 1
     * and leaves 2, then a pull-up asks for 2 and leaves 3.
     */
    protected int mPage = 1;

    protected PullToRefreshListView mPTRListView;
    protected ListView mListView;
    private ProgressWheel mPbWheel;
    protected HandleFourStatus mEmptyLayout;
    /**
     * Must be assigned by the subclass in OnNewAdapter, which runs after list holds the new first
     * page.
     */
    public A adapter;
    public ArrayList<T> list;
    protected Map<String, String> mParamsMap = new HashMap<String, String>();
    protected ServiceAPIInter mApiInter;
    protected BeautyHttp beautyHttp;

    /**
     * Read once in onPTRSetting, so it must be set before that, for example in onSetTitle or
     * onBeforePTR.
     */
    private Boolean isWithLine = true;
    /**
     * When true, isHasMoreData is cleared after the first page whatever its size.
     */
    private Boolean isOnlyPage = false;
    private Boolean isShowNoData = true;
    private Boolean isChangeNoDataView = false;
    private int messageViewId = R.drawable.no_meirenji;

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Order matters. The content view must exist before the back button, the list and the
        // first load look up views. The first request starts before onSetListener and onOwnMethod
        // run.
        infalteView();
        handlerBack();
        findViewById();
        processLogic();
        onSetListener();
        onOwnMethod();
    }

    protected void infalteView() {
        setContentView(R.layout.util_repeat_listview);
        mApiInter = new ServiceAPIInter(mContext);

        beautyHttp = new BeautyHttp();
        // Called after setContentView and after mApiInter is created, so the title hook can find
        // views and use the API helper.
        onSetTitle();
    }

    protected void findViewById() {
        // onBeforePTR runs before the list is looked up, so it is the place for settings read in
        // onPTRSetting, such as setIsWithLine.
        onBeforePTR();
        onPTRSetting();
    }

    @SuppressWarnings("unchecked")
    private void onPTRSetting() {
        mPTRListView = (PullToRefreshListView) findViewById(R.id.base_listview);
        mListView = mPTRListView.getRefreshableView();
        mEmptyLayout = new HandleFourStatus(mContext, mListView);

        // Runs once mListView and mEmptyLayout exist, but before the list styling and the refresh
        // listener are applied.
        onAfterPTR();

        // 判断Item是否需要底部的线
        if (getIsWithLine()) {
            UIHelper.setListViewAttributeWithLine(mContext, mListView);
        } else {
            UIHelper.setListViewAttribute(mContext, mListView);
        }

        UIHelper.setPTRListViewAttribute(mPTRListView);
        mPbWheel = (ProgressWheel) findViewById(R.id.pbLoad);
        mPTRListView.setOnRefreshListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position from the ListView is passed on unchanged.
                onSetListViewItemClick(position);
            }
        });
    }

    protected void processLogic() {
        // The page counter moves to 2 right after the first request is launched, without waiting
        // for its data.
        getDataFromService(mPage);
        isFirstGet = false;
        mPage = 2;
    }

    @SuppressWarnings("unchecked")
    private void getDataFromService(final int page) {
        // page is a final copy, so later changes to mPage do not alter this request. Tasks on
        // THREAD_POOL_EXECUTOR can run side by side.
        new BaseAsyncTask<>(mContext, mPbWheel, isFirstGet, new BaseAsyncTask.DataLoader<Object>() {
            @Override
            public Object dataLoad() {
                // The subclass must return an ArrayList<T>, because onHandlerUI casts the result
                // to that type.
                return onDoInBackground(page);
            }

            @Override
            public void updateView(Object data) {
                onHandlerUI(data);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressWarnings("unchecked")
    private void onHandlerUI(Object obj) {
        // Hook for subclasses with header views; it is called before each result is applied.
        OnHasHeadUI();
        if (isFirstStartPTR) {
            if (list != null || adapter != null) {
                // Empties the previous page list and drops the adapter so that OnNewAdapter builds
                // a fresh one.
                list.removeAll(list);
                adapter = null;
            }
            list = (ArrayList<T>) obj;

            int size = list.size();
            // An empty first page shows the no-data state. When isChangeNoDataView is set, it also
            // uses the drawable from getMessageViewId.
            if (getIsShowNoData() && size == 0) {
                mEmptyLayout.showNodata();
                if (this.getIsChangeNoDataView())
                    mEmptyLayout.setEmptyView(getMessageViewId());
            }
            if (size > 0) {
                mEmptyLayout.showView();
            }

            // Fewer than 10 items is taken as the last page. For example, 7 items clear
            // isHasMoreData, while 10 leave it true so a pull-up can ask for page 2.
            if (size < 10) {
                isHasMoreData = false;
            }

            if (getIsOnlyPage()) {
                isHasMoreData = false;
            }

            // The subclass builds adapter from list here; initAdapter then receives it along with
            // the paging flag.
            OnNewAdapter();

            UIHelper.initAdapter(isHasMoreData, mContext, adapter, mListView, mPTRListView);
        } else {
            ArrayList<T> newDataList = (ArrayList<T>) obj;
            // New items join the current list and the existing adapter is only told to refresh. An
            // empty page ends paging.
            list.addAll(newDataList);

            if (newDataList.size() == 0 || newDataList == null || "".equals(newDataList)) {
                isHasMoreData = false;
            }

            UIHelper.notifyDataChange(isHasMoreData, adapter, mPTRListView);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 in replace mode and re-enables loading more. mPage is
        // left at 2 for the next pull-up.
        mPage = 1;
        isFirstStartPTR = true;
        isHasMoreData = true;
        getDataFromService(mPage);
        mPage = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up appends page mPage and then moves the counter on by one.
        isFirstStartPTR = false;
        getDataFromService(mPage);
        mPage++;
    }

    private void handlerBack() {
        // Only layouts that contain llBack get a back button handler.
        if (findViewById(R.id.llBack) != null) {
            findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }

    @Override
    public void finish() {
        // Overridden so that finish calls from the back button or from subclasses also play the
        // slide-out transition.
        super.finish();
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }

    protected abstract void onBeforePTR();

    protected abstract void onSetTitle();

    protected abstract void onAfterPTR();

    protected abstract void onSetListener();

    protected abstract void onOwnMethod();

    protected abstract void onSetListViewItemClick(int position);

    protected abstract Object onDoInBackground(int page);

    protected void OnHasHeadUI() {
    }

    protected abstract void OnNewAdapter();

    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("RepeatListViewActivity", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    public Boolean getIsWithLine() {
        return isWithLine;
    }

    public void setIsWithLine(Boolean isWithLine) {
        this.isWithLine = isWithLine;
    }

    public Boolean getIsOnlyPage() {
        return isOnlyPage;
    }

    public void setIsOnlyPage(Boolean isOnlyPage) {
        this.isOnlyPage = isOnlyPage;
    }

    public Boolean getIsShowNoData() {
        return isShowNoData;
    }

    public void setIsShowNoData(Boolean isShowNoData) {
        this.isShowNoData = isShowNoData;
    }

    public void setIsChangeNoDataView(Boolean isChangeNoDataView) {
        this.isChangeNoDataView = isChangeNoDataView;
    }

    public Boolean getIsChangeNoDataView() {
        return isChangeNoDataView;
    }

    public void setMessageViewId(int messageViewId) {
        this.messageViewId = messageViewId;
    }

    public int getMessageViewId() {
        return messageViewId;
    }

}
