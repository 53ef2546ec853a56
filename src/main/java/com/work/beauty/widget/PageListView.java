/*
 * ListView that, once given an enclosing ScrollView through setDisableView, stops that ScrollView
 * from intercepting touches between press and release so the list scrolls itself. Without one, it
 * behaves as a plain ListView.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class PageListView extends ListView {


    public PageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageListView(Context context) {
        super(context);
    }

    private ScrollView sv;

    public void setDisableView(ScrollView sv) {
        this.sv = sv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only DOWN and UP change the flag, so moves go straight to the list's own scrolling.
        if (sv != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sv.requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                sv.requestDisallowInterceptTouchEvent(false);
            }
        }

        return super.onTouchEvent(event);
    }
}
