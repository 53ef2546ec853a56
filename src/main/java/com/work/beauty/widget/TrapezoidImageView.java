/*
 * Draws the drawable scaled to the canvas height with its aspect ratio kept, shifted 10 px to the
 * right. A perspective matrix warps it so that its left edge is shorter than its right edge.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TrapezoidImageView extends ImageView {

	private Drawable draw;
	private int draw_width;
	private int draw_height;
	private Matrix matrix;
	private static final int SAHDOW_WIDTH = 10;

	public TrapezoidImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TrapezoidImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TrapezoidImageView(Context context) {
		super(context);
	}

	private void init(Canvas canvas) {
		matrix = new Matrix();
		float[] src = new float[] { 0, 0, draw_width, 0,
				draw_width, draw_height, 0,
				draw_height };
		// Maps the four rectangle corners so the left edge runs from height/15 to height minus
		// height/8 while the right edge keeps the full height. For height 240, the left edge spans
		// 16 to 210.
		float[] dst = new float[] { 0, draw_height / 15,
				draw_width, 0, draw_width,
				draw_height, 0,
				draw_height - draw_height / 8 };
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		matrix.postTranslate(SAHDOW_WIDTH, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		draw = getDrawable();
		if (draw == null) {
			return;
		}
		draw_height = canvas.getHeight();
		// Multiplying before dividing keeps integer precision: a 300 by 200 drawable on a 400 high
		// canvas gets width 600.
		draw_width = draw.getIntrinsicWidth() * canvas.getHeight()
				/ draw.getIntrinsicHeight();
		draw.setBounds(0, 0, draw_width, draw_height);
		// The matrix is built once from the first drawable's scaled size; a later drawable of
		// another size keeps the old warp.
		if (matrix == null) {
			init(canvas);
		}
		canvas.concat(matrix);
		draw.draw(canvas);
	}
}
