/*
 * Shows one of seven level badge drawables chosen from a level given as text. Values at or below 1
 * show lv1 and values at or above 7 show lv7.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.work.beauty.R;

public class LevelImageView extends ImageView {

	public LevelImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LevelImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LevelImageView(Context context) {
		super(context);
	}

	public void setLevel(String level) {
		int l = 1;
		// Text that is not a number, or null, makes the parse throw. l then stays 1 and lv1 is
		// shown.
		try {
			l = Integer.valueOf(level);
		} catch (Exception e) {

		}
		// Out-of-range values are clamped: 0 or -3 shows lv1, and 12 shows lv7.
		if (l <= 1) {
			setImageResource(R.drawable.lv1);
		} else if (l == 2) {
			setImageResource(R.drawable.lv2);
		} else if (l == 3) {
			setImageResource(R.drawable.lv3);
		} else if (l == 4) {
			setImageResource(R.drawable.lv4);
		} else if (l == 5) {
			setImageResource(R.drawable.lv5);
		} else if (l == 6) {
			setImageResource(R.drawable.lv6);
		} else if (l >= 7) {
			setImageResource(R.drawable.lv7);
		}
	}
}
