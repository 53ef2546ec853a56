/*
 * Shows a two-page swipeable pager under a tab strip, with the first page listing ongoing sales
 * and the second upcoming ones. onCreateView inflates the layout, and init_view then styles the
 * tab strip and binds the pager. The tabs must be styled and given their page listener before
 * setViewPager binds them to the pager. HuiShanGouAdapter builds each page from
 * ShanGouIsNowingView or ShanGouIsReadyView. The tab listener recolors the tab labels so only the
 * selected one uses the main style color.
 */
package com.work.beauty.fragment.newhui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.fragment.newhui.sonview.ShanGouIsNowingView;
import com.work.beauty.fragment.newhui.sonview.ShanGouIsReadyView;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.myviewpager.FreeLazyViewPager;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.myviewpager.ViewPagerScroller;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

import java.lang.reflect.Field;

public class HuiShanGouFragment extends Fragment {
	/**
	 * Captured in onCreate and handed to the pager adapter, which builds each page view with it.
	 */
	private Activity activity = null;
	private View rootView;
	private LazyViewPagerPagerSlidingTabStrip tabs;
	private FreeLazyViewPager vp;

	public static HuiShanGouFragment newInstance(Bundle params) {
		HuiShanGouFragment fragment = new HuiShanGouFragment();
		fragment.setArguments(params);
		return fragment;
	}

	public static HuiShanGouFragment newInstance() {
		HuiShanGouFragment fragment = new HuiShanGouFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_newhui_shangou_content,
				null);
		init_view();
		return rootView;
	}

	// 初始化界面
	private void init_view() {
		tabs = (LazyViewPagerPagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		vp = (FreeLazyViewPager) rootView.findViewById(R.id.vp);
		// The adapter has exactly two pages, so a limit of 2 covers both of them.
		vp.setOffscreenPageLimit(2);
		init_id_tab();
		init_id_vp();
	}

	/** 初始化抢购和即将开始控件属性 */
	private void init_id_tab() {
		tabs.setTabTypefaceStyle(Typeface.NORMAL);
		tabs.setAllCaps(false);
		tabs.setShouldExpand(true);
		tabs.setTextColor(Color.parseColor("#ff616161"));
		// Sizes are given in dp and converted to pixels for the current screen density by dip2px.
		tabs.setTextSize(DipPxUtils.dip2px(HuiShanGouFragment.this
				.getActivity(), 14));
		tabs.setUnderlineHeight(DipPxUtils.dip2px(HuiShanGouFragment.this
				.getActivity(), 0.5f));
		tabs.setUnderlineColorResource(R.color.app_main_line_color);
		tabs.setDividerColor(getActivity().getResources().getColor(
				android.R.color.transparent));
		tabs.setIndicatorColorResource(R.color.app_main_style_color);
		tabs.setIndicatorHeight(DipPxUtils.dip2px(HuiShanGouFragment.this
				.getActivity(), 4));
		tabs.setDividerPadding(DipPxUtils.dip2px(HuiShanGouFragment.this
				.getActivity(), 4));
		tabs.setUnderLineWidth(DipPxUtils.dip2px(HuiShanGouFragment.this
				.getActivity(), 48));
		tabs.setSmoothScrollingEnabled(true);
		tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The strip's first child is the row holding one TextView per tab; every label is
				// reset so only the selected position gets the main style color.
				ViewGroup vgTab = (ViewGroup) tabs.getChildAt(0);
				for (int i = 0; i < vgTab.getChildCount(); i++) {
					TextView tvTab = (TextView) vgTab.getChildAt(i);
					if (i == position) {
						tvTab.setTextColor(QuickUtils.ui.setMainStyleColor());
					} else {
						tvTab.setTextColor(Color.parseColor("#ff616161"));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/** 初始化viewpager */
	private void init_id_vp() {
		HuiShanGouAdapter adapter = new HuiShanGouAdapter(activity);
		vp.setAdapter(adapter);
		tabs.setViewPager(vp);
		// Colors tab 0 by hand, because the listener only recolors tabs when a page is selected.
		ViewGroup vgTab = (ViewGroup) tabs.getChildAt(0);
		TextView tvTab = (TextView) vgTab.getChildAt(0);
		tvTab.setTextColor(QuickUtils.ui.setMainStyleColor());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/** vp惯性滚动器 */
	private void initViewPagerScroll() {
		Field mScroller = null;
		try {
			mScroller = LazyViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(
					vp.getContext());
			mScroller.set(vp, scroller);
			scroller.setmDuration(600);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/** 抢购和即将开始适配器 */
	public class HuiShanGouAdapter extends PagerAdapter
	{
		/**
		 * Holds the most recently created page view.
		 */
		private View view;
		private Activity activity;

		public HuiShanGouAdapter(Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Position 0 builds the ongoing-sale view and position 1 the upcoming view; both
			// receive the activity and the fragment's root view.
			switch (position) {
			case 0:
				view = new ShanGouIsNowingView().createView(activity,
						rootView);
				break;
			case 1:
				view = new ShanGouIsReadyView().createView(activity, rootView);
				break;
			default:
				break;
			}
			container.addView(view);
			return view;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Gives the tab label for each page; any position other than 0 or 1 yields null.
			String results = null;
			switch (position) {
			case 0:
				results = "正在抢购";
				break;
			case 1:
				results = "即将开始";
				break;

			default:
				break;
			}
			return results;
		}

	}
}
