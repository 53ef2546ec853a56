/*
 * Provides the three fixed pages of a ViewPager, each built by its own view-maker class, together
 * with the icon, title and black text colour that ImagePagerSlidingTabStrip asks for per tab.
 * instantiateItem builds a fresh page view, adds it to the container and returns the view itself
 * as the page key. This is why isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.R;
import com.work.beauty.fragment.newtopic.MiTopicNewKepuViewMaker;
import com.work.beauty.fragment.newtopic.MiTopicNewQuanViewMaker;
import com.work.beauty.fragment.newtopic.MiTopicNewTehuiViewMaker;
import com.work.beauty.widget.quickreturn.ImagePagerSlidingTabStrip;

public class MiTopicNewPagerAdapter extends PagerAdapter implements ImagePagerSlidingTabStrip.IconTabProvider,
		ImagePagerSlidingTabStrip.ColorTabProvider {
	private Activity activity;
	private String name;
	
	public MiTopicNewPagerAdapter(Activity activity, String name) {
		this.activity = activity;
		this.name = name;
	}
	
	@Override
	public int getCount() {
		// Positions 0 to 2 each have a case in the title and instantiateItem switches; the icon
		// switch falls back to its default for position 0.
		return 3;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the key, so identity is enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getPageIconResId(int position) {
		// Position 0 and any position without a case get this icon.
		int res = R.drawable.icon_m_135;
		switch (position) {
		case 1:
			res = R.drawable.icon_m_136;
			break;
			
		case 2:
			res = R.drawable.icon_m_137;
			break;
		}
		
		return res;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		switch (position) {
		case 0:
			title = "科普";
			break;
			
		case 1:
			title = "圈子";
			break;
			
		case 2:
			title = "特惠";
			break;
		}
		return title;
	}

	@Override
	public int getPageTextColor(int position) {
		return Color.BLACK;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		switch (position) {
		case 0:
			// The first two makers receive name; the third is given only the activity.
			view = new MiTopicNewKepuViewMaker().onCreateView(activity, name);
			break;
			
		case 1:
			view = new MiTopicNewQuanViewMaker().onCreateView(activity, name);
			break;
			
		case 2:
			view = new MiTopicNewTehuiViewMaker().onCreateView(activity);
			break;
		}
		// A new view is built each time the pager asks for a page, and destroyItem removes it
		// again.
		container.addView(view);
		return view;
	}
}
