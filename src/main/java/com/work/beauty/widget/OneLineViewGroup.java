/*
 * Lays out the children added through the helper in a single row, each taking its measured width
 * plus its left and right margins. onMeasure and onLayout apply the same fit test against the
 * right padding, so the children that count toward the height are the same ones that get placed.
 * The first child that would cross that edge, and every child after it, gets a zero-size frame.
 * With an unspecified width nothing is cut, and the group wraps the whole row.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays the adapter's views on one line, left to right; views that do not fit in the width are not
 * shown. Child margins are the gaps between items.
 */
public class OneLineViewGroup extends ViewGroup {

	private AdapterViewGroupHelper helper = new AdapterViewGroupHelper(this);

	public OneLineViewGroup(Context context) {
		super(context);
	}

	public OneLineViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OneLineViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(BaseAdapter adapter) {
		helper.addAdapterViews(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// An UNSPECIFIED spec gives no usable size, so the fit test is skipped and the width
		// becomes the sum of the children.
		boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int x = getPaddingLeft(), height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// Example: width 300 with 10 padding each side leaves up to 290; items 120 and 150
			// wide reach 130 and 280, so both fit, but a third item 20 wide would reach 300 and
			// ends the loop.
			if (!unlimited && x + w > widthSize - getPaddingRight()) {
				break;
			}
			x += w;
			height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
		}
		// In a limited mode the row claims the full offered width, even when its children are
		// narrower.
		int width = unlimited ? x + getPaddingRight() : widthSize;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The right edge is taken in the group's own coordinates, because children are laid out
		// relative to the group and not to its parent.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		boolean full = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// Once one view does not fit, it and all after it get an empty frame.
			if (full || x + w > maxRight) {
				full = true;
				child.layout(0, 0, 0, 0);
				continue;
			}
			// Children are top-aligned. Shorter ones are not centred in the row height.
			int top = getPaddingTop() + lp.topMargin;
			child.layout(x + lp.leftMargin, top, x + lp.leftMargin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += w;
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
		return p instanceof MarginLayoutParams;
	}
}
