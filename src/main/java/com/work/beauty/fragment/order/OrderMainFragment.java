/*
 * Supplies the three tabs of a tabbed order fragment built on BasePSTFragment: ids "1" to "3",
 * labelled awaiting payment, paid and awaiting delivery.
 */
package com.work.beauty.fragment.order;

import android.os.Bundle;

import com.work.beauty.base.BasePSTFragment;
import com.work.beauty.bean.HuiTagNameInfo;

import java.util.ArrayList;

public class OrderMainFragment extends BasePSTFragment {
	ArrayList<HuiTagNameInfo> list=new ArrayList<HuiTagNameInfo>();
	/**获取新实例*/public static OrderMainFragment newInstance(Bundle args) {OrderMainFragment fragmentOrderMainFragment = new OrderMainFragment();fragmentOrderMainFragment.setArguments(args);return fragmentOrderMainFragment;}
	/**
	 * Attaches an empty Bundle so getArguments() returns a Bundle rather than null.
	 */
	public static OrderMainFragment newInstance() {OrderMainFragment fragment = new OrderMainFragment();Bundle args = new Bundle();fragment.setArguments(args);return fragment;}

	@Override
	public ArrayList<HuiTagNameInfo> setYourTabName() {
		HuiTagNameInfo bean = new HuiTagNameInfo();
		bean.setId("1");
		bean.setName("待付款");
		list.add(bean);
		HuiTagNameInfo bean2 = new HuiTagNameInfo();
		bean2.setId("2");
		bean2.setName("已付款");
		list.add(bean2);
		HuiTagNameInfo bean3 = new HuiTagNameInfo();
		bean3.setId("3");
		bean3.setName("待收货");
		list.add(bean3);
		return list;
	}

}
