/*
 * Reveals a line bitmap from the bottom-left corner through an animated clip, and draws a dot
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

public class RightLine extends View {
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

          public RightLine(Context context, AttributeSet attrs, int defStyle) {
                    super(context, attrs, defStyle);
                    init();
          }

          public RightLine(Context context, AttributeSet attrs) {
                    super(context, attrs);
                    init();
          }

          public RightLine(Context context) {
                    super(context);
                    init();
          }

          private void init() {
                    paint = new Paint();
                    paint.setColor(Color.WHITE);
                    bmpLine = BitmapFactory.decodeResource(getResources(),
                              R.drawable.line_right);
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
                                        // Width and height grow by the same fraction, so the rect
                                        // keeps the view's proportions. Example: 200 by 100 at
                                        // value 0.25 gives width 50, height 25 and rect (0, 75,
                                        // 50, 100).
                                        height = getMeasuredHeight() * value;
                                        rect.set(0, getMeasuredHeight() - height, width,
                                                  getMeasuredHeight());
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
                    // Drawn at the bottom-left so the line starts at the dot and grows with the
                    // bottom-anchored reveal.
                    canvas.drawBitmap(bmpLine, 0, getMeasuredHeight() - bmpLine.getHeight(), paint);
                    canvas.restore();
                    // Dot square sits in the bottom-left corner, where the reveal starts.
                    drawPoint.setBounds(0, getMeasuredHeight() - rPoint, rPoint,
                              getMeasuredHeight());
                    drawPoint.draw(canvas);
          }
}
