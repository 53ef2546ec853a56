/*
 * Builds a horizontal row of page indicator dots, one ImageView per adapter page, between two
 * weighted empty layouts that centre the row. Either setViewPager overload rebuilds the children
 * and installs a page change listener on the pager. That listener calls doPageSelected, which sets
 * the on and off drawables across the stored ImageView array. The pager's adapter must be set
 * before setViewPager is called, because the page count is read only once there.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.work.beauty.tools.PXChanger;
import com.work.beauty.widget.myviewpager.LazyViewPager;

public class ViewPagerPoints extends LinearLayout {

	public ViewPagerPoints(Context context) {
		super(context);
		init(context);
	}

	public ViewPagerPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private Drawable drawOn;
	private Drawable drawOff;
	/**
	 * Indexed by adapter position, so doPageSelected can match a selected page to its dot.
	 */
	private ImageView[] ivs;
	private Context context;

	private void init(Context context) {
		this.setOrientation(HORIZONTAL);
		this.context = context;
	}

	/**
	 * 设置关联的LazyViewPager
	 * @param lzyVp 关联的LazyViewPager
	 * @param drawOn 当前页对应小点的图片
	 * @param drawOff 非当前页对应小点的图片
	 */
	public void setViewPager(LazyViewPager lzyVp, Drawable drawOn, Drawable drawOff) {
		this.removeAllViews();
		padding = (int) PXChanger.getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, 5);
		this.drawOn = drawOn;
		this.drawOff = drawOff;
		// With no adapter the old dots are still removed, but nothing is rebuilt and no listener
		// is installed.
		if (lzyVp.getAdapter() != null) {
			int size = lzyVp.getAdapter().getCount();
			ivs = new ImageView[size];
			// The children end up as spacer, dots, spacer, so three pages give five children.
			createFloatLayout();
			for (int i = 0; i < size; i++) {
				ivs[i] = new ImageView(context);
				// The first dot starts as the current one; the pager's current item is not read
				// here.
				if (i == 0) {
					ivs[i].setImageDrawable(drawOn);
				} else {
					ivs[i].setImageDrawable(drawOff);
				}
				// last不需要padding
				if (i != size - 1) {
					ivs[i].setPadding(0, 0, padding, 0);
				}
				addView(ivs[i]);
			}
			createFloatLayout();
			// This listener is the view's only link to the pager. Scroll progress is ignored, so
			// the dots change only when a page is selected.
			lzyVp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					doPageSelected(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}
	
	/**
	 * 设置关联的ViewPager
	 * @param lzyVp 关联的ViewPager
	 * @param drawOn 当前页对应小点的图片
	 * @param drawOff 非当前页对应小点的图片
	 */
	public void setViewPager(ViewPager lzyVp, Drawable drawOn, Drawable drawOff) {
		this.removeAllViews();
		padding = (int) PXChanger.getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, 5);
		this.drawOn = drawOn;
		this.drawOff = drawOff;
		if (lzyVp.getAdapter() != null) {
			int size = lzyVp.getAdapter().getCount();
			ivs = new ImageView[size];
			createFloatLayout();
			for (int i = 0; i < size; i++) {
				ivs[i] = new ImageView(context);
				if (i == 0) {
					ivs[i].setImageDrawable(drawOn);
				} else {
					ivs[i].setImageDrawable(drawOff);
				}
				// last不需要padding
				if (i != size - 1) {
					ivs[i].setPadding(0, 0, padding, 0);
				}
				addView(ivs[i]);
			}
			createFloatLayout();
			// ViewPager.setOnPageChangeListener replaces any listener set earlier through that
			// method.
			lzyVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					doPageSelected(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	private int padding = 0;

	// 两侧等权重的空白布局，用于让小点居中
	private void createFloatLayout() {
		LinearLayout ll_float = new LinearLayout(context);
		// Width 0 with weight 1 makes the two spacers split the leftover width equally.
		LayoutParams mParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		ll_float.setLayoutParams(mParam);
		addView(ll_float);
	}

	private void doPageSelected(int position) {
		for (int i = 0; i < ivs.length; i++) {
			// A position outside the array leaves every dot off.
			if (i != position) {
				ivs[i].setImageDrawable(drawOff);
			} else {
				ivs[i].setImageDrawable(drawOn);
			}
		}
	}
}
