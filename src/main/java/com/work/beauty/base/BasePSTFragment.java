/*
 * A tabbed pager fragment. onCreateView inflates a sliding tab strip and a lazy view pager, builds
 * a state pager adapter over the tag list the subclass returns, binds the strip to the pager and
 * styles it. The strip's first child is treated as the row of tab TextViews. The selected tab is
 * drawn larger, in the main style color and with a shrink-then-grow animation, and the others are
 * drawn smaller in black; this happens on first setup and again on every page change. Every page
 * is a new OrderNeedPayFragment whatever its position; the tag list supplies only the titles and
 * the page count.
 */
package com.work.beauty.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.work.beauty.R;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.fragment.order.OrderNeedPayFragment;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Subclasses supply only the tab list, through setYourTabName.
 */
public abstract class BasePSTFragment extends Fragment {
	private LazyViewPagerPagerSlidingTabStrip tabs;
	private LazyViewPager pager;
	private MyPagerAdapter adapter;
	private LinearLayout mTabsLinearLayout;
	private ArrayList<HuiTagNameInfo> list;
	// 主view
	private View contentView;
	public Context context;
	public ServiceAPIInter apiInter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_hui_base_psts, null);
		context = getActivity();
		apiInter = new ServiceAPIInter(context);
		findViewById();
		processLogic();
		return contentView;
	}

	private void findViewById() {
		tabs = (LazyViewPagerPagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
		pager = (LazyViewPager) contentView.findViewById(R.id.pager);
	}

	private void processLogic() {
		// getCount and getPageTitle read this list directly, so it must not be null, and its size
		// sets the number of pages.
		list = setYourTabName();
		// Uses the child fragment manager, so page fragments belong to this fragment.
		adapter = new MyPagerAdapter(getChildFragmentManager(), list);
		pager.setAdapter(adapter);

		// init_psts styles the strip's tab children, so it runs after the strip has been bound to
		// the pager.
		tabs.setViewPager(pager);
		init_psts();
	}

	private void init_psts() {
		tabs.setAllCaps(false);
		tabs.setShouldExpand(true);
		// Sizes for the strip are converted from dp to pixels; the per-tab sizes set further down
		// use TextView's default unit, sp, and take effect on each tab.
		tabs.setTextSize(DipPxUtils.dip2px(context, 13));
		tabs.setUnderlineHeight(DipPxUtils.dip2px(context, 1));
		tabs.setUnderlineColorResource(R.color.app_main_line_color);
		tabs.setDividerColor(getResources().getColor(
				android.R.color.transparent));
		tabs.setIndicatorColorResource(R.color.app_main_style_color);
		tabs.setIndicatorHeight(DipPxUtils.dip2px(context, 4));
		tabs.setDividerPadding(DipPxUtils.dip2px(context, 4));
		tabs.setSmoothScrollingEnabled(true);

		tabs.setUnderLineWidth(80);
		tabs.setOnPageChangeListener(mTabsOnPageChangeListener);

		// Casts the strip's first child to the tab row and each of its children to TextView. The
		// page listener reuses this field, so it must be set before any page change.
		mTabsLinearLayout = (LinearLayout) tabs.getChildAt(0);
		for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
			TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
			// Tab 0 is highlighted at setup to match the pager's starting page.
			if (i == 0) {
				tv.setTextSize(16);
				tv.setTextColor(getResources().getColor(R.color.app_main_style_color));
				TextVAnimation(tv);
			} else {
				tv.setTextSize(13);
				tv.setTextColor(getResources().getColor(R.color.app_main_black_color));
			}
		}
	}

	private LazyViewPager.OnPageChangeListener mTabsOnPageChangeListener = new LazyViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) { }

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Resets any vertical offset on the strip on every scroll step.
			tabs.setTranslationY(0);
		}

		@Override
		public void onPageSelected(int position) {
			// Restyles every tab on each selection. Selecting page 2 of 3, for example, makes tab
			// 2 16sp, colored and animated, while tabs 0 and 1 become 13sp black.
			for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
				TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
				if (i == position) {
					tv.setTextSize(16);
					tv.setTextColor(getResources().getColor(R.color.app_main_style_color));
					TextVAnimation(tv);
				} else {
					tv.setTextSize(13);
					tv.setTextColor(getResources().getColor(R.color.app_main_black_color));
				}
			}
		}
	};
	
	/**
	 * 选中标签先淡出缩小，再淡入放大
	 * @param textView
	 */
	private void TextVAnimation(final TextView textView) {		
		// Two 300 ms phases: first fade to 0 while shrinking to half size, then a second set
		// started from onAnimationEnd that brings the view back to full alpha and size, about 600
		// ms in all.
		AnimatorSet mAnimatorSet = new AnimatorSet();
		mAnimatorSet
				 .play(ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f))
				.with(ObjectAnimator.ofFloat(textView, "scaleX", 1f, 0.5f))
				.with(ObjectAnimator.ofFloat(textView, "scaleY", 1f, 0.5f));
		mAnimatorSet.setDuration(300);
		mAnimatorSet.setInterpolator(new DecelerateInterpolator());
		mAnimatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				AnimatorSet mAnimatorSet2 = new AnimatorSet();
				mAnimatorSet2
						.play(ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f))
						.with(ObjectAnimator.ofFloat(textView, "scaleX", 0.5f, 1f))
						.with(ObjectAnimator.ofFloat(textView, "scaleY", 0.5f, 1f));
				mAnimatorSet2.setDuration(300);
				mAnimatorSet2.setInterpolator(new DecelerateInterpolator());
				mAnimatorSet2.start();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
				
			}
		});
		mAnimatorSet.start();

	}

	/**
	 * Called once, in processLogic; the returned list becomes the adapter's data.
	 */
	public abstract ArrayList<HuiTagNameInfo> setYourTabName();

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<HuiTagNameInfo> tag_info;

		public MyPagerAdapter(FragmentManager fm,
				ArrayList<HuiTagNameInfo> tag_info) {
			super(fm);
			this.tag_info = tag_info;
		}

		/**
		 * With an empty body and no super call, pages that scroll out of range are neither removed
		 * from the fragment manager nor have their state saved.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tag_info.get(position).getName();
		}

		@Override
		public int getCount() {
			return tag_info.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Both cases build a fresh OrderNeedPayFragment, so the position only controls which
			// title is shown next to the page.
			OrderNeedPayFragment fragment = null;
			switch (position) {
			case 0:
				fragment = OrderNeedPayFragment.newInstance();
				break;

			default:
				fragment = OrderNeedPayFragment.newInstance();
				break;
			}
			return fragment;
		}
	}
}
