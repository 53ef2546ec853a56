/*
 * Supplies the four search pages to a ViewPager, each built by its own view-maker class the first
 * time its position is requested. Built views are cached in listView by position and added to the
 * container once. Because destroyItem does nothing, pages stay attached and are returned from the
 * cache when the pager asks for them again. destroyItemInList is the only method that drops a
 * cached page.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.fragment.mimain.search.MiMainSearchDailyViewMaker;
import com.work.beauty.fragment.mimain.search.MiMainSearchDocViewMaker;
import com.work.beauty.fragment.mimain.search.MiMainSearchInsViewMaker;
import com.work.beauty.fragment.mimain.search.MiMainSearchItemViewMaker;

import java.util.ArrayList;
import java.util.List;

public class MiMainSearchPagerAdapter extends PagerAdapter {
	private Activity activity;
	/**
	 * The cache is indexed by page position, and its entries stay null for positions not yet
	 * built.
	 */
	private List<View> listView = new ArrayList<View>();
	/**
	 * Passed unchanged to the onCreateView of every view maker.
	 */
	private boolean bFirst;
	
	public MiMainSearchPagerAdapter(Activity activity, boolean bFirst) {
		this.activity = activity;
		this.bFirst = bFirst;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		switch (position) {
		case 0:
			title = "项目";
			break;
		case 1:
			title = "美人记";
			break;
		case 2:
			title = "机构";
			break;
		case 3:
			title = "专家";
			break;
		}
		return title;
	}

	@Override
	public int getCount() {
		// Must match the four cases handled in getPageTitle and instantiateItem.
		return 4;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	public void destroyItemInList(int position) {
		// List.remove(int) shifts every later cached page down one index. For example, after
		// removing position 1, the page built for position 2 is found at index 1.
		listView.remove(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// The cache is padded with nulls up to the position, so a page created out of order is
		// still stored at its own index.
		if (position >= listView.size() || listView.get(position) == null) {
			switch (position) {
			case 0:
				// item
				MiMainSearchItemViewMaker misivm = new MiMainSearchItemViewMaker(activity);
				view = misivm.onCreateView(bFirst);
				break;
			case 1:
				// daily
				MiMainSearchDailyViewMaker msdvm = new MiMainSearchDailyViewMaker(activity);
				view = msdvm.onCreateView(bFirst);
				break;
			case 2:
				// institution
				MiMainSearchInsViewMaker msivm = new MiMainSearchInsViewMaker(activity);
				view = msivm.onCreateView(bFirst);
				break;
			case 3:
				// doctor
				MiMainSearchDocViewMaker msdvm2 = new MiMainSearchDocViewMaker(activity);
				view = msdvm2.onCreateView(bFirst);
				break;
			}
			// For example, if position 2 is requested first on an empty cache, this loop adds
			// three nulls and the view is then stored at index 2.
			while (listView.size() <= position) {
				listView.add(null);
			}
			listView.set(position, view);
			container.addView(view);
		} else {
			// A cached page is already in the container, so it is returned without being added a
			// second time.
			view = listView.get(position);
		}
		return view;
	}
}
