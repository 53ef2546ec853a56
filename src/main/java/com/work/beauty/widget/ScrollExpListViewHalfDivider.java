/*
 * Expandable list whose divider height is set in each of the three constructors.
 * PXChanger.getRawSize converts 0.5 with the dip unit, and the result becomes a hairline divider.
 * The (int) cast truncates, so a converted 1.5 gives 1 and anything below 1, such as 0.75, gives a
 * zero-height divider.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.work.beauty.tools.PXChanger;

public class ScrollExpListViewHalfDivider extends ScrollExpListView {

    public ScrollExpListViewHalfDivider(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        setDividerHeight((int) PXChanger
                .getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
    }

    public ScrollExpListViewHalfDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight((int) PXChanger
                .getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));

    }

    public ScrollExpListViewHalfDivider(Context context) {
        super(context);
        setDividerHeight((int) PXChanger
                .getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));

    }

}
