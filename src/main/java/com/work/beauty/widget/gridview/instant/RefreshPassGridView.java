/*
 * A two-per-row refresh list meant to sit inside a ScrollView, deciding on each vertical drag
 * whether the outer ScrollView or this list should scroll. It does so by toggling the ScrollView's
 * requestDisallowInterceptTouchEvent: a finger down locks the parent out, and onTouchEvent hands
 * control back while the outer content still has room to move. vHeight, taken from the tab views
 * or set directly, is the window y threshold checked against the first row.
 */
package com.work.beauty.widget.gridview.instant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class RefreshPassGridView extends RefreshGridView {
    private ScrollView parentScrollView;
    private int vHeight;
    private View child;
    int currentY;
    private int[] loc = new int[2];

    public RefreshPassGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshPassGridView(Context context) {
        super(context);
    }

    public void setScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setTabView(View... other) {
        // Tab views must already be measured, because an unmeasured view adds 0.
        vHeight = 0;
        for (View view : other) {
            vHeight += view.getMeasuredHeight();
        }
    }

    public void setTabHeight(float height) {
        vHeight = (int) height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentY = (int) ev.getY();
            setParentScrollAble(false);
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            setParentScrollAble(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An empty list never consumes touches and leaves scrolling to the parent.
        if (getAdapter() == null || getCount() == 0) {
            setParentScrollAble(true);
            return false;
        }

        if (parentScrollView == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //判断滑动后滚动条位置，根据不同的滚动操作控制parentScrollView滚动
            child = parentScrollView.getChildAt(0);
            if (child == null) {
                return super.onTouchEvent(ev);
            }
            int y = (int) ev.getY();
            if (currentY < y) {
                //手指向下滑动：RefreshGridView已在顶部且首项位于标签区域下方时，parentScrollView滚动，
                // 否则RefreshGridView滚动
                if (getFirstVisiblePosition() == 0) {
                    child = getChildAt(0);
                    if (child == null) {
                        return super.onTouchEvent(ev);
                    }
                    child.getLocationInWindow(loc);
                    // At the top of the list, if the first row sits at or below the tab height,
                    // the parent scrolls instead of the list.
                    if (loc[1] >= vHeight) {
                        setParentScrollAble(true);
                        return false;
                    } else {
                        setParentScrollAble(false);
                        return super.onTouchEvent(ev);
                    }
                } else {
                    setParentScrollAble(false);
                }
            } else if (currentY > y) {
                //ScrollView向上滚动操作，parentScrollView未滚到底前，ScrollView优先滚动
                if (child.getMeasuredHeight() - parentScrollView.getHeight() - parentScrollView.getScrollY() > 0) {
                    setParentScrollAble(true);
                    return false;
                } else {
                    setParentScrollAble(false);
                }
            }
            // The early returns above skip this update, so the next move is compared with the last
            // point the list itself handled.
            currentY = y;
        }
        return super.onTouchEvent(ev);
    }

    private void setParentScrollAble(boolean flag) {
        if (parentScrollView != null) {
            // Passing true lets the ScrollView intercept again; passing false blocks it.
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }
}
