/*
 * Keeps a scrollable row of tab views in step with a ViewPager. setViewPager needs a pager whose
 * adapter is already set; it installs pageListener and builds the tabs through
 * notifyDataSetChanged. The build goes through createTab, styleText and onTabSelected, which
 * subclasses override to change a tab's view, its text and the current-tab look. Page events
 * update currentPosition and currentPositionOffset: onDraw reads them through getIndicatorBounds
 * to place the indicator, and scrollToChild uses them to keep the current tab in view.
 */
package com.work.beauty.widget.quickreturn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * Tabs for a ViewPager, one per page, titled by the adapter's getPageTitle. A tap on a tab shows
 * its page; while the pages move, the indicator under the tabs follows and the strip scrolls the
 * current tab into view. The strip's only child is the LinearLayout of tabs, each a TextView.
 * The listener set here gets the pager's page events.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	protected LinearLayout tabsContainer;
	protected ViewPager pager;
	/**
	 * Tab count taken from the adapter at the last rebuild. The loops and bounds checks in this
	 * class use it rather than the container's child count.
	 */
	protected int tabCount;
	/**
	 * Index of the page at the left while paging, and of the selected page at rest.
	 */
	protected int currentPosition = 0;
	/**
	 * Fraction of the way from currentPosition toward the next page, 0 at rest.
	 */
	protected float currentPositionOffset = 0f;
	private ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * Last scroll target requested, so repeated events with the same target skip scrollTo.
	 */
	private int lastScrollX = 0;

	protected Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private boolean shouldExpand = false;
	private boolean textAllCaps = true;
	private int scrollOffset;
	private int indicatorHeight;
	private int underlineHeight;
	/** Width of the indicator, centred under its tab; 0 makes it as wide as the tab. */
	private int underLineWidth = 0;
	private int dividerPadding;
	private int tabPadding;
	protected int tabTextSize;
	protected int tabTextColor = 0xFF666666;
	private int tabTypefaceStyle = Typeface.BOLD;
	private int tabBackgroundResId = 0;

	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Ignores pages without a tab, for example after the adapter count grew without a call
			// to notifyDataSetChanged.
			if (position >= tabCount) {
				return;
			}
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// Scrolls by the same fraction of the current tab's width. For example, offset 0.5 on
			// a 200px tab scrolls 100px past its left edge, less scrollOffset.
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// Once paging stops, the scroll snaps to the settled page with no offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// A page set without scrolling gets no onPageScrolled, so the indicator moves here.
			currentPosition = position;
			currentPositionOffset = 0f;
			onTabSelected(position);
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	};

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport lets the tab row stretch to the strip's width when the tabs are narrower,
		// which expanded tabs need. willNotDraw is cleared because onDraw paints the indicator
		// itself.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// The default sizes are given in dp and converted to pixels once here.
		scrollOffset = dp(52);
		indicatorHeight = dp(8);
		underlineHeight = dp(2);
		dividerPadding = dp(12);
		tabPadding = dp(24);
		// 12sp is turned into pixels, because styleText sets the text size in pixel units.
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setStrokeWidth(dp(1));
	}

	protected int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// ViewPager keeps a single listener here, so any earlier one is replaced. Callers should
		// use this strip's setOnPageChangeListener to receive page events.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** Builds the tabs again from the pager's adapter. */
	public void notifyDataSetChanged() {
		// Needs setViewPager to have run first, because it reads the pager's adapter.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			addTab(i, createTab(i, adapter));
		}
		// Clamps the pager's item into the tab range. For example, item 5 with 3 tabs gives 2, and
		// with no tabs the result is 0.
		currentPosition = Math.min(pager.getCurrentItem(), Math.max(0, tabCount - 1));
		currentPositionOffset = 0f;
		updateTabStyles();
		// Posted because the new tabs' left edges are known only after layout.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToChild(currentPosition, 0);
			}
		});
	}

	/** The view of one tab: a TextView with the page title. */
	protected View createTab(int position, PagerAdapter adapter) {
		TextView tab = new TextView(getContext());
		CharSequence title = adapter.getPageTitle(position);
		tab.setText(title == null ? "" : title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		return tab;
	}

	private void addTab(final int position, View tab) {
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the item makes the pager send page events, and those events move the
				// indicator and the scroll.
				pager.setCurrentItem(position);
			}
		});
		tabsContainer.addView(tab, position);
	}

	/** Applies the sizes, colours and fonts to every tab. */
	protected void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabsContainer.getChildAt(i);
			// Width 0 with weight 1 is what makes expanded tabs equal; otherwise each tab is as
			// wide as its content.
			v.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			v.setPadding(tabPadding, 0, tabPadding, 0);
			// A value of 0 means no tab background is set, and the tab's existing background is
			// kept.
			if (tabBackgroundResId != 0) {
				v.setBackgroundResource(tabBackgroundResId);
			}
			styleText(v, i);
		}
		// Runs last because styleText has just reset every title to tabTextColor, so subclasses
		// can recolour the current tab afterwards.
		onTabSelected(currentPosition);
	}

	/** Text style of the tab at the given position, for a TextView or the TextViews inside it. */
	protected void styleText(View v, int position) {
		if (v instanceof TextView) {
			TextView tab = (TextView) v;
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setTypeface(null, tabTypefaceStyle);
			tab.setTextColor(tabTextColor);
			tab.setAllCaps(textAllCaps);
		} else if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				styleText(group.getChildAt(i), position);
			}
		}
	}

	/** Called when the tab at the given position becomes the current one. */
	protected void onTabSelected(int position) {
	}

	private void scrollToChild(int position, int offset) {
		// Also guards scrolls posted or sent before any tabs exist.
		if (tabCount == 0 || position >= tabCount) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab at rest scrolls to 0; any other target leaves scrollOffset of room to its
		// left. For example, a tab at left 300 scrolls to 248 at density 1. HorizontalScrollView's
		// scrollTo clamps any negative result.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	/** Left and right of the indicator, between the current tab and the next one while paging. */
	protected float[] getIndicatorBounds() {
		// Callers must make sure tabCount is above 0, because the current tab is read without a
		// check.
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// The last tab has no next tab, so it is never blended.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Both edges are blended linearly toward the next tab. For example, offset 0.25 from a
			// tab spanning 0–100 toward one spanning 100–250 gives left 25 and right 137.5.
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		return new float[] { left, right };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();
		float[] bounds = getIndicatorBounds();
		float left = bounds[0], right = bounds[1];
		// A set width is centred on the blended bounds. For example, bounds 25–137.5 with width 40
		// give 61.25–101.25.
		if (underLineWidth > 0) {
			float center = (left + right) / 2;
			left = center - underLineWidth / 2f;
			right = center + underLineWidth / 2f;
		}
		rectPaint.setColor(indicatorColor);
		// The indicator rests on the bottom edge; the underline is drawn next, on top of its
		// lowest rows.
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
		rectPaint.setColor(underlineColor);
		// Spans the tab row's width rather than the strip's, so it also lies under tabs scrolled
		// out of view.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// One divider at the right edge of each tab except the last, inset by dividerPadding at
		// top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	/**
	 * Setters that only change drawing call invalidate. Those that change tab size, text or
	 * background call updateTabStyles instead.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		setIndicatorColor(getResources().getColor(resId));
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setUnderlineColorResource(int resId) {
		setUnderlineColor(getResources().getColor(resId));
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	/** Width in pixels of the indicator under the current tab. */
	public void setUnderLineWidth(int underLineWidthPx) {
		this.underLineWidth = underLineWidthPx;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setDividerPadding(int dividerPaddingPx) {
		this.dividerPadding = dividerPaddingPx;
		invalidate();
	}

	/** True gives every tab the same share of the width. */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setAllCaps(boolean textAllCaps) {
		this.textAllCaps = textAllCaps;
		updateTabStyles();
	}

	/** Text size in pixels. */
	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		this.tabTextColor = textColor;
		updateTabStyles();
	}

	public void setTabTypefaceStyle(int style) {
		this.tabTypefaceStyle = style;
		updateTabStyles();
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}

	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPadding = paddingPx;
		updateTabStyles();
	}
}
