package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line text that shrinks its font until the text fits the width, down to 8sp; the size set in
 * the layout is the largest.
 */
public class SizeAdjustingTextView extends TextView {

	private static final float MIN_SP = 8;
	private float maxSize;
	private Paint testPaint = new Paint();

	public SizeAdjustingTextView(Context context) {
		super(context);
		init();
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine();
		// Read after super, so it is the size from the layout or style; refitText's own
		// setTextSize calls leave it alone, so shorter text can grow back.
		maxSize = getTextSize();
	}

	private void refitText(String text, int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		// TextView's constructor sets the first text before init runs, when maxSize is still 0 and
		// testPaint not yet made; this return covers that. A width of 0 before layout also
		// returns, and onSizeChanged refits later.
		if (available <= 0 || maxSize <= 0) {
			return;
		}
		float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_SP, getResources().getDisplayMetrics());
		float size = maxSize;
		testPaint.set(getPaint());
		testPaint.setTextSize(size);
		// Steps down 1px at a time until the text fits.
		while (size > min && testPaint.measureText(text) > available) {
			// The last step can end up to 1px under min.
			size -= 1;
			testPaint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the width changes the fit.
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}
}
