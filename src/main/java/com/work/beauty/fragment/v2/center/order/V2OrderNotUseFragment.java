/*
 * Lists paid orders with express "N" as a page of the order pager. Pages are fetched one at a time
 * through RepeatListViewFragment's onDoInBackground and shown through OnNewAdapter. Each
 * response's count is written to V2OrderNeedPayFragment.mOrderNum. An OrderNotUseEvent reloads the
 * list in place, while an OrderPayOKRefreshCouponEvent first selects page 1 of the host pager.
 */
package com.work.beauty.fragment.v2.center.order;

import android.os.Bundle;
import android.view.View;

import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.V2OrderNotUseAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.repeat.RepeatListViewFragment;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.bean.event.OrderNotUseEvent;
import com.work.beauty.bean.event.OrderPayOKRefreshCouponEvent;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class V2OrderNotUseFragment extends
        RepeatListViewFragment<V2OrderNeedPayBean, V2OrderNotUseAdapter> {

    public static V2OrderNotUseFragment newInstance() {
        V2OrderNotUseFragment fragment = new V2OrderNotUseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static V2OrderNotUseFragment newInstance(Bundle map) {
        V2OrderNotUseFragment fragment = new V2OrderNotUseFragment();
        fragment.setArguments(map);
        return fragment;
    }

    @Override
    protected void onSetTitle() {
        // Paired with the unregister in onDestroy; both handlers below need it.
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
        paramsMap.put("state", "pay");
        paramsMap.put("express", "N"); // 到店消费的订单集合
        paramsMap.put("page", page + "");
        // Requires CenterFragment.info to be set. page is sent as text, so 1 becomes "1".
        paramsMap.put("sessionid", CenterFragment.info.getSessionid());

        String data = DataHelper.postURL("tehui/getUserOrderList", paramsMap,
                DataHelper.GET);
        BeautyLogUtil.i(data);
        // Shares the static count with V2OrderNeedPayFragment and V2OrderNeedDeliveryFragment, so
        // the last parsed response wins.
        V2OrderNeedPayFragment.mOrderNum = getCountFromJson(data);
        return mApiInter.ParserArrayList(data, "data",
                V2OrderNeedPayBean.class);
    }

    /**
     * Returns "count" only when "state" is "000", so {"state":"000","count":4} gives 4.
     * {"state":"101"}, or text that is not JSON, gives 0 because the exception is caught.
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
        adapter = new V2OrderNotUseAdapter(mContext, list);

        // Badges update only when this page has rows. A failure is printed, so the adapter is
        // still set.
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
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends the clicked row's tid under "hui"; position must be a valid index into list.
        map.put("hui", list.get(position).getTid());
        IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
                HuiProdcutDetailActivity.class, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(OrderNotUseEvent event) {
        processLogic();
    }

    public void onEventMainThread(OrderPayOKRefreshCouponEvent event) {
        // The cast needs V2OrderActivity as the host. Page 1 is selected before the reload.
        V2OrderActivity activity = (V2OrderActivity) getActivity();
        activity.getVp().setCurrentItem(1);
        processLogic();
    }
}
