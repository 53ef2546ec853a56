/*
 * Builds fade-out animations that also take the view out of the layout once they finish.
 */
package com.work.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class HideAnim {
	/**
	 * The caller's optional listener receives every callback and is null unless the two-argument
	 * constructor is used.
	 */
	private Animation.AnimationListener listener;
	/**
	 * Fade length in milliseconds, used when no constructor sets one.
	 */
	private int duration=1000;
	
	public HideAnim() {
	}
	public HideAnim(Animation.AnimationListener listener,int duration) {
		this.duration = duration;
		this.listener = listener;
	}
	public HideAnim(int duration) {
		this.duration = duration;
	}

    public Animation getAnim(final View view) {
        AlphaAnimation aa = new AlphaAnimation(1,0);
        aa.setDuration(duration);
        // This internal listener is always installed. Calling setAnimationListener on the returned
        // animation would replace it, and the view would no longer be set GONE.
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null)
                    listener.onAnimationStart(animation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null)
                    listener.onAnimationRepeat(animation);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set before the caller's onAnimationEnd runs, so that callback already
                // sees the view out of the layout.
                view.setVisibility(View.GONE);
                if (listener != null)
                    listener.onAnimationEnd(animation);
            }
        });
        return aa;
    }

}
