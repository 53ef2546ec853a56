/*
 * Stand-in for the Alibaba OpenIM SDK's GIF view: an ImageView showing its drawable;
 * startPlay/stopPlay start and stop it when it is animatable.
 */
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void startPlay() {
		Drawable d = getDrawable();
		if (d instanceof Animatable)
			((Animatable) d).start();
	}

	public void stopPlay() {
		Drawable d = getDrawable();
		if (d instanceof Animatable)
			((Animatable) d).stop();
	}
}
