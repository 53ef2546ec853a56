/*
 * Supplies the arrow animations shared by the selection helpers: a half turn around the view's
 * centre, then a half turn back to the start, each 500 ms long.
 */
package com.work.beauty.fragment.mi;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class BaseSelectionHelper {

    public interface OnSelectionListener {
        void onSelection();
    }

    protected Animation getStartRotateAnim() {
        RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * Starts at 180 so that, run after the start rotation, the arrow completes a full turn and
     * points as it began.
     */
    protected Animation getEndRotateAnim() {
        RotateAnimation anim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        return anim;
    }
}
