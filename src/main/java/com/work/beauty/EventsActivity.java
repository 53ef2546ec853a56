/*
 * Shows two event lists in a ViewPager whose tabs sit on the title bar. The adapter builds each
 * page's view once, through EventsNowMaker or EventsNoticeMaker, and hands back that same view
 * whenever the pager asks for the position again.
 */
package com.work.beauty;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.base.MyUIHelper;
import com.work.beauty.fragment.events.EventsNoticeMaker;
import com.work.beauty.fragment.events.EventsNowMaker;

/**
 * 医美活动: two pages on the title bar, the running events and the coming ones.
 */
public class EventsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events);
		init();
	}

	private void init() {
		init_id_llBack();
		// The tab strip is bound to this pager, so the pager is created first.
		ViewPager vp = MyUIHelper.initViewPager(activity, R.id.vp, new EventsPagerAdapter());
		MyUIHelper.initPagerSlidingTabStripOnTitle(activity, R.id.tabs, vp);
	}

	/**
	 * Each page is built by its maker the first time it is asked for and kept afterwards.
	 */
	private class EventsPagerAdapter extends PagerAdapter {
		/**
		 * One slot per page, so its length must match getCount. A slot stays filled after
		 * destroyItem, so a page scrolled away and back returns with its old view and state.
		 */
		private View[] views = new View[2];

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position == 0 ? "现在活动" : "活动预告";
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (views[position] == null) {
				if (position == 0) {
					views[position] = new EventsNowMaker(activity).onCreateView();
				} else {
					views[position] = new EventsNoticeMaker(activity).onCreateView();
				}
			}
			container.addView(views[position]);
			return views[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
