package com.work.beauty.widget.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text in the light sans-serif face of the system, used for figures and labels, keeping the bold
 * or italic style it is given.
 */
public class FontsTextView extends TextView {

	public FontsTextView(Context context) {
		super(context);
		init();
	}

	public FontsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FontsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		int style = getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
		setTypeface(Typeface.create("sans-serif-light", style));
	}
}
