/*
 * Shows a topic's name as the title over a three-page pager whose pages come from
 * MiTopicNewPagerAdapter, with image-and-text tabs. The page-change listener restyles every tab
 * whenever a page is selected: the selected tab gets its "on" icon and highlight text color, the
 * rest their "off" icon and normal color. After setup the pager is moved to the second page.
 */
package com.work.beauty;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.adapter.MiTopicNewPagerAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.ImagePagerSlidingTabStrip;

public class MiTopicNewActivity extends BaseActivity {

	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_topic_new);

		name = this.getIntent().getStringExtra("name");

		init();
	}

	private void init() {

		MyUIHelper.initBackButton(activity);
		MyUIHelper.initTextView(activity, R.id.tvTitle, name);

		final ImagePagerSlidingTabStrip tabs = (ImagePagerSlidingTabStrip) this
				.findViewById(R.id.tabs);

		MyUIHelper.initLazyViewPagerAndImagePagerTabsByWeightInMiTopicNewActivity(activity, R.id.vp,
				R.id.tabs, new MiTopicNewPagerAdapter(activity, name),
				new LazyViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
						// Always restyles exactly three tabs, so the tab strip must hold at least
						// three children in this order, matching the icon cases 0 to 2 below.
						for (int i = 0; i < 3; i++) {

							ViewGroup v = (ViewGroup) vg.getChildAt(i);
							// Relies on each tab's layout: child 1 is the icon and child 3 the
							// label; a different tab layout would make these casts fail.
							ImageView iv = (ImageView) v.getChildAt(1);
							TextView tv = (TextView) v.getChildAt(3);

							if (i == position) {
								setImageOn(i, iv);
								setTextOn(tv);
							} else {
								setImageOff(i, iv);
								setTextOff(tv);
							}
						}
					}

					private void setTextOff(TextView textView) {
						textView.setTextColor(Color.parseColor("#ff666666"));
					}

					private void setTextOn(TextView textView) {
						textView.setTextColor(Color.parseColor("#fffe497e"));
					}

					// Positions other than 0, 1 and 2 leave the icon unchanged; setImageOn follows
					// the same rule.
					private void setImageOff(int position, ImageView imageView) {
						switch (position) {
						case 0:
							imageView
									.setImageResource(R.drawable.icon_m_135);
							break;
						case 1:
							imageView
									.setImageResource(R.drawable.icon_m_136);
							break;
						case 2:
							imageView
									.setImageResource(R.drawable.icon_m_137);
							break;
						default:
							break;
						}
					}

					private void setImageOn(int position, ImageView imageView) {
						switch (position) {
						case 0:
							imageView
									.setImageResource(R.drawable.icon_m_143);
							break;
						case 1:
							imageView
									.setImageResource(R.drawable.icon_m_144);
							break;
						case 2:
							imageView
									.setImageResource(R.drawable.icon_m_145);
							break;
						default:
							break;
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

		// 默认显示第二页
		LazyViewPager viewPager = (LazyViewPager) this.findViewById(R.id.vp);
		// Opens on page 1 instead of page 0.
		viewPager.setCurrentItem(1);
	}
}
