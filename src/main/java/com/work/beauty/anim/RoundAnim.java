/*
 * Supplies two half-turn rotations about the view's centre, each lasting 500 ms: one from 0 to 180
 * degrees and one back. Fill-after keeps the final angle, so running them alternately flips a view
 * and then restores it.
 */
package com.work.beauty.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RoundAnim {

    public RoundAnim() {}

    public Animation getFirstAnim(View view) {
        RotateAnimation ra = new RotateAnimation(0,180,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        ra.setDuration(500);
        ra.setFillAfter(true);
        return ra;
    }
    public Animation getLastAnim(View view) {
        RotateAnimation ra = new RotateAnimation(180,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        ra.setDuration(500);
        ra.setFillAfter(true);
        return ra;
    }

}
