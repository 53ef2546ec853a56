/*
 * Image view that forces a 2:1 box once it has a drawable, measuring its height as half its width.
 * It draws the drawable stretched to fill that box, scaling each axis on its own.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OneByTwoImageView extends ImageView {


    public OneByTwoImageView(Context context) {
        super(context);
    }

    public OneByTwoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneByTwoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null)
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        if (getDrawable() == null)
            return;

        Drawable drawable = getDrawable();
        float scale_w = (float) (getMeasuredWidth()) / (float) (drawable.getIntrinsicWidth());
        float scale_h = (float) (getMeasuredWidth() / 2) / (float) (drawable.getIntrinsicHeight());

        canvas.save();
        canvas.scale(scale_w, scale_h);
        drawable.draw(canvas);
        canvas.restore();
    }
}
