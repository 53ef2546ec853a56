/*
 * ScrollView meant to sit inside another ScrollView, given by setScrollView, sharing vertical
 * drags between the two. A press records its Y and blocks the parent from intercepting. Each later
 * move compares against the previous Y to pick a direction. When this view is at its top, or the
 * parent can still scroll further, it unblocks the parent and declines the event. A release
 * unblocks the parent again, and with no parent set every event follows the plain ScrollView path.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class PassScrollView extends ScrollView {
    private ScrollView parentScrollView;

    public PassScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PassScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassScrollView(Context context) {
        super(context);
    }

    public void setScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public int currentY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView == null)
            return super.onInterceptTouchEvent(ev);


        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentY = (int) ev.getY();
            setParentScrollAble(false);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            setParentScrollAble(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        }
        return super.onInterceptTouchEvent(ev);
    }

    private View child;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                child = parentScrollView.getChildAt(0);
                if (child == null)
                    return super.onTouchEvent(ev);

                int y = (int) ev.getY();

                // Finger moving down: once this view is at the top of its own content, it hands
                // the drag to the parent by returning false.
                if (currentY < y) {

                    if (getScrollY() <= 0) {
                        setParentScrollAble(true);
                        return false;
                    } else {
                        setParentScrollAble(false);
                    }
                } else if (currentY > y) {
                    // Finger moving up: the parent takes over while its content still extends
                    // below it. For example, a child 2000 tall in a parent 800 tall scrolled to
                    // 1000 gives 200 > 0.
                    if ((child.getMeasuredHeight() - parentScrollView.getHeight() - parentScrollView.getScrollY()) > 0) {
                        setParentScrollAble(true);
                        return false;
                    } else {
                        setParentScrollAble(false);
                    }
                }
                // Storing the Y after each move makes the direction step-to-step rather than
                // relative to the press.
                currentY = y;
            }
        }

        return super.onTouchEvent(ev);
    }


    /**
     * Passing true lets the parent intercept again; callers only reach this with a parent set.
     */
    private void setParentScrollAble(boolean flag) {
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }
}
