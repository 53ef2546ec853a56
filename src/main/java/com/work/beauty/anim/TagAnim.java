/*
 * Builds the show and hide animations for a tag view. Each one fades and slides over 500 ms by a
 * tenth of the view's own height. The view is set VISIBLE before showing and GONE after hiding.
 */
package com.work.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class TagAnim {

	public TagAnim() {
	}

	public Animation getTagShowAnim(View view){
		// The view is made visible first, because an animation on a GONE view is not drawn.
		view.setVisibility(View.VISIBLE);
		// Passing false lets each child keep its own interpolator; both children share a duration,
		// so they finish together.
		AnimationSet set = new AnimationSet(false);
		//透明度变化
		Animation aa = new AlphaAnimation(0, 1);
		aa.setDuration(500);
		set.addAnimation(aa);
		//位移变化
		Animation aa1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0);
		aa1.setDuration(500);
		set.addAnimation(aa1);
		return set;
	}

    public Animation getTagHideAnim(final View view) {
        AnimationSet set = new AnimationSet(false);
        Animation aa = new AlphaAnimation(1, 0);
        aa.setDuration(500);
        set.addAnimation(aa);
        Animation aa1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.1f);
        aa1.setDuration(500);
        // The listener sits on the translate child, not on the set; with equal durations it fires
        // when the whole hide ends.
        aa1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        set.addAnimation(aa1);
        return set;
    }

}
