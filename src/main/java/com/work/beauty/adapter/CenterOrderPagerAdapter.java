/*
 * Supplies a fragment pager whose pages and titles come from two setters, which must be called
 * before the pager reads the adapter. Until the fragment list is set, getCount returns 0.
 */
package com.work.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.work.beauty.bean.FragmentTitleNameBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class CenterOrderPagerAdapter extends FragmentStatePagerAdapter {
	
	private List<FragmentTitleNameBean> mTitleList;
	private ArrayList<Fragment> fragmentContentList;
	
	public CenterOrderPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setTitleList(List<FragmentTitleNameBean> mTitleList){
		this.mTitleList = mTitleList;
	}
	
	public void setFragmentContentList(ArrayList<Fragment> fragments){
		this.fragmentContentList = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Positions index straight into the fragment list, so they must stay below its size.
		return fragmentContentList == null ? null : fragmentContentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentContentList != null ? fragmentContentList.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles use the bean's toString(). Without a title list, the base class's default title
		// is used.
		return mTitleList != null ? mTitleList.get(position).toString() : super.getPageTitle(position);
	}
	
	/**
	 * The empty body skips FragmentStatePagerAdapter's own destroyItem, so pages are never
	 * detached or saved when they scroll out of range.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}
}
