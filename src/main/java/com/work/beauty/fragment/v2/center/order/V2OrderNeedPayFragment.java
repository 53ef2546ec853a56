/*
 * Lists orders with state "unpay" as a page of the order pager, and owns the shared static
 * mOrderNum that the other fetching pages also overwrite. RepeatListViewFragment calls
 * onDoInBackground for each page and OnNewAdapter to wrap the results. Clicking a row opens the
 * order detail through IntentHelper.OrderGoToDetail, and an OrderPayOKEvent reloads the list.
 */
package com.work.beauty.fragment.v2.center.order;

import android.os.Bundle;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.V2OrderNeedPayAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.repeat.RepeatListViewFragment;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.bean.event.OrderPayOKEvent;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class V2OrderNeedPayFragment extends
        RepeatListViewFragment<V2OrderNeedPayBean, V2OrderNeedPayAdapter> {
    /**
     * Last parsed order count, starting at 0. This fragment, V2OrderNeedDeliveryFragment and
     * V2OrderNotUseFragment all write it, so its value depends on which response was parsed last.
     */
    public static int mOrderNum = 0;

    public static V2OrderNeedPayFragment newInstance() {
        V2OrderNeedPayFragment fragment = new V2OrderNeedPayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static V2OrderNeedPayFragment newInstance(Bundle map) {
        V2OrderNeedPayFragment fragment = new V2OrderNeedPayFragment();
        fragment.setArguments(map);
        return fragment;
    }

    @Override
    protected void onSetTitle() {
        // Paired with the unregister in onDestroy, so OrderPayOKEvent reaches only a live
        // fragment.
        EventBus.getDefault().register(this);
        getView(R.id.util_common_title).setVisibility(View.GONE);

        setIsWithLine(false);
        setIsSHowGoodEffice(false);
    }

    @Override
    protected void onBeforePTR() {
    }

    @Override
    protected void onAfterPTR() {

    }

    @Override
    protected Object onDoInBackground(int page) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("state", "unpay");
        paramsMap.put("page", page + "");
        // CenterFragment.info must be set before a fetch. page is sent as text, so 3 becomes "3".
        paramsMap.put("sessionid", CenterFragment.info.getSessionid());

        String data = DataHelper.postURL("tehui/getUserOrderList", paramsMap,
                DataHelper.GET);
        BeautyLogUtil.i(data);
        mOrderNum = getCountFromJson(data);
        return mApiInter.ParserArrayList(data, "data",
                V2OrderNeedPayBean.class);
    }

    /**
     * Reads "count" only when "state" equals "000", so {"state":"000","count":2} gives 2. Any
     * other state, a missing field or unparsable text leaves the result at 0.
     */
    private int getCountFromJson(String data) {
        int count = 0;
        try {
            JSONObject json = new JSONObject(data);
            String state = json.getString("state");
            if ("000".equals(state)) {
                count = json.getInt("count");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    protected void OnNewAdapter() {
        adapter = new V2OrderNeedPayAdapter(mContext, list);
        // Badge counts refresh only when rows exist; exceptions are printed and ignored.
        if (list.size() > 0) {
            try {
                BadgerPagerSlidingTabStrip.updateTextCount(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSetListener() {
    }

    @Override
    protected void onOwnMethod() {
    }

    @Override
    protected void onSetListViewItemClick(int position) {
        // Unlike the sibling pages, this opens the order detail by tid rather than
        // HuiProdcutDetailActivity.
        IntentHelper.OrderGoToDetail(mContext, list.get(position).getTid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(OrderPayOKEvent event) {
        processLogic();
    }

}
