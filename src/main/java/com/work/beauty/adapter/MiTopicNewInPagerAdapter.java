/*
 * Builds four fixed pager pages, each from its own view maker given the hosting activity, and
 * titles them by position. A page is created the first time instantiateItem asks for it and is
 * kept in views, so later visits reattach the same view with its state; destroyItem only detaches
 * it.
 */
package com.work.beauty.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.MiTopicNewInActivity;
import com.work.beauty.fragment.newtopic.MiTopicNewTehuiViewMaker;
import com.work.beauty.fragment.newtopic.in.MiTopicNewInDailyViewMaker;
import com.work.beauty.fragment.newtopic.in.MiTopicNewInOperationViewMaker;
import com.work.beauty.fragment.newtopic.in.MiTopicNewInTopicViewMaker;

/**
 * 专题二级页的四页: 0 话题, 1 美人记 (opened directly with toDaily), 2 项目介绍, 3 特惠. Each page is
 * built once and kept.
 */
public class MiTopicNewInPagerAdapter extends PagerAdapter {

	private MiTopicNewInActivity activity;
	/**
	 * One slot per page, indexed by position 0 to 3; a slot stays null until that page is first
	 * shown.
	 */
	private View[] views = new View[4];

	public MiTopicNewInPagerAdapter(MiTopicNewInActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions outside 0 to 3 fall through the switch and get an empty title.
		String title = "";
		switch (position) {
		case 0:
			title = "话题";
			break;
		case 1:
			title = "美人记";
			break;
		case 2:
			title = "项目介绍";
			break;
		case 3:
			title = "特惠";
			break;
		}
		return title;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (views[position] == null) {
			switch (position) {
			case 0:
				views[position] = new MiTopicNewInTopicViewMaker().onCreateView(activity);
				break;
			case 1:
				views[position] = new MiTopicNewInDailyViewMaker().onCreateView(activity);
				break;
			case 2:
				views[position] = new MiTopicNewInOperationViewMaker().onCreateView(activity);
				break;
			case 3:
				views[position] = new MiTopicNewTehuiViewMaker().onCreateView(activity);
				break;
			}
		}
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cached view stays in views, so instantiateItem can add it back without rebuilding
		// it.
		container.removeView((View) object);
	}
}
