package com.work.beauty.widget.folderlayout.flip.shading;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Hooks that draw shading around each half of a fold; onPreDraw runs before the contents and
 * onPostDraw after, so the shade can sit under or over them.
 */
public interface FoldShading {
    /**
     * Called before the fold contents are drawn.
     *
     * @param canvas     the canvas
     * @param clipBounds the clip bounds
     * @param angle      the rotation angle
     * @param side       the side of the fold
     */
    void onPreDraw(Canvas canvas, Rect clipBounds, float angle, int side);

    /**
     * Called after the fold contents are drawn.
     *
     * @param canvas     the canvas
     * @param clipBounds the clip bounds
     * @param angle      the rotation angle
     * @param side       the side of the fold
     */
    void onPostDraw(Canvas canvas, Rect clipBounds, float angle, int side);
}
