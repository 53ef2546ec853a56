/*
 * Wires a tab strip and a pager for the MiFragment screen. One method stores a state value in a
 * static field and then moves the activity's pager to its second page. The other installs a page
 * listener that recolors the tab titles and forwards every event to an optional caller listener.
 * Both look up views through the fragment, so its activity and content view must already exist.
 */
package com.work.beauty.parts;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.MiFragment;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.widget.myviewpager.CustomViewPager;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

public class MiFragmentHelper {

	private MiFragment fragment;
	
	public MiFragmentHelper(MiFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * 事件2: 页面跳转
	 * @param state 状态
	 */
	public void goNext(int state){
		// The static state is set before the page switch, so it already holds the new value while
		// the change runs; index 1 is the second page.
		CustomViewPager vp = (CustomViewPager) fragment.getActivity().findViewById(R.id.vp);
		MiFragment.MI_STATE = state;
		vp.setCurrentItem(1,true);
	}
	
	/**
	 * 方法1: 初始化LazyViewPagerAdapterPagerSlidingTabStrip
	 */
	public void initViewPagerAndTabs(final LazyViewPager.OnPageChangeListener pageListener) {
		final LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) fragment.contentView.findViewById(R.id.tabs);
		
		tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener(){

			@Override
			public void onPageSelected(int position) {
				// Treats each child of the strip's first child as a TextView; with four tabs and
				// position 2, title 2 gets the main style color and titles 0, 1 and 3 get the
				// gray.
				ViewGroup tab = (ViewGroup) tabs.getChildAt(0);
				for(int i=0;i<tab.getChildCount();i++){
					TextView child = (TextView) tab.getChildAt(i);
					if(i == position){
						child.setTextColor(QuickUtils.ui.setMainStyleColor());
					}
					else{
						child.setTextColor(Color.parseColor("#ff616161"));
					}
				}
				if(pageListener != null)
					pageListener.onPageSelected(position);
			}

			@Override
			public void onPageScrolled(int position,
					float positionOffset, int positionOffsetPixels) {
				if(pageListener != null)
					pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if(pageListener != null)
					pageListener.onPageScrollStateChanged(state);
			}
			
		});
		
		// Colors the first title at setup, the same result onPageSelected gives for position 0.
		ViewGroup tab = (ViewGroup) tabs.getChildAt(0);
		TextView child = (TextView) tab.getChildAt(0);
		child.setTextColor(QuickUtils.ui.setMainStyleColor());
	}
}
