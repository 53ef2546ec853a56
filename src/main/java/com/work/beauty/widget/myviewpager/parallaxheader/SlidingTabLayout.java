package com.work.beauty.widget.myviewpager.parallaxheader;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.widget.quickreturn.PagerSlidingTabStrip;

/**
 * Tab bar of a user's centre: the PagerSlidingTabStrip with tabs of equal width, each showing a
 * count over its name (美人记, 美帖, 粉丝, then 访客 if there is a fourth page). The counts come from
 * setTextItem; setText3Item moves the fan count by one.
 */
public class SlidingTabLayout extends PagerSlidingTabStrip {

	private static final String[] NAMES = { "美人记", "美帖", "粉丝", "访客" };
	/**
	 * The order matches NAMES, and index 2 is the fan count.
	 */
	private String[] counts = { "0", "0", "0", "0" };

	public SlidingTabLayout(Context context) {
		super(context);
		init();
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setAllCaps(false);
		setShouldExpand(true);
	}

	@Override
	protected View createTab(int position, PagerAdapter adapter) {
		TextView tab = new TextView(getContext());
		tab.setGravity(Gravity.CENTER);
		tab.setText(textOf(position));
		return tab;
	}

	private String textOf(int position) {
		// Positions past the four names get an empty tab.
		return position < NAMES.length ? counts[position] + "\n" + NAMES[position] : "";
	}

	/** Counts of diaries, posts, fans and visitors; a null count shows as 0. */
	public void setTextItem(String diary, String topic, String fans, String visit) {
		String[] values = { diary, topic, fans, visit };
		for (int i = 0; i < counts.length; i++) {
			// All four counts are always replaced; a null one shows as 0.
			counts[i] = values[i] == null ? "0" : values[i];
		}
		showCounts();
	}

	/** One fan more (true) or one less (false), as after following or unfollowing. */
	public void setText3Item(boolean add) {
		int fans = 0;
		try {
			// A count that is not a number starts from 0. "12" with add becomes 13, and it never
			// drops below 0.
			fans = Integer.parseInt(counts[2].trim());
		} catch (NumberFormatException e) {
		}
		fans = add ? fans + 1 : Math.max(0, fans - 1);
		counts[2] = String.valueOf(fans);
		showCounts();
	}

	private void showCounts() {
		// Only tabs that already exist are updated. Counts set before that are used later by
		// createTab.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setText(textOf(i));
		}
	}

	/** Lets go of the pager and the tabs when the screen closes. */
	public void SlidingTabNull() {
		if (pager != null) {
			// Removing the listener means the pager no longer keeps this strip.
			pager.setOnPageChangeListener(null);
			pager = null;
		}
		setOnPageChangeListener(null);
		tabsContainer.removeAllViews();
		// Resetting tabCount with the views cleared leaves the strip empty until tabs are built
		// again.
		tabCount = 0;
	}
}
