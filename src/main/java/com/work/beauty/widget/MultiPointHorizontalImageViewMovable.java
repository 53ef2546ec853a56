/*
 * Makes a multi-tag image view respond to touch. A press on the image reports its position to a
 * listener as fractions of this view's measured size. Each top tag added through addTopArgs gets
 * its own touch listener, which turns drags into resetBottomPosition calls and single taps into
 * onTagClick. Every constructor runs init after the superclass is built, so iv must already exist
 * by then. Both paths share the one OnImageClickListner, and a null listener just skips the
 * callbacks.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MultiPointHorizontalImageViewMovable extends MultiPointHorizontalImageView implements View.OnTouchListener {

    public MultiPointHorizontalImageViewMovable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MultiPointHorizontalImageViewMovable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiPointHorizontalImageViewMovable(Context context) {
        super(context);
        init();
    }

    public void init() {
        iv.setOnTouchListener(this);
    }


    /**
     * Image presses arrive as fractions of the view's size: a press at x 270 in a view measured
     * 540 wide gives a point_x_rate of 0.5.
     */
    public interface OnImageClickListner {
        public void onImageClick(float point_x_rate, float point_y_rate);

        public void onTagClick();
    }
    private OnImageClickListner listener;

    public void setOnImageClickListner(OnImageClickListner listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;
        // Only ACTION_DOWN fires the callback, so one press reports once rather than on every move
        // or release. It returns true even with no listener, which keeps the view as the target
        // for the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null)
                listener.onImageClick(event.getX() / getMeasuredWidth(), event.getY() / getMeasuredHeight());
            ret = true;
        }
        return ret;
    }

    @Override
    public int addTopArgs(float point_x_rate, float point_y_rate, String item, String price) {
        int position = super.addTopArgs(point_x_rate, point_y_rate, item, price);
        // The listener is registered after super.addTopArgs because the returned position indexes
        // the entry just added to topPoints. The listener keeps that index for its later resets.
        topPoints.get(position).view.setOnTouchListener(new OnTagTouchListener(position));
        return position;
    }

    /**
     * Per-tag listener bound to one index of topPoints. It keeps the down point so that each move
     * is measured from where the press began.
     */
    private class OnTagTouchListener implements View.OnTouchListener {

        private int position;
        private float x;
        private float y;
        private float dltX;
        private float dltY;

        private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if (listener != null)
                    listener.onTagClick();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                return false;
            }
        };

        private GestureDetector gesture = new GestureDetector(gestureListener);

        public OnTagTouchListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean ret = false;
            // Every event goes to the gesture detector first, so single taps are still recognized
            // alongside the drag handling below; its return value is ignored.
            gesture.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                x = event.getX();
                y = event.getY();
                ret = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The offset is cumulative from the down point, since x and y are not updated on
                // moves. For example, a press at 100 moved to 350 in a view measured 1000 wide
                // passes 0.25.
                dltX = event.getX() - x;
                dltY = event.getY() - y;
                resetBottomPosition(position, dltX / getMeasuredWidth(), dltY / getMeasuredHeight());
                ret = true;
            }
            return ret;
        }
    }

}
