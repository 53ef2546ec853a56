/*
 * Hosts a two-tab pager for the deals section, with a search icon above it. onCreateView inflates
 * the layout, binds the views, builds the tab list and attaches a FragmentStatePagerAdapter whose
 * pages come from FragmentFactory. It then links the tab strip to the pager and, in init_ptr,
 * sizes the pager and styles the tabs. findViewById has to run before processLogic, which uses
 * pager and tabs. The root view is kept in a static field, so getRootView returns the view from
 * the most recent onCreateView call, or null before the first.
 */
package com.work.beauty.activity.mainfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.activity.factory.FragmentFactory;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.fragment.newhui.HuiTeHuiSearchActivity;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.MyTools;
import com.work.beauty.tools.PXChanger;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.myviewpager.ViewPagerScroller;
import com.work.beauty.widget.quickreturn.ArcPagerSlidingTabStrip;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HuiMainFragment4 extends Fragment {
	private ArcPagerSlidingTabStrip tabs;
	private boolean mFirst = true;
	private LazyViewPager pager;
	private MyPagerAdapter adapter;
	private ImageView goto_hui_search;
	private static View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.hui_new_main_fragment, null);
		findViewById();
		init();
		processLogic();
		setListener();
		return contentView;
	}

	public static View getRootView() {
		return contentView;
	}

	private void init() {

	}

	private void findViewById() {
		goto_hui_search = (ImageView) contentView
				.findViewById(R.id.goto_hui_search);
		pager = (LazyViewPager) contentView.findViewById(R.id.pager);
		tabs = (ArcPagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
		// Up to two pages on each side of the current one are kept alive; with two tabs, both stay
		// loaded.
		pager.setOffscreenPageLimit(2);
	}

	private void processLogic() {
		ArrayList<HuiTagNameInfo> tag_info = setYourTabName();
		adapter = new MyPagerAdapter(getChildFragmentManager(), tag_info);
		pager.setAdapter(adapter);

		tabs.setViewPager(pager);

		init_ptr();

	}

	/**
	 * The list order is the page order, since the adapter reads titles by position and
	 * FragmentFactory builds pages by the same position.
	 */
	private ArrayList<HuiTagNameInfo> setYourTabName() {
		ArrayList<HuiTagNameInfo> tag_info = new ArrayList<HuiTagNameInfo>();
		HuiTagNameInfo bean_one = new HuiTagNameInfo();
		bean_one.setId("1");
		bean_one.setName("闪购");

		HuiTagNameInfo bean_two = new HuiTagNameInfo();
		bean_two.setId("2");
		bean_two.setName("特惠");

		tag_info.add(bean_one);
		tag_info.add(bean_two);
		return tag_info;
	}

	/**
	 * The search icon opens the deal search.
	 */
	private void setListener() {
		goto_hui_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				IntentHelper.ActivityGoToRightOther(getActivity(),
						HuiTeHuiSearchActivity.class);
			}
		});
	}

	public void shouldShowThisPage() {
		if (!mFirst) {
		}
	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<HuiTagNameInfo> tag_info;

		public MyPagerAdapter(FragmentManager fm,
				ArrayList<HuiTagNameInfo> tag_info) {
			super(fm);
			this.tag_info = tag_info;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles and getCount both read tag_info, so the tab labels match the page count.
			return tag_info.get(position).getName();
		}

		@Override
		public int getCount() {
			return tag_info.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Builds the page by position: 0 for the first tab, 1 for the second. The adapter can
			// call this again for a page it has destroyed and needs to recreate.
			return FragmentFactory.createHuiMainFragments(position);
		}

	}

	private void init_ptr() {
		ViewGroup.LayoutParams lp = pager.getLayoutParams();
		// The pager gets a fixed pixel height computed from the screen, instead of filling its
		// parent.
		lp.height = (int) getViewPagerHeight();
		pager.setLayoutParams(lp);

		// Text size and line width are converted from dip to pixels before they reach the tab
		// strip.
		tabs.setTextSize(DipPxUtils.dip2px(getActivity(), 14.0f));
		tabs.setBackground(R.drawable.mi_tabs);
		tabs.setColor(Color.parseColor("#ffff6a98"),
				Color.parseColor("#fff7f5f6"));
		tabs.setLineWidth(DipPxUtils.dip2px(getActivity(), 1.0f));

	}

	/**
	 * Starts from the display height in pixels minus the status bar; for example, a 1920 px
	 * display with a 75 px status bar gives 1845 px before the dip deductions below.
	 */
	private float getViewPagerHeight() {
		float height = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight() - MyTools.getStatusHeight(getActivity());
		// 主界面的上面那个小绿的高度
		height -= PXChanger.getRawSize(getActivity(), TypedValue.COMPLEX_UNIT_DIP, 45);
		// tabs的高度
		height -= PXChanger.getRawSize(getActivity(), TypedValue.COMPLEX_UNIT_DIP, 50);

		// The extra 48 dip is removed only on devices where MyTools reports a smart bar.
		if (MyTools.hasSmartBar()) {
			// 减去智能条的高度
			height -= PXChanger.getRawSize(getActivity(), TypedValue.COMPLEX_UNIT_DIP, 48);
		}

		return height;
	}

	private void initViewPagerScroll() {
		try {
			// Reflection swaps LazyViewPager's private mScroller for a ViewPagerScroller so that
			// page changes animate over the duration set below. If the reflection fails, the
			// exception is only printed and the default scroller stays.
			Field mScroller = LazyViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(
					pager.getContext());
			mScroller.set(pager, scroller);

			// The duration is set on the same scroller object after it is installed, so the
			// installed scroller picks it up.
			scroller.setmDuration(600);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

}
