/*
 * Keeps an image view's height at 0.5625 times its width and stretches the drawable to fill that
 * box, ignoring the drawable's aspect ratio.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopicTopImageView extends ImageView {

	public TopicTopImageView(Context context) {
		super(context);
	}

	public TopicTopImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopicTopImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private static final float SIZE_FLOAT = 0.5625f;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A measured width of 720 gives a height of 405.
		setMeasuredDimension(getMeasuredWidth(),
				(int) (getMeasuredWidth() * SIZE_FLOAT));
	}

	/**
	 * super.draw is never called, so no background or ImageView matrix is drawn. The canvas is
	 * scaled so the intrinsic size maps onto the view: a 360 by 200 drawable in a 720 wide view
	 * scales by 2 and 2.025.
	 */
	@Override
	public void draw(Canvas canvas) {
		if (getDrawable() != null) {
			// 缩放图片使其宽高与View的宽高一致
			Drawable draw = getDrawable();
			float wScale = (float) getMeasuredWidth()
					/ (float) draw.getIntrinsicWidth();
			float hScale = (float) getMeasuredWidth() * SIZE_FLOAT
					/ (float) draw.getIntrinsicHeight();
			canvas.save();
			canvas.scale(wScale, hScale);
			draw.draw(canvas);
			canvas.restore();
		}
	}

}
