/*
 * A thin vertical divider view whose height comes from the normal measure pass, while its measured
 * width is overridden with a fixed half-dip size.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.work.beauty.tools.PXChanger;

public class VerticalLineEx extends View {

    public VerticalLineEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalLineEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLineEx(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Set the width to 0.5dp.
        float height = PXChanger.getRawSize(getContext(),
                TypedValue.COMPLEX_UNIT_DIP, 0.5f);
        // The cast truncates the float, so a size of 0.75 px becomes 0. The height measured by
        // super is kept unchanged.
        setMeasuredDimension((int) height, getMeasuredHeight());
    }
}
