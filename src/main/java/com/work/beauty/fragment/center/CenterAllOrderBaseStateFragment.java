/*
 * Shared list screen for orders in one state. Each fetch takes the state from the subclass, sends
 * it with the session id and page to tehui/getUserOrderList, and parses the reply into
 * CenterOrderInfo items. handlerUI creates the list and adapter on the first load and appends
 * later pages, and item clicks choose their target screen by state.
 */
package com.work.beauty.fragment.center;

import android.view.LayoutInflater;
import android.view.View;

import com.work.beauty.CenterOrderDetailActivity;
import com.work.beauty.HuiConfirmOrderActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterOrderAdapter;
import com.work.beauty.base.BaseListViewFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterOrderInfo;
import com.work.beauty.other.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单各状态类的拥有共同点的基类
 * 
 */
public abstract class CenterAllOrderBaseStateFragment extends BaseListViewFragment {
	
	/**
	 * Created on the first load and extended by each later page; positions from item clicks index
	 * into it.
	 */
	private ArrayList<CenterOrderInfo> list;
	private CenterOrderAdapter adapter;
	
	/**子类提供的状态值，例如:
	 *	代付款:unpay,
	 *	已付款:pay,
	 *	待发货:compay
	 *	
	 * */
	private String state ;

	@Override
	protected View setDynamicAddView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected void init_son_FindView() {
		needLineForListView = false;
		rootView.findViewById(R.id.util_common_title).setVisibility(View.GONE);
	}

	@Override
	protected Object handlerAsyncParams(int page) {
		// Assigning state here means the adapter and click handling depend on at least one fetch;
		// CenterFragment.info must be non-null.
		state=getSonState();
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("page", page+"");
		paramsMap.put("state", state);
		String json = apiInter.APIArrayList(paramsMap, "tehui/getUserOrderList", ServiceAPIInter.HTTP_TYPE.GET);
		
		//处理Array数据时，一定要自己传入Class字节码
		return apiInter.ParserArrayList(json,CenterOrderInfo.class);
	}

	@Override
	protected void handlerUI(Object result) {
		if(isFirstStartPTR){
			list = (ArrayList<CenterOrderInfo>) result;
			int size = list.size();
			if(size == 0)
			{
				mEmptyLayout.showNodata();
				// An empty first page shows the no-data layout with the order-specific empty
				// image.
				mEmptyLayout.setEmptyView(R.drawable.no_dingdan);
			}

			if(size >0)
				mEmptyLayout.showView();
			// Fewer than 10 items on the first page, e.g. 4, ends paging at once.
			if(size < 10){
				hasMoreData =false ;
			}
			adapter = new CenterOrderAdapter(context, list,state);;
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView, myPulltorefresh_listview);
		}else {
			ArrayList<CenterOrderInfo> newDataList = (ArrayList<CenterOrderInfo>) result;
			list.addAll(newDataList);
			// An empty later page ends paging.
			if(newDataList.size() == 0 || newDataList == null || "".equals(newDataList)){
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, myPulltorefresh_listview);
		}
	}
	
	/**
	 * 子类返回相对应的订单状态值
	 */
	protected abstract String getSonState();

	@Override
	protected void setListener() {

	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	protected void setListViewItemClick(int position) {
		// Unpaid orders go to order confirmation keyed by pay_id; every other state opens the
		// detail screen with the item's own delivery value.
		if ("unpay".equals(state)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("pay_id", list.get(position).getId());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(getActivity(),HuiConfirmOrderActivity.class , map);
		}else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", list.get(position).getId());
			map.put("status", state);
			map.put("delivery",list.get(position).getDelivery());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(getActivity(),CenterOrderDetailActivity.class , map);
		}
	}

}
