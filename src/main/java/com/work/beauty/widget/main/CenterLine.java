/*
 * Reveals a line bitmap from the bottom upward through an animated clip, and draws a dot drawable
 * at the bottom edge. init loads the bitmap, the dot and its size once. startAnimation recomputes
 * the shared rect on each frame and invalidates, and onDraw clips only the bitmap to that rect.
 * reset empties the rect so only the dot shows until the next animation.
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

public class CenterLine extends View {
          private Bitmap bmpLine;
          /**
           * Clip area for the bitmap; a new RectF is all zeros, so the bitmap stays hidden until
           * the animation runs.
           */
          private RectF rect;
          private Paint paint;
          private float height;
          private Drawable drawPoint;
          /**
           * Side length of the square dot bounds, the int part of DipPxUtils.dip2px for 7.
           */
          private int rPoint;

          public CenterLine(Context context, AttributeSet attrs, int defStyle) {
                    super(context, attrs, defStyle);
                    init();
          }

          public CenterLine(Context context, AttributeSet attrs) {
                    super(context, attrs);
                    init();
          }

          public CenterLine(Context context) {
                    super(context);
                    init();
          }

          private void init() {
                    paint = new Paint();
                    paint.setColor(Color.WHITE);
                    bmpLine = BitmapFactory.decodeResource(getResources(),
                              R.drawable.line_center);
                    rect = new RectF();

                    drawPoint = getResources().getDrawable(R.drawable.blue_point);
                    rPoint = (int) DipPxUtils.dip2px(getContext(), 7);
          }

          public void reset() {
                    rect.set(0, 0, 0, 0);
                    invalidate();
          }

          /**
           * Each call builds and starts its own animator, running 0 to 1 over 600 ms after a 200
           * ms delay, with the caller's listener attached. Measured sizes are read on every frame,
           * so the view should be laid out first; at zero size the rect stays empty.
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
                                        // Full width, growing upward from the bottom. Example:
                                        // height 300 at value 0.5 gives height 150 and a rect
                                        // covering the lower half.
                                        height = getMeasuredHeight() * value;
                                        rect.set(0, getMeasuredHeight() - height, getMeasuredWidth(),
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
                    // save/restore limits the clip to the bitmap, so the dot drawn afterwards is
                    // never clipped.
                    canvas.save();
                    canvas.clipRect(rect);
                    // Bitmap is centered horizontally by integer division, with its bottom edge on
                    // the view's bottom.
                    canvas.drawBitmap(bmpLine, (getMeasuredWidth() - bmpLine.getWidth()) / 2,
                              getMeasuredHeight() - bmpLine.getHeight(), paint);
                    canvas.restore();
                    // Dot is rPoint square at the bottom and starts at about the horizontal
                    // center: width 100 and rPoint 14 give left 43 + 7 = 50 and right 43 + 21 =
                    // 64.
                    drawPoint.setBounds((getMeasuredWidth() - rPoint) / 2 + rPoint / 2,
                              getMeasuredHeight() - rPoint, (getMeasuredWidth() - rPoint) / 2 + rPoint
                                        * 3 / 2, getMeasuredHeight());
                    drawPoint.draw(canvas);
          }
}
