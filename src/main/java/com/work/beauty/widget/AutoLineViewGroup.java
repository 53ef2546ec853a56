/*
 * Flows its children into rows. onMeasure and onLayout walk the visible children in the same order
 * with the same wrap rule, so the rows measured are the rows laid out. Children come from an
 * adapter through AdapterViewGroupHelper. Each child needs MarginLayoutParams, which the
 * generateLayoutParams overrides supply, because margins count in every item's width and height.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays the adapter's views left to right and starts a new line when the next one does not fit.
 * Child margins are the gaps between items.
 */
public class AutoLineViewGroup extends ViewGroup {

	private AdapterViewGroupHelper helper = new AdapterViewGroupHelper(this);

	public AutoLineViewGroup(Context context) {
		super(context);
	}

	public AutoLineViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLineViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(BaseAdapter adapter) {
		helper.addAdapterViews(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width there is no right edge, so nothing wraps and every item sits
		// on one line.
		boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int maxRight = widthSize - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Wrap only when the item overflows and the line already holds something; an item
			// wider than the whole row gets a line of its own rather than an empty line before it.
			if (!unlimited && x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			x += w;
			// widest tracks the rightmost edge reached and becomes the width only in the unlimited
			// case.
			widest = Math.max(widest, x);
			lineHeight = Math.max(lineHeight, h);
		}
		// Example: two 40 px rows with top and bottom padding 8 give y 48 after the wrap, so
		// height is 48 + 40 + 8 = 96.
		int height = y + lineHeight + getPaddingBottom();
		int width = unlimited ? widest + getPaddingRight() : widthSize;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the assigned width r - l, so rows break where onMeasure broke them when that width
		// equals the measured one.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			// The child sits inside its margin box at x, y, and x then advances by the child's
			// width plus both margins.
			child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
			x += w;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Rejecting other params makes addView convert them through generateLayoutParams(p), so
		// the MarginLayoutParams casts in measure and layout hold.
		return p instanceof MarginLayoutParams;
	}
}
