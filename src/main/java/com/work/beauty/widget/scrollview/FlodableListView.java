/*
 * A ListView that decides, for each touch gesture, whether its parent may intercept touches. On
 * press it stops the parent from intercepting and records the start point. On each move it
 * compares the total offset from that point: a mostly horizontal move releases the parent. A
 * downward drag while the first item sits at or below the top padding also releases it, so the
 * parent can take over at the list's head. Every event still goes through normal ListView
 * dispatch.
 */
package com.work.beauty.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可伸缩的ListView
 */
public class FlodableListView extends ListView {

    /**
     * Top padding when positive, otherwise zero; recomputed on each vertical move and compared
     * with the first child's top.
     */
    private int top_height;
    private int downY, downX;

    public FlodableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlodableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlodableListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 当手指按下时，一定要让父控件不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                // Start point of the gesture; every later move is measured from here, not from the
                // previous move.
                downY = (int) ev.getY();
                downX = (int) ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getY();
                int moveX = (int) ev.getX();
                int diffY = moveY - downY;
                int diffX = moveX - downX;
                // Example: a move of 30 px right and 10 px down gives 30 > 10, so the parent may
                // take the horizontal gesture.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (diffY == 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    if (getChildCount() > 0) {
                        View childAt0 = getChildAt(0);
                        int top = childAt0.getTop();
                        int paddingTop = getPaddingTop();
                        if (paddingTop > 0) {
                            top_height = paddingTop;
                        } else {
                            top_height = 0;
                        }
                        // diffY > 0 is a downward drag; with item 0 visible and its top at or
                        // below the padding, the list cannot scroll further up.
                        if (diffY > 0 && getFirstVisiblePosition() == 0
                                && top >= top_height) {// 此判断在滚动到列表头部時，允许父類觸摸
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The calls above only change whether the parent may intercept later events; the list
        // still handles this one itself.
        return super.dispatchTouchEvent(ev);
    }
}
