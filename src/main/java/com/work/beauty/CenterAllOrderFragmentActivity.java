/*
 * Supplies the tabbed base activity with its page titles and fragments for the order screens.
 * Titles come from a string array resource, one bean per entry, while the fragments are fixed at
 * three, added in the order shown. The array's length and order therefore decide which title lines
 * up with which fragment.
 */
package com.work.beauty;

import com.work.beauty.base.BaseVPIFragmentActivity;
import com.work.beauty.bean.FragmentTitleNameBean;
import com.work.beauty.fragment.center.CenterAllOrderAlreadyPayedFragment;
import com.work.beauty.fragment.center.CenterAllOrderNeedToDeliveryFragment;
import com.work.beauty.fragment.center.CenterAllOrderNeedToPayFragment;

import java.util.ArrayList;

/**
 * "全部订单"的VPIIndicator的Activity
 *
 */
public class CenterAllOrderFragmentActivity extends BaseVPIFragmentActivity {
	@Override
	protected void initData() {
		// Both lists are created fresh here, replacing anything the base class held before this
		// call.
		titleNameList=new ArrayList<FragmentTitleNameBean>();
		contentFragmentList=new ArrayList<>();
		String[] arrStrings=getResources().getStringArray(R.array.center_my_allorder_vpiname);
		int COUNT=arrStrings.length;
		for(int i=0;i<COUNT;i++)
		{
			FragmentTitleNameBean bean=new FragmentTitleNameBean(arrStrings[i]);
			titleNameList.add(bean);
		}
		CenterAllOrderNeedToPayFragment f1=new CenterAllOrderNeedToPayFragment();
		CenterAllOrderAlreadyPayedFragment f2=new CenterAllOrderAlreadyPayedFragment();
		CenterAllOrderNeedToDeliveryFragment f3=new CenterAllOrderNeedToDeliveryFragment();
		contentFragmentList.add(f1);
		contentFragmentList.add(f2);
		contentFragmentList.add(f3);
	}

	
}
