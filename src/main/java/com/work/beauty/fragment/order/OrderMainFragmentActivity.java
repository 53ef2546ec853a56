/*
 * Supplies the tab list for a tabbed order activity built on BasePSTFragmentActivity: id "1" for
 * all orders and id "2" for beauty coupons.
 */
package com.work.beauty.fragment.order;

import com.work.beauty.base.BasePSTFragmentActivity;
import com.work.beauty.bean.HuiTagNameInfo;

import java.util.ArrayList;

public class OrderMainFragmentActivity extends BasePSTFragmentActivity {
	ArrayList<HuiTagNameInfo> list=new ArrayList<HuiTagNameInfo>();


	@Override
	public ArrayList<HuiTagNameInfo> setYourTabName() {
		HuiTagNameInfo bean = new HuiTagNameInfo();
		bean.setId("1");
		bean.setName("所有订单");
		list.add(bean);
		HuiTagNameInfo bean2 = new HuiTagNameInfo();
		bean2.setId("2");
		bean2.setName("美丽劵");
		list.add(bean2);
		return list;
	}

}
