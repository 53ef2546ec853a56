/*
 * Pager for the topic detail screen with a single page titled "全部". The first time position 0 is
 * instantiated, it builds the page through MiDetailAllViewMaker and hands that maker to the
 * activity. Later calls reuse the view cached in listView.
 */
package com.work.beauty.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.MiDetailActivity;
import com.work.beauty.fragment.topic.detail.MiDetailAllViewMaker;

import java.util.ArrayList;
import java.util.List;

public class MiDetailViewPagerAdapter extends PagerAdapter {
	private List<View> listView = new ArrayList<View>();
	private View view;
	private MiDetailActivity activity;

	public MiDetailViewPagerAdapter(MiDetailActivity activity) {
		this.activity = activity;
		// Three null placeholders let listView.get(position) be checked before any page exists.
		for (int i = 0; i < 3; i++) {
			listView.add(null);
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return 1;
	}

	/**
	 * Pages are left in the container here; nothing is removed.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	// 初始化视图
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (listView.get(position) == null) {
			switch (position) {
			case 0:
				MiDetailAllViewMaker allMaker = new MiDetailAllViewMaker();
				view = allMaker.onCreateView(activity);
				activity.setMiDetailAllViewMaker(allMaker);
				break;
			}
			listView.add(view);
		} else {
			view = listView.get(position);
		}
		container.addView(view);
		return view;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "全部";
	}

}
