/*
 * Fragment version of the paged pull-to-refresh list. onCreateView inflates the root view, runs
 * the subclass hooks in a fixed order, starts loading page 1 in a BaseAsyncTask, and returns the
 * view. Each request carries its own page number. onHandlerUI either replaces list and has the
 * subclass build a new adapter, or appends to list and refreshes. Pull-down resets paging to page
 * 1 in replace mode and pull-up asks for mPage in append mode, so mPage, isFirstStartPTR and
 * isHasMoreData are shared between requests and their results. View lookups go through mRootView
 * rather than the activity.
 */
package com.work.beauty.base.lib.repeat;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class RepeatListViewFragment<T extends BaseInfoBean, A extends BaseAdapter>
        extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Taken from getActivity in onCreateView, so it is only set from that point on.
     */
    protected Activity mContext;

    /**
     * Set from infalteView. getView and every lookup here search inside it, so none of them work
     * before onCreateView assigns it.
     */
    protected View mRootView;
    private Boolean isFirstGet = true;
    /**
     * True replaces list with the result and false appends. It is checked when the result arrives.
     */
    protected boolean isFirstStartPTR = true;
    protected boolean isHasMoreData = true;
    /**
     * Next page to request; it advances as soon as a request is sent.
     */
    protected int mPage = 1;

    protected PullToRefreshListView mPTRListView;
    protected ListView mListView;
    private ProgressWheel mPbWheel;
    protected HandleFourStatus mEmptyLayout;
    /**
     * Must be assigned in OnNewAdapter, after list holds the new first page.
     */
    protected A adapter;
    protected ArrayList<T> list;
    protected Map<String, String> mParamsMap = new HashMap<String, String>();
    protected ServiceAPIInter mApiInter;
    protected BeautyHttp mBeautyHttp;

    private Boolean isWithLine = true;
    private Boolean isOnlyPage = false;
    private Boolean isShowNoData = true;
    private Boolean isChangeNoDataView = false;
    private int messageViewId = R.drawable.no_meirenji;
    /**
     * Extra flag handed to UIHelper.initAdapter with each new first page.
     */
    private Boolean isSHowGoodEffice = true;

    @SuppressWarnings("static-access")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = infalteView(inflater);
        // The title hook runs after mRootView is set, so getView works inside it.
        onSetTitle();
        findViewById();
        processLogic();
        onSetListener();
        onOwnMethod();
        return mRootView;
    }

    protected View infalteView(LayoutInflater inflater) {
        // Inflated with no parent; the returned view is the one onCreateView hands back.
        View v = inflater.inflate(R.layout.util_repeat_listview_fragment, null);
        mApiInter = new ServiceAPIInter(mContext);
        mBeautyHttp = new BeautyHttp();
        return v;
    }

    protected void findViewById() {
        // onBeforePTR runs before the list is found and styled, so flags such as isWithLine must
        // be set there or earlier.
        onBeforePTR();
        onPTRSetting();
    }

    @SuppressWarnings("unchecked")
    private void onPTRSetting() {
        mPTRListView = (PullToRefreshListView) mRootView.findViewById(R.id.base_listview);
        mListView = mPTRListView.getRefreshableView();
        mEmptyLayout = new HandleFourStatus(mContext, mListView);

        // Runs once the list and the empty-state helper exist, before styling and listeners are
        // applied.
        onAfterPTR();

        // 判断Item是否需要底部的线
        if (getIsWithLine()) {
            UIHelper.setListViewAttributeWithLine(mContext, mListView);
        } else {
            UIHelper.setListViewAttribute(mContext, mListView);
        }

        UIHelper.setPTRListViewAttribute(mPTRListView);
        mPbWheel = (ProgressWheel) mRootView.findViewById(R.id.pbLoad);
        mPTRListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSetListViewItemClick(position);
            }
        });
    }

    protected void processLogic() {
        // All paging state is reset here because onCreateView can run again for the same fragment
        // when its view is rebuilt. Without the reset, a new view could start in append mode or at
        // a later page.
        isFirstGet = true;
        isHasMoreData = true;
        mPage = 1;
        isFirstStartPTR = true;
        getDataFromService(mPage);
        isFirstGet = false;
        // The page counter moves to 2 right after the first request is sent.
        mPage = 2;
    }

    @SuppressWarnings("unchecked")
    private void getDataFromService(final int page) {
        // page is a final copy, so later pulls that change mPage do not alter this request. Tasks
        // on THREAD_POOL_EXECUTOR can run in parallel.
        new BaseAsyncTask<>(mContext, mPbWheel, isFirstGet, new BaseAsyncTask.DataLoader<Object>() {
            @Override
            public Object dataLoad() {
                // Must return an ArrayList<T>, because onHandlerUI casts the result to it.
                return onDoInBackground(page);
            }

            @Override
            public void updateView(Object obj) {
                onHandlerUI(obj);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressWarnings("unchecked")
    private void onHandlerUI(Object obj) {
        OnHasHeadUI();
        if (isFirstStartPTR) {
            // The old list reference is replaced, not cleared, so OnNewAdapter must build the
            // adapter over the new list.
            list = (ArrayList<T>) obj;

            int size = list.size();
            if (getIsShowNoData() && size == 0) {
                mEmptyLayout.showNodata();
                if (this.getIsChangeNoDataView())
                    mEmptyLayout.setEmptyView(getMessageViewId());
            }
            if (size > 0) {
                mEmptyLayout.showView();
            }

            // A first page of fewer than 10 items ends paging. For example, 4 items clear
            // isHasMoreData, while 10 keep it so a pull-up can request page 2.
            if (size < 10) {
                isHasMoreData = false;
            }

            // isOnlyPage ends paging whatever the size of the first page.
            if (getIsOnlyPage()) {
                isHasMoreData = false;
            }

            OnNewAdapter();

            UIHelper.initAdapter(isHasMoreData, mContext, adapter, mListView, mPTRListView,
                    isSHowGoodEffice);
        } else {
            ArrayList<T> newDataList = (ArrayList<T>) obj;
            // A later page is appended to the same list and the existing adapter is refreshed. An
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
        // Restart from page 1 in replace mode; mPage is left at 2 for the next pull-up.
        mPage = 1;
        isFirstStartPTR = true;
        isHasMoreData = true;
        getDataFromService(mPage);
        mPage = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Append page mPage, then move the counter to the next page.
        isFirstStartPTR = false;
        getDataFromService(mPage);
        mPage++;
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
            return (E) mRootView.findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("RepeatListViewFragment", "Could not cast View to concrete class.", ex);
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

    public void setIsSHowGoodEffice(Boolean isSHowGoodEffice) {
        this.isSHowGoodEffice = isSHowGoodEffice;
    }

    public Boolean getIsSHowGoodEffice() {
        return isSHowGoodEffice;
    }
}
