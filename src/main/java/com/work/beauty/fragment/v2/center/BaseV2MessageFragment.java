/*
 * Base for the center message list pages: it hides the shared list page's title and back-to-top
 * button, turns the list header gray, and passes item clicks and data loading on to the subclass.
 * Each load sends the page number to onLoadData. handlerUI then either replaces the list and has
 * onLoadAdapter build a fresh adapter on a first load, or appends the rows to the list on later
 * pages.
 */
package com.work.beauty.fragment.v2.center;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.repeat.BaseListViewRootViewFragment;
import com.work.beauty.bean.BaseInfoBean;

import java.util.ArrayList;

public abstract class BaseV2MessageFragment<L extends BaseInfoBean, A extends BaseAdapter>
		extends BaseListViewRootViewFragment {

    /**
     * Holds the rows on screen; it is replaced on each first load and grows on later pages, and
     * subclasses index it by position on item clicks.
     */
    protected ArrayList<L> list;
	/**
	 * Built by the subclass in onLoadAdapter and set to null before each rebuild.
	 */
	protected  A adapter;


    @Override
    protected View setDynamicAddView(LayoutInflater inflater) {
        // Returning null adds no extra view to the page.
        return null;
    }
    @Override
    protected void init_son_FindView() {
        rootView.findViewById(R.id.util_common_title).setVisibility(View.GONE);
        // Tells the base list page not to draw its line for the list view.
        needLineForListView = false;
    }
    @Override
    protected void init_listview_head() {
    }
    @Override
    protected void setYourOwnListViewAttribute() {
        super.setYourOwnListViewAttribute();
        rootView.findViewById(R.id.ivBackTop).setVisibility(View.GONE);
        util_listview_linearhead.setBackgroundColor(Color.parseColor("#ffECECEC"));
        myListView.setSelector(context.getResources().getDrawable(R.drawable.transparent));
    }
    @Override
    protected void setListener() {
        onLoadListener();
    }
    @Override
    protected void someYourOwnMethod() {
    }
    @Override
    protected void setListViewItemClick(int position) {
        onListViewClick(position);
    }

    /*****************************************************************************页面数据处理**/
    @Override
    protected String init_son_cache() {
        return onLoadCacheKey();
    }
    @Override
    protected Object handlerAsyncParams(int page) {
        return onLoadData(page);
    }

    @Override
    protected void handlerUI(Object result) {
        // isFirstStartPTR marks a first load or refresh; otherwise the result holds the next page.
        if (isFirstStartPTR) {
            if (list != null) {
                // Empties the previous list object before the field points at the new result.
                list.removeAll(list);
            }
            if (adapter != null) {
                adapter = null;
            }
            // The result from onLoadData is cast without a check, so it must be an ArrayList of L.
            list = (ArrayList<L>)result;
            int listItemSize = list.size();
            if (listItemSize == 0) {
                mEmptyLayout.showNodata();
            }
            if (listItemSize > 0) {
                mEmptyLayout.showView();
            }
            // Fewer than 10 rows on the first page ends paging; for example, 7 rows sets
            // hasMoreData to false, while 10 rows leaves it as it was.
            if (listItemSize < 10) {
                hasMoreData = false;
            }
            // Runs after list is assigned, so the new adapter is built from this result's rows.
            onLoadAdapter();
            UIHelper.initAdapter(hasMoreData, context, adapter,
                    myListView, myPulltorefresh_listview);
        } else {
            ArrayList<L> item =(ArrayList<L>)result;
            // Later pages are appended in place, and the adapter is only notified, not rebuilt.
            list.addAll(item);
            if (item.size() == 0 || item == null || "".equals(item)) {
                hasMoreData = false;
            }
            UIHelper.notifyDataChange(hasMoreData, adapter,
                    myPulltorefresh_listview);
        }
    }





	/******************************************************************abstract****/
    protected abstract String onLoadCacheKey();
    protected abstract Object onLoadData(int page);
    protected abstract void onLoadAdapter();
    protected abstract void onLoadListener();
	protected abstract void onListViewClick(int position);

}
