/*
 * Shows a topic's name as the title over a four-tab pager from MiTopicNewInPagerAdapter, with
 * text-only tabs recolored on every page selection. The "toDaily" extra picks the starting tab:
 * without it the first tab is highlighted by hand and the pager stays on page 0; with it the pager
 * moves to page 1 and tab colors are left to onPageSelected.
 */
package com.work.beauty;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.adapter.MiTopicNewInPagerAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

/**
 * 专题二级页
 */
public class MiTopicNewInActivity extends BaseActivity {

	public String name;

	private boolean bToDaily = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_topic_new_in);

		name = this.getIntent().getStringExtra("name");
		bToDaily = this.getIntent().getBooleanExtra("toDaily", false);

		init();
	}

	private void init() {

		MyUIHelper.initBackButton(activity);
		MyUIHelper.initTextView(activity, R.id.tvTitle, name);

		final LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) this
				.findViewById(R.id.tabs);

		MyUIHelper.initLazyViewPagerAndPagerTabByWeightInMiTopicNewInActivity(
				activity, R.id.vp, R.id.tabs, new MiTopicNewInPagerAdapter(this), new LazyViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						ViewGroup parent = (ViewGroup) tabs.getChildAt(0);
						// Recolors exactly four tabs, each a TextView directly under the strip's
						// first child, so the adapter must supply at least four pages.
						for (int i = 0; i < 4; i++) {
							TextView tabTextView = ((TextView) parent
									.getChildAt(i));
							if (i == position) {
								tabTextView.setTextColor(Color
										.parseColor("#fffe497e"));
							} else {
								tabTextView.setTextColor(Color
										.parseColor("#ff666666"));
							}
						}
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
		
		tabs.setTabPaddingLeftRight(0);
		tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 60));

		// Without toDaily no page selection has happened yet, so the first tab is colored here to
		// match page 0.
		if(!bToDaily){
			// 第一个tab默认高亮
			ViewGroup parent = (ViewGroup) tabs.getChildAt(0);
			TextView tabTextView = ((TextView) parent.getChildAt(0));
			tabTextView.setTextColor(Color.parseColor("#fffe497e"));
		}else{
			LazyViewPager viewPager = (LazyViewPager) this.findViewById(R.id.vp);
			viewPager.setCurrentItem(1);
		}
	}
}
