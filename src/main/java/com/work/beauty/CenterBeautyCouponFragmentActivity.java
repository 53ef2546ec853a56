/*
 * Supplies the tabbed base activity with titles from a string array and two coupon fragments,
 * unused then used. One title bean is made per array entry. The array's order and length therefore
 * decide how titles line up with the two fragments.
 */
package com.work.beauty;

import com.work.beauty.base.BaseVPIFragmentActivity;
import com.work.beauty.bean.FragmentTitleNameBean;
import com.work.beauty.fragment.center.CenterAllBeautyNotUseFragment;
import com.work.beauty.fragment.center.CenterAllBeautyUseedFragment;

import java.util.ArrayList;

/**
 * "美美券"的VPIIndicator的Activity
 *
 */
public class CenterBeautyCouponFragmentActivity extends BaseVPIFragmentActivity {
	@Override
	protected void initData() {
		// Both lists are recreated on each call to initData.
		titleNameList=new ArrayList<FragmentTitleNameBean>();
		contentFragmentList=new ArrayList<>();
		String[] arrStrings=getResources().getStringArray(R.array.center_my_beautycoupon_vpiname);
		int COUNT=arrStrings.length;
		for(int i=0;i<COUNT;i++)
		{
			FragmentTitleNameBean bean=new FragmentTitleNameBean(arrStrings[i]);
			titleNameList.add(bean);
		}
		CenterAllBeautyNotUseFragment f1=new CenterAllBeautyNotUseFragment();
		CenterAllBeautyUseedFragment f2=new CenterAllBeautyUseedFragment();
		contentFragmentList.add(f1);
		contentFragmentList.add(f2);
	}

	
}
