/*
 * Adds a floating title view drawn over the top of the list that follows the group of the first
 * visible row. The title is not added as a child; onMeasure, onLayout and dispatchDraw measure it,
 * place it at the top-left and draw it after the list content, so it sits on top. On every scroll
 * callback the group of the first visible position is worked out; the title is hidden when that
 * position belongs to no group and otherwise shown, with the listener filling it for that group.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class RefreshExpTitleListView extends RefreshExpListView {

	private View titleView;
	private OnTitleScrollListener titleListener;
	private int groupPosition = 0;

	public RefreshExpTitleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnScrollListener(this);
	}

	public RefreshExpTitleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnScrollListener(this);
	}

	public RefreshExpTitleListView(Context context) {
		super(context);
		this.setOnScrollListener(this);
	}

	public void setTitleView(View titleView, OnTitleScrollListener titleListener) {
		this.titleView = titleView;
		this.titleListener = titleListener;
		// Sets the title at once for the current first visible position, so it is right before any
		// scroll happens.
		this.handleTitleView(this.getFirstVisiblePosition());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (titleView != null) {
			measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (titleView != null) {
			titleView.layout(0, 0, titleView.getMeasuredWidth(), titleView.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (titleView != null && titleView.getVisibility() == VISIBLE) {
			drawChild(canvas, titleView, getDrawingTime());
		}
	}

	private void handleTitleView(int firstVisibleItem) {
		groupPosition = ExpandableListView.getPackedPositionGroup(this.getExpandableListPosition(firstVisibleItem));
		if (titleView != null) {
			// getPackedPositionGroup gives -1 when the position maps to no group, such as the pull
			// header row, so the title is hidden while that row is first.
			if (groupPosition < 0) {
				titleView.setVisibility(GONE);
			} else {
				titleView.setVisibility(VISIBLE);
				if (titleListener != null) {
					// Called on each scroll callback, even when the group has not changed.
					titleListener.onTitleListener(titleView, groupPosition);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		handleTitleView(firstVisibleItem);
		// Passes the callback on to the parent's onScroll after the title has been updated.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public interface OnTitleScrollListener {
		void onTitleListener(View title, int groupPosition);
	}
}
