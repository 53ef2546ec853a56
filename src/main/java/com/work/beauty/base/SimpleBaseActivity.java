/*
 * Generic paged list screen that maps the base list activity's hooks onto its own abstract On*
 * methods and keeps the shown rows in list. handlerUI takes each loaded page as an ArrayList. On
 * the first load it replaces list and has the subclass build adapter. On later loads it appends to
 * list and refreshes the adapter.
 */
package com.work.beauty.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 类 名 称：SimpleBaseActivity
 * 类 描 述：简单的list页面
 */
public abstract class SimpleBaseActivity<B, A extends BaseAdapter> extends BaseListViewActivity {

    /**
     * 描述：list
     */
    public ArrayList<B> list;
    /**
     * 描述：所用适配器
     */
    public A adapter;

    public SimpleBaseActivity() {
        super();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handlerUI(Object handlerData) {
        // isFirstStartPTR selects between replacing the data and appending a further page.
        if (isFirstStartPTR) {
            if (null != list || null != adapter) {
                // Empties the previous rows and drops the adapter, so OnNewAdapter builds a fresh
                // one around the new list.
                list.removeAll(list);
                adapter = null;
            }
            // handlerData must be an ArrayList, otherwise the cast throws ClassCastException.
            list = (ArrayList<B>) handlerData;
            final int size = list.size();
            if (size == 0) {
                mEmptyLayout.showNodata();
            }
            if (size > 0) {
                mEmptyLayout.showView();
            }
            // 不足一页时没有更多数据
            if (size < 10) {
                // For example, a first page of 7 rows sets hasMoreData to false.
                hasMoreData = false;
            }

            // Must run before initAdapter, because the subclass assigns adapter here from list.
            OnNewAdapter();
            UIHelper.initAdapter(hasMoreData, context, adapter, myListView, pulltorefresh_listview);
        } else {// 第1+页
            ArrayList<B> newDataList = (ArrayList<B>) handlerData;
            // Appends to the same list the adapter already shows, so notifyDataChange can display
            // the new rows.
            list.addAll(newDataList);
            if (newDataList.size() == 0 || newDataList == null || "".equals(newDataList)) {
                // Only an empty page stops paging here, so a later page of 3 rows still leaves
                // hasMoreData true.
                hasMoreData = false;
            }
            UIHelper.notifyDataChange(hasMoreData, adapter, pulltorefresh_listview);
        }
    }

    @Override
    protected void init_son_FindView() {
        OnBeginPTR();
    }

    @Override
    protected Object handlerAsyncParams(int page) {
        // Forwards the page number to the subclass and returns its result unchanged.
        return OnSendData(page);
    }

    @Override
    protected void setListener() {
        OnSetListener();
    }

    @Override
    protected void someYourOwnMethod() {
        OnYourM();
    }

    @Override
    protected void setListViewItemClick(int position) {
        onListViewItemClick(position);
    }

    /**
     * <dl>
     * <dt>方法名: OnBeginPTR</dt>
     * <dd>描述: 完成pulltorefresh_listview的刷新和执行PTR请求</dd>
     * </dl>
     */
    protected abstract void OnBeginPTR();

    /**
     * <dl>
     * <dt>方法名: OnNewAdapter</dt>
     * <dd>描述: 实例化adapter的方法</dd>
     * <dd>必要参数:list</dd>
     * </dl>
     */
    protected abstract void OnNewAdapter();

    /**
     * <dl>
     * <dt>方法名: OnSendData</dt>
     * <dd>描述: 获取list数据</dd>
     * <dd>必要参数:page</dd>
     * <dd>返回数据:list</dd>
     * </dl>
     */
    protected abstract Object OnSendData(int page);

    /**
     * <dl>
     * <dt>方法名: OnSetListener</dt>
     * <dd>描述: 给listView设置监听</dd>
     * </dl>
     */
    protected abstract void OnSetListener();

    /**
     * <dl>
     * <dt>方法名: OnYourM</dt>
     * <dd>描述: 执行一些实例化操作</dd>
     * </dl>
     */
    protected abstract void OnYourM();

    /**
     * <dl>
     * <dt>方法名: onListViewItemClick</dt>
     * <dd>描述: 处理listView的item点击</dd>
     * <dd>必要参数:position</dd>
     * </dl>
     */
    protected abstract void onListViewItemClick(final int position);
}
