/*
 * Keeps the view at a 4:3 width-to-height ratio and stretches the drawable to fill that box
 * exactly.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MiExpImageView extends ImageView {
	private final static float SIZE_FLOAT=0.75f;// 定义常量因子   
	public MiExpImageView(Context context) {
		super(context);
	}

	public MiExpImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MiExpImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measured width is settled; a 400-pixel width then gives a
        // 300-pixel height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取到ImageView自己定义的高度
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth()*SIZE_FLOAT));
        
	}
	
	/**
	 * super.draw is not called, so only the drawable is painted here, on a canvas scaled to fit.
	 */
	@Override
	public void draw(Canvas canvas) {
		//这里是重点：ImageView原始是使用getIntrinsicWidth和getIntrinsicHeight获量度量图片的长宽
		
		//获取到原始图片的边界值
        if(getDrawable()!=null){
        	Drawable d = getDrawable();
        	//这里是关键：获取全部宽度与原始图片宽度的比值
        	float scaleX = (float)getMeasuredWidth() / d.getIntrinsicWidth();
        	// The target height is taken from width times 0.75 to match onMeasure; a 400-wide view
        	// and an 800x600 image give 0.5 on both axes.
        	float scaleY = (getMeasuredWidth()*SIZE_FLOAT) / d.getIntrinsicHeight();
        	//然后将画布重置大小
        	canvas.save();
        	// save and restore keep this scaling from affecting anything else drawn on the canvas.
        	canvas.scale(scaleX, scaleY);
        	d.draw(canvas);
        	canvas.restore();
        }

	}

}
