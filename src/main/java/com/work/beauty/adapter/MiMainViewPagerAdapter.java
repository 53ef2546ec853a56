/*
 * Supplies three pages to a ViewPager, each built by a view class whose createView works against
 * the activity and a parent view. Every instantiateItem call creates a fresh page object and
 * stores it in the matching public field, so those fields refer to the most recently created page
 * for each position. destroyItem removes the page's view from the container.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.fragment.mi.mimain.MiMainFirstView;
import com.work.beauty.fragment.mi.mimain.MiMainRateView;
import com.work.beauty.fragment.mi.mimain.MiMainSecView;
import com.work.beauty.tools.DipPxUtils;

public class MiMainViewPagerAdapter extends PagerAdapter {
	private static final int THUMB_SIZE = 35;
	// fields
	private View view;
	/**
	 * Computed once in the constructor as 35 dp converted to pixels, then passed to pages 0 and 2.
	 * The rate page on position 1 does not take it.
	 */
	private float thumb_size = 0;

	private Activity activity;
	private View parentView;
	
	// object
	public MiMainSecView firstMaker;
	public MiMainRateView rateMaker;
	/**
	 * Position 0 is built by MiMainSecView and kept in firstMaker; position 2 is built by
	 * MiMainFirstView and kept in secondMaker.
	 */
	public MiMainFirstView secondMaker;

	public MiMainViewPagerAdapter(Activity activity, View parentView) {
		this.activity = activity;
		this.parentView = parentView;
		this.thumb_size = DipPxUtils.dip2px(activity, THUMB_SIZE);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		switch (position) {
		case 0:// 推荐
			firstMaker = new MiMainSecView();
			view = firstMaker.createView(activity, parentView, thumb_size);
			break;
		case 1:// 排行榜
			rateMaker = new MiMainRateView();
			view = rateMaker.createView(activity, parentView);
			break;
		case 2:// 话题
			secondMaker = new MiMainFirstView();
			view = secondMaker.createView(activity, parentView, thumb_size);
			break;
		}
		// The page is added to the container here, and destroyItem later removes it by casting the
		// same object back to a View.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		switch (position) {
		case 0:
			title = "推荐";
			break;
		case 1:
			title = "排行榜";
			break;
		case 2:
			title = "话题";
			break;
		}
		return title;
	}
}
