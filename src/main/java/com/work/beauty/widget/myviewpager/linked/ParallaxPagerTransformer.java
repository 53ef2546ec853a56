package com.work.beauty.widget.myviewpager.linked;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that moves the view with the given id inside each page slower than the page
 * (speed 1 keeps it still on screen) and shrinks pages that are not centred by the border, in
 * pixels.
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

	private int id;
	private int border = 0;
	private float speed = 0.2f;

	public ParallaxPagerTransformer(int id) {
		this.id = id;
	}

	public void setBorder(int px) {
		this.border = px;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	@Override
	public void transformPage(View view, float position) {
		View parallaxView = view.findViewById(id);
		// Pages at or beyond one page away are left with their last transform. A page without the
		// view is not scaled either.
		if (parallaxView == null || position <= -1 || position >= 1) {
			return;
		}
		// With width 400, position 0.5 and speed 0.2, the inner view shifts -40px against the
		// page's 200px.
		parallaxView.setTranslationX(-position * parallaxView.getWidth() * speed);
		if (view.getWidth() > 0) {
			// Every page not exactly centred gets the same scale, with no gradual change. Width
			// 400 with a border of 40 gives 0.9.
			float scale = position == 0 ? 1 : (float) (view.getWidth() - border) / view.getWidth();
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}
}
