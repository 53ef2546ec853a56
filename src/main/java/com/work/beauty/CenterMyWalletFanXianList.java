/*
 * Shows a paged list of cash-back records under a header that holds a total and a button that
 * opens CenterMyWalletCashNewActivity. The base list activity supplies paramsMap, apiInter, the
 * list widgets and the paging flags. handlerAsyncParams fetches one page from
 * "fanli/get_fanli_list" and returns either a parsed list or the server's notice text. handlerUI
 * then builds the adapter on the first load, or appends rows on later loads. The money total is
 * stored while a page is fetched, but it is shown only on the first load.
 */
package com.work.beauty;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMyWalletFanXianAdapter;
import com.work.beauty.base.BaseListViewActivity;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.CenterCashInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 *         描述:消费记录列表
 * 
 */
public class CenterMyWalletFanXianList extends BaseListViewActivity implements
		View.OnClickListener {

	/**
	 * Inflated with a null parent and added to the list in init_son_FindView, ahead of the adapter
	 * that handlerUI creates.
	 */
	private View headView;

	private TextView center_mywallet_fanxian_list_head_costnum;

	private LinearLayout goto_newcash;
	
    private ArrayList<CenterCashInfo> list;
    
    private CenterMyWalletFanXianAdapter adapter;
    
    /**
     * Total from the latest successful response; handlerAsyncParams writes it and handlerUI reads
     * it.
     */
    private String money;

	@Override
	protected void init_son_FindView() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("返现列表");
		tvTitle.setTextColor(Color.parseColor("#68AC49"));

		headView = LayoutInflater.from(context).inflate(
				R.layout.center_mywallet_fanxian_list_head, null);
        pulltorefresh_listview =(PullToRefreshListView)findViewById(R.id.base_listview);
        pulltorefresh_listview.getRefreshableView().addHeaderView(headView);
        
        handlerHeadView();
	}
	
	private void handlerHeadView(){
		center_mywallet_fanxian_list_head_costnum = (TextView) headView
				.findViewById(R.id.center_mywallet_fanxian_list_head_costnum);
		
		goto_newcash = (LinearLayout) headView
				.findViewById(R.id.goto_newcash);
	}

	protected Object handlerAsyncParams(int indexPage) {
        paramsMap.put("sessionid", CenterFragment.info.getSessionid());
        // The page index is sent as a string; the shared paramsMap keeps the same keys, so each
        // call overwrites the previous values.
        paramsMap.put("page", indexPage+"");
        paramsMap.put("uid", CenterFragment.info.getUid());
        String jsonString = apiInter
                .APIArrayList(paramsMap, "fanli/get_fanli_list",
                        ServiceAPIInter.HTTP_TYPE.POST);
        BeautyLogUtil.i("beauty返现:" + jsonString);
        Object obj = null;
        try {
            JSONObject jo = new JSONObject(jsonString);
            String stateString = jo.getString("state");
            // On state "000" this returns the parsed CenterCashInfo list and records money. Any
            // other state returns the notice String, and any exception returns null.
            if ("000".equals(stateString)) {
                money = jo.getString("money");
                String base_info_string = jo.getString("data");
                obj = JSON.parseArray(base_info_string,
                        CenterCashInfo.class);
            }else{
               String noticeStr=jo.getString("notice");
                obj=noticeStr;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
	}
	
	protected void handlerUI(Object obj) {
		if (isFirstStartPTR) {
            // Assumes handlerAsyncParams returned a list of CenterCashInfo.
            list = (ArrayList<CenterCashInfo>) obj;
            int ListSize=list.size();
            if(ListSize>0){
                mEmptyLayout.showView();
            }
            // Treats 10 rows as a full page: a first page of 7 rows sets hasMoreData to false, so
            // no further page is requested.
            if (ListSize < 10) {
                hasMoreData = false;
            }
			adapter = new CenterMyWalletFanXianAdapter(context,list
					);
			center_mywallet_fanxian_list_head_costnum.setText(money);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					pulltorefresh_listview);
		} else {
            ArrayList<CenterCashInfo> newDataList = (ArrayList<CenterCashInfo>) obj;
            // Appends into the same list the adapter was built on, so notifyDataChange shows the
            // new rows; an empty page ends paging.
            list.addAll(newDataList);
            if (newDataList.size() == 0 || newDataList == null || "".equals(newDataList)) {
                hasMoreData = false;
            }
            UIHelper.notifyDataChange(hasMoreData, adapter, pulltorefresh_listview);
		}
	}

	@Override
	protected void setListener() {
		goto_newcash.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	protected void setListViewItemClick(int position) {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goto_newcash:
			IntentHelper.ActivityGoToRightOther(context, CenterMyWalletCashNewActivity.class);
			break;
		}
	}

}
