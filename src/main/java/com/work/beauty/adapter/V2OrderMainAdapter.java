/*
 * Pages four order fragments, each built by FragmentFactory for its index. Their tab titles are
 * pending payment, unused, awaiting receipt and completed.
 */
package com.work.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.work.beauty.activity.factory.FragmentFactory;

public class V2OrderMainAdapter extends FragmentStatePagerAdapter {

	public V2OrderMainAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentFactory.createOrderFragments(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	
	@Override
	public int getCount() {
		// Fixed at four, matching title cases 0 to 3 and the positions passed to FragmentFactory.
		return 4;
	}

	/**
	 * 待付款，未使用，待收货，已完成
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		switch (position) {
		case 0:
			title = "待付款";
			break;
		case 1:
			title = "未使用";
			break;
		case 2:
			title = "待收货";
			break;
		case 3:
			title = "已完成";
			break;
		default:
			// Any position outside 0 to 3 gets an empty title.
			title = "";
			break;
		}
		return title;
	}

	
}
