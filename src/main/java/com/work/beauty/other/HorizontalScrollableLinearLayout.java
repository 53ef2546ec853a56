/*
 * Lays out RecyclerView items in a horizontal, non-reversed row. It replaces the default smooth
 * scroll with one that brings the target item to the start edge at a fixed pace.
 */
package com.work.beauty.other;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class HorizontalScrollableLinearLayout extends LinearLayoutManager {
    private Context context;

    public HorizontalScrollableLinearLayout(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call, using the recycler's context for the display
        // metrics that set its speed.
        MyScroller scroller = new MyScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);

        startSmoothScroll(scroller);
    }

    private class MyScroller extends LinearSmoothScroller {


        public MyScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return HorizontalScrollableLinearLayout.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // Aligns the target with the list's start instead of scrolling the least distance
            // needed to show it.
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: 60 divided by screen dpi, so at 480 dpi each pixel takes
            // 0.125 ms and one inch takes 60 ms.
            return 60f / displayMetrics.densityDpi;
        }


        private FastOutSlowInInterpolator inInterpolator = new FastOutSlowInInterpolator();
    }
}
