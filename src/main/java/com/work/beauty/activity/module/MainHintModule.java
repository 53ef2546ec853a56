/*
 * Shows a tap-through hint overlay. setHint hands setHintInternal to FirstHelper.doMyBusiness
 * under the key "hint". setHintInternal inflates stubHint and sets the overlay to show the bottom
 * hint. Each press then animates hints out through HintAnimModule, according to the static mode.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.work.beauty.R;
import com.work.beauty.other.FirstHelper;

public class MainHintModule
{
    private final static int MODE_FOCUS = 0;

    private final static int MODE_BOTTOM = 1;

    /**
     * Static, so it is shared by every activity using this class; setHintInternal resets it to
     * MODE_BOTTOM.
     */
    private static int mode;

    public static void setHint(final Activity activity)
    {
        new FirstHelper(activity).doMyBusiness(new FirstHelper.MyBusiness() {

            @Override
            public void onMyBusiness()
            {
                setHintInternal(activity);
            }
        }, "hint");
    }

    private static void setHintInternal(final Activity activity)
    {
        mode = MODE_BOTTOM;
        ((ViewStub) activity.findViewById(R.id.stubHint)).inflate();
        final View viewHint = activity.findViewById(R.id.llHint);
        final View viewFocusHint = activity.findViewById(R.id.ivFocusHint);
        final View viewBottomHint = activity.findViewById(R.id.ivBottomHint);
        viewHint.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only the down event acts. Returning true consumes every touch, so nothing under
                // the overlay receives it.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (mode == MODE_FOCUS)
                    {
                        // In MODE_FOCUS the focus hint animates out and the bottom hint animates
                        // in, so the next press handles the bottom hint.
                        viewFocusHint.startAnimation(HintAnimModule.getFocusOutAnim(activity, viewFocusHint, null));
                        viewBottomHint.startAnimation(HintAnimModule.getFocusInAnim(viewBottomHint, 100));
                        mode = MODE_BOTTOM;
                    }
                    else if (mode == MODE_BOTTOM)
                    {
                        // In MODE_BOTTOM the bottom hint animates out, and viewHint is passed
                        // along with it.
                        viewBottomHint.startAnimation(HintAnimModule.getFocusOutAnim(activity,
                                viewBottomHint, viewHint));
                    }
                }

                return true;
            }
        });
        // 首先把所有都隐藏
        viewBottomHint.setVisibility(View.GONE);
        viewFocusHint.setVisibility(View.GONE);
        viewHint.setVisibility(View.VISIBLE);
        viewBottomHint.setVisibility(View.VISIBLE);
        // The end state shows the overlay and the bottom hint with the focus hint gone, which
        // matches MODE_BOTTOM.
        viewFocusHint.setVisibility(View.GONE);
    }

}
