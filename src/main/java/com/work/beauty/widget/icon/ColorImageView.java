/*
 * Paints a filled circle behind the image: the paint starts white, setColor can change it, and
 * onDraw draws the circle and then the drawable.
 */
package com.work.beauty.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.work.beauty.tools.DipPxUtils;

public class ColorImageView extends ImageView {
	private Paint paint = new Paint();
	private int radius;
	private Drawable draw;
	private boolean bFit = true;

	/**
	 * 默认true
	 */
	public void setFitPhone(boolean bFit) {
		this.bFit = bFit;
	}

	/**
	 * 构造函数
	 */
	public ColorImageView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
	}

	public ColorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	public ColorImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(Color.WHITE);
	}

	/**
	 * A string Color.parseColor rejects throws, is swallowed, and leaves the previous color;
	 * anti-aliasing turns on only after a successful parse.
	 */
	public void setColor(String color) {
		try {
			paint.setColor(Color.parseColor(color));
			paint.setAntiAlias(true);
			invalidate();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
		canvas.drawCircle(getMeasuredWidth()  / 2, getMeasuredHeight()  / 2, radius, paint);

		if (getDrawable() != null) {
			draw = getDrawable();
			draw.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			draw.draw(canvas);
		}
	}

	/**
	 * With bFit on, value is halved by integer division before DipPxUtils.dip2px, so 25 becomes
	 * 12.
	 */
	private int getShowInteger(int value) {
		if (bFit) {
			value = DipPxUtils.dip2px(getContext(), value / 2);
		}
		return value;
	}
}
