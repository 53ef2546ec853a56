/*
 * Serves fragments to a ViewPager in the order add was called, from an internal list that only
 * grows. add hands each ParallaxFragment a reference to this adapter before storing it, then
 * notifies the pager so the new page count takes effect.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.work.beauty.widget.myviewpager.linked.ParallaxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页: the guide pages added in order; each ParallaxFragment is told its adapter.
 */
public class NewShowLRAdapter extends FragmentPagerAdapter {

	private Activity activity;
	private List<Fragment> listFragment = new ArrayList<Fragment>();
	private ViewPager mPager;

	public NewShowLRAdapter(Activity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public void add(Fragment fragment) {
		if (fragment instanceof ParallaxFragment) {
			((ParallaxFragment) fragment).setAdapter(this);
		}
		listFragment.add(fragment);
		// ViewPager requires count changes to be announced this way before its next layout.
		notifyDataSetChanged();
	}

	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	@Override
	public Fragment getItem(int position) {
		return listFragment.get(position);
	}

	@Override
	public int getCount() {
		return listFragment.size();
	}
}
