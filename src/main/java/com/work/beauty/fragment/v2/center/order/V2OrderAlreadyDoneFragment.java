/*
 * Lists the user's orders fetched with state "compay", one page at a time, as a page of the order
 * pager. onDoInBackground fetches and parses a page, OnNewAdapter wraps the list, and a row click
 * opens HuiProdcutDetailActivity. An OrderGoodsTakeoverEvent moves the host pager to page 3 and
 * reloads this list.
 */
package com.work.beauty.fragment.v2.center.order;

import android.os.Bundle;
import android.view.View;

import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.V2OrderAlreadyDoneAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.repeat.RepeatListViewFragment;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.bean.event.OrderGoodsTakeoverEvent;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class V2OrderAlreadyDoneFragment extends
        RepeatListViewFragment<V2OrderNeedPayBean, V2OrderAlreadyDoneAdapter> {
    public static V2OrderAlreadyDoneFragment newInstance() {
        V2OrderAlreadyDoneFragment fragment = new V2OrderAlreadyDoneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static V2OrderAlreadyDoneFragment newInstance(Bundle map) {
        V2OrderAlreadyDoneFragment fragment = new V2OrderAlreadyDoneFragment();
        fragment.setArguments(map);
        return fragment;
    }

    @Override
    protected void onSetTitle() {
        // Registration here is paired with the unregister in onDestroy, so events stop once the
        // fragment is destroyed.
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
        // Builds the GET parameters. page is sent as text, so 2 gives "2". CenterFragment.info
        // must already be set, because its session id is read here.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("state", "compay");
        paramsMap.put("page", page + "");
        paramsMap.put("sessionid", CenterFragment.info.getSessionid());

        String data = DataHelper.postURL("tehui/getUserOrderList", paramsMap,
                DataHelper.GET);
        BeautyLogUtil.i(data);

        // Parses the array under the "data" key into V2OrderNeedPayBean items.
        return mApiInter.ParserArrayList(data, "data",
                V2OrderNeedPayBean.class);
    }

    @Override
    protected void OnNewAdapter() {
        adapter = new V2OrderAlreadyDoneAdapter(mContext, list);

        // Badge counts refresh only when this page has rows. Any failure there is printed and
        // swallowed, so the list still gets its adapter.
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
        // position indexes list directly, so it must match a list row. The order's tid goes to the
        // detail screen under the key "hui".
        map.put("hui", list.get(position).getTid());
        IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
                HuiProdcutDetailActivity.class, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(OrderGoodsTakeoverEvent event) {
        // The cast requires the host to be V2OrderActivity. Page 3 is selected before processLogic
        // reloads this list.
        V2OrderActivity activity = (V2OrderActivity) getActivity();
        activity.getVp().setCurrentItem(3);
        processLogic();
    }
}
