/*
 * Toggles a thumbnail grid shown above the album's ViewPager. handleChangeSize flips between
 * showSmall, which fades the grid in while sliding it down into place, and hideSmall, which fades
 * and slides it back up. The tvChange label switches between "大图" and "小图" with each toggle.
 * bLarging records which state is current, and seekToPosition smooth-scrolls the pager to a chosen
 * page.
 */
package com.work.beauty.parts;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;

import com.work.beauty.AblumActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;

public class AblumActivityHelper {
	private AblumActivity activity;
	
	public AblumActivityHelper(AblumActivity activity){
		this.activity = activity;
	}
	
	//变大变小

	private boolean bLarging = true;
	public void handleChangeSize(){
		if(bLarging){
			showSmall();
		}else{
			hideSmall();
		}
	}

	public void seekToPosition(int position) {
		((ViewPager)(activity).findViewById(R.id.vp)).setCurrentItem(position,true);
	}


	public void showSmall() {
		bLarging = false;
		MyUIHelper.initTextView(activity, R.id.tvChange, "大图");

		// False lets each child animation keep its own interpolator, while both still run together
		// over 500 ms.
		AnimationSet set = new AnimationSet(false);
		Animation aa = new AlphaAnimation(0, 1);
		aa.setDuration(500);
		set.addAnimation(aa);

		// The grid starts one full grid height above its place (-1 relative to itself) and slides
		// down to its resting position.
		aa = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		aa.setDuration(500);
		set.addAnimation(aa);

		GridView gv = (GridView) activity.findViewById(R.id.gv);
		gv.setVisibility(View.VISIBLE);
		gv.startAnimation(set);
	}


	public void hideSmall() {
		bLarging = true;
		MyUIHelper.initTextView(activity, R.id.tvChange, "小图");

		AnimationSet set = new AnimationSet(false);
		Animation aa = new AlphaAnimation(1, 0);
		aa.setDuration(500);
		set.addAnimation(aa);

		// This reverses the slide-in: the grid moves from its place to one grid height above it.
		aa = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		aa.setDuration(500);
		final GridView gv = (GridView) activity.findViewById(R.id.gv);
		aa.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE is set only when the slide ends. Hiding the grid earlier would cut the
				// animation off before it plays.
				gv.setVisibility(View.GONE);
			}
		});		
		set.addAnimation(aa);

	    gv.startAnimation(set);
	}
	
	
}
