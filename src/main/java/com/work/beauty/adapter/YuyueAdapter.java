/*
 * Serves a two-step pager: position 0 gets a new YuyueInputFragment and any other position a
 * YuyueReadyFragment.
 */
package com.work.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.work.beauty.fragment.yuyue.YuyueInputFragment;
import com.work.beauty.fragment.yuyue.YuyueReadyFragment;

/**
 * 预约的两步: 0 填写信息, 1 确认提交.
 */
public class YuyueAdapter extends FragmentPagerAdapter {

	public YuyueAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment for the position is held yet.
		return position == 0 ? new YuyueInputFragment() : new YuyueReadyFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
