/*
 * Reveals a line bitmap from the bottom-right corner through an animated clip, and draws a dot
 * drawable in that corner. init loads the bitmap, the dot and its size once. startAnimation
 * recomputes the shared rect on each frame and invalidates, and onDraw clips only the bitmap to
 * that rect. reset empties the rect so only the dot shows.
 */
package com.work.beauty.widget.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.tools.DipPxUtils;

public class LeftLine extends View {
          private Bitmap bmpLine;
          /**
           * Clip for the bitmap; a new RectF is all zeros, so the bitmap is hidden until the
           * animation runs.
           */
          private RectF rect;
          private Paint paint;
          private float width, height;
          private Drawable drawPoint;
          /**
           * Side length of the square dot bounds, the int part of DipPxUtils.dip2px for 7.
           */
          private int rPoint;

          public LeftLine(Context context, AttributeSet attrs, int defStyle) {
                    super(context, attrs, defStyle);
                    init();
          }

          public LeftLine(Context context, AttributeSet attrs) {
                    super(context, attrs);
                    init();
          }

          public LeftLine(Context context) {
                    super(context);
                    init();
          }

          private void init() {
                    paint = new Paint();
                    paint.setColor(Color.WHITE);
                    bmpLine = BitmapFactory.decodeResource(getResources(),
                              R.drawable.line_left);
                    rect = new RectF();

                    drawPoint = getResources().getDrawable(R.drawable.pink_point);
                    rPoint = (int) DipPxUtils.dip2px(getContext(), 7);
          }

          public void reset() {
                    rect.set(0, 0, 0, 0);
                    invalidate();
          }

          /**
           * Each call starts its own animator, running 0 to 1 over 600 ms after a 200 ms delay,
           * with the caller's listener attached. Sizes are read per frame, so the view should be
           * laid out first.
           */
          public void startAnimation(Animator.AnimatorListener listener) {
                    ValueAnimator va = new ValueAnimator();
                    va.setDuration(600);
                    va.setFloatValues(0.0f, 1.0f);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                              private float value;

                              @Override
                              public void onAnimationUpdate(ValueAnimator va) {
                                        value = (Float) va.getAnimatedValue();
                                        width = getMeasuredWidth() * value;
                                        // Width grows from 0 to full while height grows from a
                                        // fifth to full, with the integer parts computed first.
                                        // Example: 200 by 100 at value 0.5 gives width 100, height
                                        // 20 + 80 * 0.5 = 60 and rect (100, 40, 200, 100). At
                                        // value 0 the rect has zero width, so nothing shows.
                                        height = getMeasuredHeight() / 5 + getMeasuredHeight() * 4 / 5
                                                  * value;
                                        rect.set(getMeasuredWidth() - width, getMeasuredHeight() - height,
                                                  getMeasuredWidth(), getMeasuredHeight());
                                        invalidate();
                              }
                    });
                    va.addListener(listener);
                    va.setStartDelay(200);
                    va.start();
          }

          @Override
          protected void onDraw(Canvas canvas) {
                    // save/restore limits the clip to the bitmap, so the dot is never clipped.
                    canvas.save();
                    canvas.clipRect(rect);
                    // Bitmap is aligned to the bottom-right, matching the corner the clip grows
                    // from.
                    canvas.drawBitmap(bmpLine,
                              getMeasuredWidth() - bmpLine.getWidth(), getMeasuredHeight()
                                        - bmpLine.getHeight(), paint);
                    canvas.restore();
                    // Dot square sits in the bottom-right corner, where the reveal starts.
                    drawPoint.setBounds(getMeasuredWidth() - rPoint, getMeasuredHeight()
                              - rPoint, getMeasuredWidth(), getMeasuredHeight());
                    drawPoint.draw(canvas);
          }
}
