/*
 * Base activity for a pull-to-refresh list whose page results the subclass interprets itself. It
 * offers a map field of grouped lists for that purpose. It builds the screen and loads pages the
 * same way as RepeatListViewActivity, but each result goes through onHasHeadUI and then straight
 * to onUpdateView. Choosing between replace and append, tracking isHasMoreData, showing the empty
 * state, and creating or refreshing the adapter are all left to the subclass. Pull-down and
 * pull-up only set mPage and isFirstStartPTR for the subclass to read.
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
import com.work.beauty.bean.BaseInfoBean;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.progress.ProgressWheel;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 
 * 1:继承该类 
 * 2：设置 T 和adapter
 * 3：继承实现抽象方法
 *       1）onSetTitle 设置标题
 *       2）设置 onSetListener 以及 listview的item点击事件 调用 onSetListViewItemClick(int position) 
 *       3) onDoInBackground() 返回listview的数据
 *       4）onUpdateView 中处理数据并刷新 adapter
 *  4：查找控件可调用 getView
 * 
 */
public abstract class RepeatMapListViewActivity<T extends BaseInfoBean, A extends BaseAdapter>
        extends Activity implements PullToRefreshBase.OnRefreshListener<ListView> {

    protected Activity mContext;

    private Boolean isFirstGet = true;
    /**
     * Set true by pull-down and false by pull-up, for the subclass to use when choosing between
     * replace and append in onUpdateView.
     */
    protected boolean isFirstStartPTR = true;
    /**
     * Set back to true on pull-down. This class never clears it, so ending paging is up to the
     * subclass.
     */
    protected boolean isHasMoreData = true;
    /**
     * Next page to request; it moves on as soon as a request is sent.
     */
    protected int mPage = 1;

    protected PullToRefreshListView mPTRListView;
    protected ListView mListView;
    private ProgressWheel mPbWheel;
    protected HandleFourStatus mEmptyLayout;
    public A adapter;
    /**
     * Lists of T keyed by string. This class only declares it and leaves filling it to subclasses.
     */
    public HashMap<String, List<T>> map;
    protected Map<String, String> mParamsMap = new HashMap<String, String>();
    protected ServiceAPIInter mApiInter;

    /**
     * Read in onPTRSetting, so set it in onSetTitle or onBeforePTR.
     */
    private Boolean isWithLine = true;
    private Boolean isOnlyPage = false;

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Content view first, then the back button, list setup and first load, then onSetListener
        // and onOwnMethod.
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
        // Called after setContentView, so the title hook can look up views.
        onSetTitle();
    }

    protected void findViewById() {
        onBeforePTR();
        onPTRSetting();
    }

    @SuppressWarnings("unchecked")
    private void onPTRSetting() {
        mPTRListView = (PullToRefreshListView) findViewById(R.id.base_listview);
        mListView = mPTRListView.getRefreshableView();
        mEmptyLayout = new HandleFourStatus(mContext, mListView);

        // Runs after the list and the empty-state helper exist, before styling is applied.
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
                onSetListViewItemClick(position);
            }
        });
    }

    protected void processLogic() {
        // The first request is sent for page 1. isFirstGet and mPage change right after it is
        // launched, not when its data arrives.
        getDataFromService(mPage);
        isFirstGet = false;
        mPage = 2;
    }

    @SuppressWarnings("unchecked")
    private void getDataFromService(final int page) {
        // page is a final copy and is not affected by later changes to mPage. THREAD_POOL_EXECUTOR
        // lets tasks overlap.
        new BaseAsyncTask<>(mContext, mPbWheel, isFirstGet, new BaseAsyncTask.DataLoader<Object>() {
            @Override
            public Object dataLoad() {
                return onDoInBackground(page);
            }

            @Override
            public void updateView(Object data) {
                onHandlerUI(data);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Protected, so a subclass can replace the whole result handling. By default the header hook
     * runs before onUpdateView.
     */
    protected void onHandlerUI(Object obj) {
        onHasHeadUI();
        onUpdateView(obj);
    }

    /**
     * Receives the raw result of onDoInBackground. It must build or refresh adapter and handle the
     * empty state itself.
     */
    protected abstract void onUpdateView(Object obj);

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restart from page 1; mPage is left at 2 for the next pull-up.
        mPage = 1;
        isFirstStartPTR = true;
        isHasMoreData = true;
        getDataFromService(mPage);
        mPage = 2;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Request page mPage, then advance the counter.
        isFirstStartPTR = false;
        getDataFromService(mPage);
        mPage++;
    }

    private void handlerBack() {
        // The back button is wired only when llBack exists in the layout.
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
        // Every finish, including the one from llBack, plays the slide-out transition.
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

    protected void onHasHeadUI() {
    }

    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {

            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("RepeatMapListViewActivity", "Could not cast View to concrete class.", ex);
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

}
