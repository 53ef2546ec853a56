/*
 * Supplies two pages, topic at 0 and daily at 1, matching TOPIC and DAILY. Each page is built by
 * its view maker with the given name on first request, then cached.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.fragment.nonename.NoneNameDailyViewMaker;
import com.work.beauty.fragment.nonename.NoneNameTopicViewMaker;

import java.util.ArrayList;
import java.util.List;

//无名的viewpager adapter
public class NoneNameViewPagerAdapter extends PagerAdapter {
	public static final int TOPIC = 0;//话题
	public static final int DAILY = 1;//每日一拍

	private List<View> listView = new ArrayList<View>();
	private Activity activity;
	private View view;
	private String name;

	public NoneNameViewPagerAdapter(Activity act, String my_name) {
		this.activity = act;
		this.name = my_name;

		// Two null slots let instantiateItem use get and set by position before any page exists.
		listView.add(null);
		listView.add(null);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Does nothing, so pages stay in the container and the cache; instantiateItem adds a view to
	 * the container only when it first builds it.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (listView.get(position) == null) {

			switch (position) {
			case 0:
				view = new NoneNameTopicViewMaker(activity, name).onCreateView();
				break;
			case 1:
				view = new NoneNameDailyViewMaker(activity, name)
						.onCreateView();
				break;
			}

			listView.set(position, view);
			container.addView(view);
		} else {
			view = listView.get(position);
		}

		return view;
	}
}
