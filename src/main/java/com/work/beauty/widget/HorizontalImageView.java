package com.work.beauty.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that takes the full width and a height that keeps the picture's shape. The shape comes
 * from setImageViewRate when the size is known before loading, otherwise from the drawable.
 */
public class HorizontalImageView extends ImageView {

	private float rateWidth = 0;
	private float rateHeight = 0;

	public HorizontalImageView(Context context) {
		super(context);
	}

	public HorizontalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageViewRate(float width, float height) {
		this.rateWidth = width;
		this.rateHeight = height;
		requestLayout();
	}

	public void resetImageViewRate() {
		this.rateWidth = 0;
		this.rateHeight = 0;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super runs first so ImageView's own measure stands when no shape is known.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		float w = rateWidth, h = rateHeight;
		Drawable d = getDrawable();
		// A preset rate wins; a drawable with no intrinsic size reports -1 and fails the check
		// below.
		if ((w <= 0 || h <= 0) && d != null) {
			w = d.getIntrinsicWidth();
			h = d.getIntrinsicHeight();
		}
		// Without a size, the measure of ImageView stays.
		if (w > 0 && h > 0) {
			// Width 1080 and a 4:3 shape give height 810. The width comes from the spec whatever
			// its mode.
			setMeasuredDimension(width, (int) (width * h / w));
		}
	}
}
