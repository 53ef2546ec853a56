/*
 * Linear layout for one row of a stacked bordered group. Both side lines are always drawn.
 * setPosition picks which horizontal edges are added: TOP adds the top line, BOTTOM the bottom
 * line, ALL both, and CENTER none. It also pads the bordered sides by 0.5 dp so children do not
 * cover the lines.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.PXChanger;

public class RectangleFormDaily extends LinearLayout {
	public static final int CENTER = 1;
	public static final int TOP = 0;
	public static final int BOTTOM = 2;
	public static final int ALL = 3;
	private Paint paint = new Paint();
	/**
	 * Defaults to 0, which equals TOP, so before setPosition the top line is already drawn but no
	 * padding has been set.
	 */
	private int type;

	public RectangleFormDaily(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public RectangleFormDaily(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RectangleFormDaily(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		setWillNotDraw(false);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(DipPxUtils.dip2px(getContext(), 0.5f));
		paint.setColor(getContext().getResources().getColor(R.color.line));
	}
	
	public void setPosition(int type) {
			this.type = type;
			// The result is truncated to int; on a screen where 0.5 dp is less than 1 px the
			// padding becomes 0.
			int padding = (int) PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f);
			// A type matching none of the constants leaves the padding unchanged, and onDraw then
			// draws only the side lines.
			if(type==CENTER){
				setPadding(padding,0,padding,0);
			}else if(type==TOP){
				setPadding(padding,padding,padding,0);
			}else if(type==BOTTOM){
				setPadding(padding,0,padding,padding);
			}else if(type==ALL){
				setPadding(padding,padding,padding,padding);
			}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The side lines are drawn for every type before the type-specific edges are added.
		canvas.drawLine(0, 0, 0, getMeasuredHeight(), paint);
		canvas.drawLine(getMeasuredWidth(), getMeasuredHeight(), getMeasuredWidth(), 0, paint);
		if(type==CENTER){
			// only the side lines
		}else if(type==TOP){
			canvas.drawLine(0, 0, getMeasuredWidth(), 0, paint);
		}else if(type==BOTTOM){
			canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
		}else if(type==ALL){
			canvas.drawLine(0, 0, getMeasuredWidth(), 0, paint);
			canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
		}
	}
}
