/*
 * Builds a tabbed screen of fragments: onCreate inflates the layout, finds the strip and the
 * pager, lets the subclass fill the two lists through initData, then hands both lists to one
 * CenterOrderPagerAdapter and binds the strip to the pager. The lists are read only after initData
 * returns, so a subclass must create and fill them there.
 */
package com.work.beauty.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.work.beauty.R;
import com.work.beauty.adapter.CenterOrderPagerAdapter;
import com.work.beauty.bean.FragmentTitleNameBean;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * A pager of fragments under a title strip. initData fills titleNameList and contentFragmentList
 * in the same index order; the page titles come from the title beans.
 */
public abstract class BaseVPIFragmentActivity extends FragmentActivity {
	protected ArrayList<FragmentTitleNameBean> titleNameList;
	protected ArrayList<Fragment> contentFragmentList;

	private LazyViewPagerPagerSlidingTabStrip tabs;
	private LazyViewPager pager;
	private CenterOrderPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hui_base_psts);
		tabs = (LazyViewPagerPagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (LazyViewPager) findViewById(R.id.pager);
		// This must come before the adapter is built, because the lists are handed over just below
		// and are not read again in this class.
		initData();
		adapter = new CenterOrderPagerAdapter(getSupportFragmentManager());
		adapter.setTitleList(titleNameList);
		adapter.setFragmentContentList(contentFragmentList);
		pager.setAdapter(adapter);
		// The strip is bound only after the pager has its adapter, so it sees the adapter already
		// in place.
		tabs.setViewPager(pager);
		tabs.setShouldExpand(true);
		// dip2px turns 14 dp into pixels for this screen's density, so the tab text size is given
		// in pixels.
		tabs.setTextSize(DipPxUtils.dip2px(this, 14));
		tabs.setIndicatorColorResource(R.color.app_main_style_color);
		tabs.setUnderlineColorResource(R.color.app_main_line_color);
	}

	/** 按顺序填充 titleNameList 与 contentFragmentList */
	protected abstract void initData();
}
