/*
 * Supplies a two-page ViewPager whose pages are the decor views of two activities started through
 * the ActivityGroup's LocalActivityManager.
 */
package com.work.beauty.adapter;

import android.app.ActivityGroup;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.CenterAllOrderFragmentActivity;
import com.work.beauty.CenterBeautyCouponFragmentActivity;

/**
 * 全部订单 / 美丽券: each page is the window of an activity run inside the ActivityGroup, made
 * once and kept.
 */
@SuppressWarnings("deprecation")
public class CenterMyOrderItemAdapter extends PagerAdapter {

	private ActivityGroup group;
	/**
	 * Indexed by page position; a slot stays filled after its page is removed from the pager.
	 */
	private View[] views = new View[2];

	public CenterMyOrderItemAdapter(ActivityGroup group) {
		this.group = group;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The activity is started only when its slot is empty, so scrolling back reuses the same
		// window instead of starting it again.
		if (views[position] == null) {
			if (position == 0) {
				views[position] = group.getLocalActivityManager()
						.startActivity("allorder", new Intent(group, CenterAllOrderFragmentActivity.class)).getDecorView();
			} else {
				views[position] = group.getLocalActivityManager()
						.startActivity("beautycoupon", new Intent(group, CenterBeautyCouponFragmentActivity.class))
						.getDecorView();
			}
		}
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; the cached view and its activity stay for the next
		// instantiateItem.
		container.removeView((View) object);
	}
}
