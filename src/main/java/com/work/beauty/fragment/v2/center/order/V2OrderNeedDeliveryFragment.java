/*
 * Lists paid orders with express "Y" as a page of the order pager, using the same
 * RepeatListViewFragment hooks as its sibling pages. Each fetch also stores the response's count
 * in V2OrderNeedPayFragment.mOrderNum. Two events move the host pager. OrderGoodsRefreshEvent
 * selects page 3, forwards an OrderGoodsTakeoverEvent and reloads this list shortly after.
 * OrderPayOKRefreshGoodsEvent selects page 2 and reloads at once.
 */
package com.work.beauty.fragment.v2.center.order;

import android.os.Bundle;
import android.view.View;

import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.V2OrderNeedDeliveryAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.repeat.RepeatListViewFragment;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.bean.event.OrderGoodsRefreshEvent;
import com.work.beauty.bean.event.OrderGoodsTakeoverEvent;
import com.work.beauty.bean.event.OrderPayOKRefreshGoodsEvent;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class V2OrderNeedDeliveryFragment extends
        RepeatListViewFragment<V2OrderNeedPayBean, V2OrderNeedDeliveryAdapter> {

    public static V2OrderNeedDeliveryFragment newInstance() {
        V2OrderNeedDeliveryFragment fragment = new V2OrderNeedDeliveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static V2OrderNeedDeliveryFragment newInstance(Bundle map) {
        V2OrderNeedDeliveryFragment fragment = new V2OrderNeedDeliveryFragment();
        fragment.setArguments(map);
        return fragment;
    }

    @Override
    protected void onSetTitle() {
        // Paired with the unregister in onDestroy; both event handlers below depend on it.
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
        paramsMap.put("express", "Y"); // 订购快递的订单集合
        paramsMap.put("page", page + "");
        // Requires CenterFragment.info to be set, since its session id is read here.
        paramsMap.put("sessionid", CenterFragment.info.getSessionid());

        String data = DataHelper.postURL("tehui/getUserOrderList", paramsMap,
                DataHelper.GET);
        BeautyLogUtil.i(data);
        // Overwrites the shared static count, which V2OrderNeedPayFragment and
        // V2OrderNotUseFragment also write. It therefore holds whichever of their responses was
        // parsed last.
        V2OrderNeedPayFragment.mOrderNum = getCountFromJson(data);
        return mApiInter.ParserArrayList(data, "data",
                V2OrderNeedPayBean.class);
    }

    /**
     * Returns the "count" field only when "state" is "000". For example, {"state":"000","count":5}
     * gives 5 and another state gives 0. Text that is not JSON, or that lacks a field, is caught
     * and also gives 0.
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
        adapter = new V2OrderNeedDeliveryAdapter(mContext, list);

        // Badges update only for a non-empty list; errors are printed and ignored.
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
        // The clicked row's tid is sent to HuiProdcutDetailActivity under the key "hui".
        map.put("hui", list.get(position).getTid());
        IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
                HuiProdcutDetailActivity.class, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(OrderGoodsRefreshEvent event) {

        V2OrderActivity activity = (V2OrderActivity) getActivity();
        activity.getVp().setCurrentItem(3);
        // V2OrderAlreadyDoneFragment handles this event by also selecting page 3 and reloading its
        // own list.
        EventBus.getDefault().post(new OrderGoodsTakeoverEvent());
        // This list's own reload is scheduled 50 ms later instead of running inline.
        new WeakHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                processLogic();
            }
        }, 50);
    }

    public void onEventMainThread(OrderPayOKRefreshGoodsEvent event) {
        V2OrderActivity activity = (V2OrderActivity) getActivity();
        activity.getVp().setCurrentItem(2);
        processLogic();
    }
}
