/*
 * Extends the base tab strip with icon tabs and per-tab title colours. createTab builds the icon
 * layout only when the adapter is an IconTabProvider; otherwise it falls back to the plain
 * TextView tab. styleText applies the base styling first and then, for a ColorTabProvider,
 * overwrites the text colour. The adapter is checked for each provider separately, so it may
 * implement either one or both.
 */
package com.work.beauty.widget.quickreturn;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip whose tabs show an icon before the title when the adapter is an IconTabProvider; a
 * ColorTabProvider gives each title its colour. Such a tab is a horizontal LinearLayout of five
 * children: a spacer, the icon (child 1), a gap, the title (child 3) and a spacer.
 */
public class ImagePagerSlidingTabStrip extends PagerSlidingTabStrip {

	/**
	 * Gives the drawable resource for the icon of the tab at each position.
	 */
	public interface IconTabProvider {
		public int getPageIconResId(int position);
	}

	/**
	 * Gives the colour of each tab's title, which replaces the strip's common text colour.
	 */
	public interface ColorTabProvider {
		public int getPageTextColor(int position);
	}

	public ImagePagerSlidingTabStrip(Context context) {
		super(context);
	}

	public ImagePagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagePagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createTab(int position, PagerAdapter adapter) {
		// Without icons, a tab stays the base TextView, so base styling and click handling behave
		// as usual.
		if (!(adapter instanceof IconTabProvider)) {
			return super.createTab(position, adapter);
		}
		LinearLayout tab = new LinearLayout(getContext());
		tab.setOrientation(LinearLayout.HORIZONTAL);
		tab.setGravity(Gravity.CENTER_VERTICAL);
		// This spacer and the last one have zero width and weight 1, so they split the free width
		// equally and centre the icon and title together.
		tab.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
		ImageView icon = new ImageView(getContext());
		icon.setImageResource(((IconTabProvider) adapter).getPageIconResId(position));
		tab.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Fixed 4dp gap between icon and title; it has no weight, so it never grows.
		tab.addView(new View(getContext()), new LinearLayout.LayoutParams(dp(4), 0));
		TextView title = new TextView(getContext());
		CharSequence text = adapter.getPageTitle(position);
		// A null title becomes empty text instead of being passed to setText.
		title.setText(text == null ? "" : text);
		title.setSingleLine();
		tab.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tab.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
		return tab;
	}

	@Override
	protected void styleText(View v, int position) {
		super.styleText(v, position);
		// The colour is applied after the base style has set tabTextColor, so this colour wins.
		// Adapters that are not ColorTabProviders keep the common colour.
		if (pager != null && pager.getAdapter() instanceof ColorTabProvider) {
			int color = ((ColorTabProvider) pager.getAdapter()).getPageTextColor(position);
			setColor(v, color);
		}
	}

	/**
	 * Recurses into LinearLayouts to reach the title. The ImageView and the spacers are neither
	 * TextView nor LinearLayout, so they are skipped.
	 */
	private void setColor(View v, int color) {
		if (v instanceof TextView) {
			((TextView) v).setTextColor(color);
		} else if (v instanceof LinearLayout) {
			LinearLayout group = (LinearLayout) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				setColor(group.getChildAt(i), color);
			}
		}
	}
}
