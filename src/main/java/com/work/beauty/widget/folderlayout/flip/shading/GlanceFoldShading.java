package com.work.beauty.widget.folderlayout.flip.shading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

/**
 * Shading of a fold: the lower half (Gravity.BOTTOM) darkens as it turns away, and a glance
 * picture shines on the upper half (Gravity.TOP) while the fold is open at an angle. The angle is
 * in degrees, 0 when flat.
 */
public class GlanceFoldShading implements FoldShading {

	private static final int SHADOW_MAX_ALPHA = 192;
	private static final int GLANCE_MAX_ALPHA = 160;

	private Bitmap glance;
	private Paint shadowPaint = new Paint();
	private Paint glancePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Rect glanceSrc = new Rect();

	public GlanceFoldShading(Context context, Bitmap glance) {
		this.glance = glance;
		shadowPaint.setColor(Color.BLACK);
	}

	@Override
	public void onPreDraw(Canvas canvas, Rect clipBounds, float angle, int side) {
	}

	@Override
	public void onPostDraw(Canvas canvas, Rect clipBounds, float angle, int side) {
		// The intensity is abs(angle) / 90, capped at 1: 90° gives 1 and 45° gives 0.5.
		float intensity = Math.min(1f, Math.abs(angle) / 90f);
		// A flat fold gets no shading.
		if (intensity <= 0) {
			return;
		}
		if (side == Gravity.BOTTOM) {
			// At 45° the shadow alpha is 192 * 0.5 = 96.
			shadowPaint.setAlpha((int) (SHADOW_MAX_ALPHA * intensity));
			canvas.drawRect(clipBounds, shadowPaint);
		} else if (side == Gravity.TOP && glance != null) {
			glanceSrc.set(0, 0, glance.getWidth(), glance.getHeight());
			glancePaint.setAlpha((int) (GLANCE_MAX_ALPHA * intensity));
			// The whole glance picture is stretched over the upper half's bounds.
			canvas.drawBitmap(glance, glanceSrc, clipBounds, glancePaint);
		}
	}
}
