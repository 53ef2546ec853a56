package com.work.beauty.fragment.chat.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Animations of the chat screen.
 */
public class AnimUtil {
	/**
	 * Each frame shows 200 ms, so one four-frame cycle takes 800 ms.
	 */
	private static final int FRAME_DURATION = 200;

	/**
	 * The "speaking" dots beside the microphone: a white dot that grows and fades in four
	 * frames, repeating.
	 */
	public static AnimationDrawable getSpeakBgAnim(Resources res) {
		AnimationDrawable anim = new AnimationDrawable();
		float density = res.getDisplayMetrics().density;
		// Opacity runs from a quarter to full while the dot grows 6, 9, 12, 15 dp; at density 2
		// that is 12 to 30 px.
		int[] alphas = { 64, 128, 192, 255 };
		for (int i = 0; i < alphas.length; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(Color.argb(alphas[i], 255, 255, 255));
			int size = (int) ((6 + 3 * i) * density);
			dot.setSize(size, size);
			anim.addFrame(dot, FRAME_DURATION);
		}
		// Loops until stopped.
		anim.setOneShot(false);
		return anim;
	}
}
